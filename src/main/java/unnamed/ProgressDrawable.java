/*
 * Draws a progress indicator by pairing a BaseLauncher driver, whose target list holds per-segment
 * RenderParams, with a PathRenderer that draws the frame, the track and each segment. The
 * constructor links the driver back to this drawable through its owner field. Visibility changes
 * cancel and restart the driver. When a scale provider and a fallback drawable are present and the
 * animator duration scale is 0, both visibility and drawing go to the fallback drawable instead.
 * Otherwise drawing paints the track (whole, around the segment span, or in the gaps between
 * segments) and then every segment on top.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public final class ProgressDrawable extends BaseDrawable {
    public BaseLauncher driver;
    public FallbackDrawable vectorDrawable;

    public final PathRenderer drawingDelegate;

    public ProgressDrawable(Context context, IndicatorConfig config, PathRenderer drawingDelegate, BaseLauncher driver) {
        super(context, config);
        this.drawingDelegate = drawingDelegate;
        this.driver = driver;
        // The driver reaches this drawable through the back-link, so driver must be non-null here.
        driver.owner = this;
    }


    @Override
    public final boolean applyVisibility(boolean z, boolean z2, boolean z3) {
        boolean visibilitySuper = super.applyVisibility(z, z2, z3);

        // With animations scaled to 0, the fallback's visibility result is returned and the driver
        // is neither cancelled nor started.
        if (scaleProvider != null && AnimatorScale.getDurationScale(context.getContentResolver()) == 0.0f && vectorDrawable != null) {
            boolean visibilitySuper2 = vectorDrawable.setVisible(z, z2);

            return visibilitySuper2;
        }

        // The driver is cancelled whenever the drawable is not running after the super call,
        // before any restart below.
        if (!isRunning()) {
            driver.cancel();

        }

        // A restart needs both z and z3; on this path z2 only reaches super.
        if (z && z3) {

            driver.start();


        }

        return visibilitySuper;

    }

    @Override
    public final void draw(Canvas canvas) {
        if (!getBounds().isEmpty() && isVisible()) {
            // getClipBounds fills clipBounds and returns false for an empty clip, in which case
            // nothing is drawn.
            if (canvas.getClipBounds(clipBounds)) {
                IndicatorConfig trackConfig = config;
                boolean grayscale = false;
                if (scaleProvider != null && AnimatorScale.getDurationScale(context.getContentResolver()) == 0.0f && vectorDrawable != null) {
                    vectorDrawable.setBounds(getBounds());
                    // The fallback drawable is tinted with the first configured color.
                    vectorDrawable.setTint(trackConfig.colors[0]);
                    vectorDrawable.draw(canvas);
                } else {
                    canvas.save();
                    Rect bounds = getBounds();
                    float amplitude = getFraction();
                    ValueAnimator amplitudeAtAnimator = showAnimator;
                    // z and z2 tell drawFrame whether the show or hide animator is running; a null
                    // animator counts as not running.
                    boolean z = amplitudeAtAnimator != null && amplitudeAtAnimator.isRunning();

                    ValueAnimator hidingAnimator = hideAnimator;
                    boolean z2 = hidingAnimator != null && hidingAnimator.isRunning();


                    PathRenderer progressDrawingDelegate = drawingDelegate;
                    progressDrawingDelegate.host.refresh();


                    progressDrawingDelegate.drawFrame(canvas, bounds, amplitude, z, z2);
                    int trackEnd = trackConfig.trackEnd;
                    int drawingTrackColor = drawAlpha;

                    // Whole-track mode needs a LinearConfig or an animating StyledView, trackEnd
                    // 0, and hasFeature(false) false. In that mode the full 0 to 1 track is drawn
                    // once and the gap tracks are skipped.
                    if (((trackConfig instanceof LinearConfig) || ((trackConfig instanceof StyledView) && ((StyledView) trackConfig).animating)) && trackEnd == 0 && !trackConfig.hasFeature(false)) {
                        grayscale = true;
                    }
                    boolean isLinearTrackView = (trackConfig instanceof LinearConfig) || ((trackConfig instanceof StyledView) && ((StyledView) trackConfig).animating);
                    

                    Paint paint = this.paint;
                    if (grayscale) {

                        PathRenderer pathRenderer = drawingDelegate;
                        int color = trackConfig.trackColor;
                        pathRenderer.drawTrack(canvas, paint, 0.0f, 1.0f, color, drawingTrackColor, 0);
                    } else if (isLinearTrackView) {
                        // parameters is the first driver entry and complexParameters is the entry
                        // chosen by getFromEnd; get(0) throws if the list is empty.
                        RenderParams parameters = (RenderParams) ((ArrayList) driver.target).get(0);

                        RenderParams complexParameters = (RenderParams) Gravity2.getFromEnd(1, (ArrayList) driver.target);

                        // For a linear delegate the track runs from 0 to the first segment's left
                        // and from complexParameters.right to 1. For example, a span of 0.2 to 0.7
                        // leaves tracks 0 to 0.2 and 0.7 to 1.
                        if (drawingDelegate instanceof LinearDelegate) {

                            PathRenderer pathRenderer2 = drawingDelegate;
                            pathRenderer2.drawTrack(canvas, paint, 0.0f, parameters.left, trackConfig.trackColor, drawingTrackColor, trackEnd);
                            float arcStart = complexParameters.right;
                            PathRenderer pathRenderer3 = drawingDelegate;
                            int color2 = trackConfig.trackColor;
                            pathRenderer3.drawTrack(canvas, paint, arcStart, 1.0f, color2, drawingTrackColor, trackEnd);
                        } else {
                            // Other delegates rotate the canvas by complexParameters.top and draw
                            // one track from its right to parameters.left + 1. For example, right
                            // 0.7 and left 0.2 give a track from 0.7 to 1.2.
                            canvas.save();
                            canvas.rotate(complexParameters.top);
                            float arcStart1 = complexParameters.right;
                            float arcEnd1 = parameters.left + 1.0f;

                            PathRenderer pathRenderer4 = drawingDelegate;
                            int color3 = trackConfig.trackColor;
                            pathRenderer4.drawTrack(canvas, paint, arcStart1, arcEnd1, color3, drawingTrackColor, trackEnd);
                            canvas.restore();
                        }
                    }


                    for (int index = 0; index < ((ArrayList) driver.target).size(); index++) {

                        RenderParams parameters2 = (RenderParams) ((ArrayList) driver.target).get(index);

                        // bottom is recomputed for every segment on every frame, before that
                        // segment is drawn.
                        parameters2.bottom = computeBottom();


                        drawingDelegate.drawCenter(canvas, paint, parameters2, drawAlpha);

                        // The gap between consecutive segments gets track from the previous right
                        // edge to this left edge. This is skipped for index 0, in whole-track
                        // mode, and for non-linear configs.
                        if (index > 0 && !grayscale && isLinearTrackView) {

                            float arcStart2 = ((RenderParams) ((ArrayList) driver.target).get(index - 1)).right;

                            float arcEnd2 = parameters2.left;

                            PathRenderer pathRenderer5 = drawingDelegate;
                            int color4 = trackConfig.trackColor;
                            pathRenderer5.drawTrack(canvas, paint, arcStart2, arcEnd2, color4, drawingTrackColor, trackEnd);
                        }
                    }

                    // Balances the canvas.save at the start of this branch, so the clip and
                    // rotation don't leak to later drawing.
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        // Both intrinsic dimensions come from the renderer, not from the bounds.
        return drawingDelegate.measureExtent();
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawingDelegate.getDefaultSize();
    }
}
