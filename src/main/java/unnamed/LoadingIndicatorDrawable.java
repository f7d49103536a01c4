/*
 * Draws an animated loading indicator: a filled rounded container and, on top, a morphing shape.
 * The shape's outline is interpolated between pairs of shapes and rotated by the ring state of the
 * ProgressAnimator. Showing the drawable cancels any running animations and, unless system
 * animations are off, lazily builds a spring and a repeating 650 ms fraction animator, then starts
 * them from step 1. When the system duration scale is zero, draw paints the fallback drawable
 * tinted with the first color instead, if one is set. Invalidate and schedule requests from child
 * drawables are forwarded to this drawable's own callback, with this drawable as the source.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public final class LoadingIndicatorDrawable extends Drawable implements Drawable.Callback {
    public final Context context;
    public final ShapeState spec;
    public final MorphShapes state;
    public final ProgressAnimator animatorState;
    public AnimatorScale scaleHelper;
    public FallbackDrawable fallbackDrawable;
    public final Paint paint;
    /**
     * Combined with each color through yt0.S in draw; it starts at 0, so the constructor's
     * setAlpha(0xFF) always applies and invalidates.
     */
    public int alpha;

    public LoadingIndicatorDrawable(Context context, ShapeState shapeState, MorphShapes morphShapes, ProgressAnimator animatorState) {
        this.context = context;
        this.spec = shapeState;
        this.state = morphShapes;
        this.animatorState = animatorState;
        this.scaleHelper = new AnimatorScale();
        this.paint = new Paint();
        // The animator state reports back to this drawable through this callback.
        animatorState.callback = this;
        this.setAlpha(0xFF);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        // The visible flag is also passed as animate, so showing starts the animations and hiding
        // only cancels them.
        return this.updateVisibility(visible, restart, visible);
    }

    public final boolean updateVisibility(boolean visible, boolean restart, boolean animate) {
        // Both animations are cancelled on every call, whether showing or hiding, so each show
        // restarts from the beginning.
        boolean changed = super.setVisible(visible, restart);
        ProgressAnimator animatorState = this.animatorState;
        Animator animator = animatorState.animator;

        if (animator != null) {
            animator.cancel();
        }

        SpringAnimation pattern = animatorState.pattern;

        if (pattern != null) {
            pattern.cancel();
        }

        if (visible && animate) {
            AnimatorScale scaleHelper = this.scaleHelper;

            // Animations are skipped when the system animator duration scale is zero.
            if (scaleHelper == null || (!(AnimatorScale.getDurationScale(this.context.getContentResolver()) == 0.0F))) {

                // The spring and the fraction animator are created on the first show and reused on
                // later ones; with a null scaleHelper the duration scale is not checked and they
                // always start.
                if (animatorState.pattern == null) {
                    SpringAnimation spring = new SpringAnimation(animatorState, ProgressAnimator.LINEAR_EASING);
                    SpringForce force = new SpringForce();
                    force.setStiffness(200.0F);
                    force.setDampingRatio(0.6F);
                    spring.spring = force;
                    spring.setMinimumVisibleChange(0.01F);
                    animatorState.pattern = spring;
                }

                if (animatorState.animator == null) {
                    animatorState.animator = ObjectAnimator.ofFloat(animatorState, ProgressAnimator.FRACTION_PROPERTY, 0.0F, 1.0F);
                    animatorState.animator.setDuration(650L);
                    // A null interpolator makes the animator use linear timing, and a repeat count
                    // of -1 repeats it forever.
                    animatorState.animator.setInterpolator(null);
                    animatorState.animator.setRepeatCount(-1);
                    animatorState.animator.addListener(new AnimatorEndListener(animatorState, (byte) 11));
                }

                // Step, fraction and ring color are reset before the spring gets its step and the
                // animator starts, so every show begins from the same state.
                animatorState.step = 1;
                animatorState.setFraction(0.0F);
                // colorsHolder.colors must be a non-empty int array, because index 0 is read.
                animatorState.ringDrawable.color = ((int[]) animatorState.colorsHolder.colors)[0];
                animatorState.pattern.setStep(animatorState.step);
                animatorState.animator.start();
            }
        }

        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect clipBounds = new Rect();
        Rect bounds = this.getBounds();

        // Nothing is drawn when the bounds are empty, the drawable is hidden or the canvas clip is
        // empty.
        if (!bounds.isEmpty() && this.isVisible() && canvas.getClipBounds(clipBounds)) {
            AnimatorScale scaleHelper = this.scaleHelper;
            boolean disableAnimations =
                    scaleHelper != null && AnimatorScale.getDurationScale(this.context.getContentResolver()) == 0.0F;
            ShapeState state = this.spec;
            // With animations off but no fallback drawable set, the normal indicator is drawn,
            // frozen at the current ring state.
            if (disableAnimations) {
                Drawable fallbackDrawable = this.fallbackDrawable;
                if (fallbackDrawable != null) {
                    fallbackDrawable.setBounds(bounds);
                    fallbackDrawable.setTint(((int[]) state.colors)[0]);
                    fallbackDrawable.draw(canvas);
                    return;
                }
            }
            canvas.save();
            MorphShapes m = this.state;
            m.getClass();
            ShapeState shapeState = m.shapeState;
            // Drawing is centred on the bounds. The clip box is max(width, size) by max(height,
            // size), the same as the intrinsic size; for example, width 48, height 40 and size 38
            // give a clip from -24 to 24 horizontally and -20 to 20 vertically.
            canvas.translate((float) bounds.centerX(), (float) bounds.centerY());
            canvas.clipRect(-Math.max(shapeState.width, shapeState.size) / 2f,
                    -Math.max(shapeState.height, shapeState.size) / 2f,
                    Math.max(shapeState.width, shapeState.size) / 2f,
                    Math.max(shapeState.height, shapeState.size) / 2f);
            // After the -90 degree turn the axes swap. The container rect is therefore built with
            // height along x and width along y, so it appears width wide and height tall.
            canvas.rotate(-90f);
            int color = state.color;
            int alpha = this.alpha;
            // Half the shorter side as the corner radius makes the short ends fully round; for
            // example, 48 by 32 gives a radius of 16.
            float min = Math.min(shapeState.height, shapeState.width) / 2f;
            int alphaColor = yt0.S(color, alpha);
            Paint s = this.paint;
            s.setColor(alphaColor);
            s.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(
                            -shapeState.height / 2f,
                            -shapeState.width / 2f,
                            shapeState.height / 2f,
                            shapeState.width / 2f),
                    min, min, s);

            RingState ring = this.animatorState.ringDrawable;
            int ringAlpha = this.alpha;

            Matrix matrix = m.matrix;
            s.setColor(yt0.S(ring.color, ringAlpha));
            s.setStyle(Paint.Style.FILL);
            // This second save keeps the ring rotation off the outer state, and the two restores
            // at the end pair with the two saves.
            canvas.save();
            canvas.rotate(ring.rotation);
            Path path = m.path;
            path.rewind();
            // The integer part of progress picks the morph pair, and the fractional part is the
            // interpolation amount.
            int shapeProgress = (int) Math.floor((double) ring.progress);
            ShapePair[] shapePairs = MorphShapes.MORPH_PAIRS;
            int count = shapePairs.length;
            int quotient = shapeProgress / count;
            // Floor modulo, so the index also wraps for negative progress.
            int shapeIndex = shapeProgress
                    - ((shapeProgress ^ count) < 0 && quotient * count != shapeProgress ? quotient - 1 : quotient) * count;
            // For example, with 4 pairs, progress 5.3 gives index 1 and fraction 0.3. Progress
            // -0.25 floors to -1, and the wrap gives index 3 and fraction 0.75.
            float fraction = ring.progress - shapeProgress;
            ShapePair pair = shapePairs[shapeIndex];
            pair.getClass();
            PathPoints points = DrawableUtils.createPathPoints();
            ArrayList shapes = pair.shapes;
            int shapeCount = shapes.size();
            MatrixTransformBase previous = null;
            MatrixTransformBase first = null;

            for (int k = 0; k < shapeCount; ++k) {
                // Eight floats per cubic, read below as start point, two control points and end
                // point, each interpolated between the pair's first and second shapes.
                float[] coords = new float[8];

                for (int j = 0; j < 8; ++j) {
                    coords[j] = FloatMathKt.lerp(((MatrixTransformBase) ((Pair2) shapes.get(k)).first).points[j],
                            ((MatrixTransformBase) ((Pair2) shapes.get(k)).second).points[j], fraction);
                }

                MatrixTransformBase cubic = new MatrixTransformBase(coords);
                if (first == null) {
                    first = cubic;
                }

                // Each cubic is added one step late, so the last one is held back and not added as
                // built.
                if (previous != null) {
                    points.add(previous);
                }
                previous = cubic;
            }
            // The last cubic is replaced by one that ends at the start of the first.
            if (previous != null && first != null) {
                float[] last = previous.points;
                float[] start = first.points;
                points.add(NativeBridge.createCurve(last[0], last[1], last[2], last[3], last[4], last[5], start[0], start[1]));
            }

            PathPoints smoothed = DrawableUtils.smooth(points);
            path.rewind();
            boolean moveFirst = true;
            int pointCount = smoothed.size();

            for (int p = 0; p < pointCount; ++p) {
                MatrixTransformBase cubic = (MatrixTransformBase) smoothed.get(p);
                // Only the first cubic's start point begins the subpath; each later cubic
                // continues from where the previous one ended.
                if (moveFirst) {
                    path.moveTo(cubic.points[0], cubic.points[1]);
                    moveFirst = false;
                }

                path.cubicTo(cubic.points[2], cubic.points[3], cubic.points[4], cubic.points[5], cubic.getX(), cubic.getY());
            }

            path.close();
            // Shape coordinates are scaled about the centre by size / 2, so a coordinate of 1
            // lands 19 pixels out when size is 38.
            float scale = shapeState.size / 2f;
            matrix.setScale(scale, scale);
            path.transform(matrix);
            canvas.drawPath(path, s);
            canvas.restore();
            canvas.restore();
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Invalidates only on a real change.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            this.invalidateSelf();
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // The filter applies to the paint used for both shapes; the fallback drawable is not
        // filtered.
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final int getIntrinsicWidth() {
        ShapeState shapeState = this.state.shapeState;
        // Matches the horizontal extent of the clip box used in draw.
        return Math.max(shapeState.width, shapeState.size);
    }

    @Override
    public final int getIntrinsicHeight() {
        ShapeState shapeState = this.state.shapeState;
        return Math.max(shapeState.height, shapeState.size);
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Forwards with this drawable as the source, so the host invalidates the whole indicator
        // rather than the child.
        Drawable.Callback callback = this.getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        Drawable.Callback callback = this.getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, runnable, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Drawable.Callback callback = this.getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, runnable);
        }
    }
}
