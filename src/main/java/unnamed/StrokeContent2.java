/*
 * Draws an animated stroke for a Lottie layer. It owns a stroke Paint set up from cap, join and
 * miter, plus keyframe animations for opacity, width, dash pattern, dash offset, blur and color
 * filter, each registered with the layer and listened to by this content. updateLists groups path
 * contents under their trim path. draw builds the paint from current animation values and paints
 * each group, cutting trimmed groups to the visible span. dispatch swaps animation value callbacks
 * by property, and getBounds reports the stroked area.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeContent2 implements Releasable, PopupEventListener, KeyPathElement {
    public final LottieComposition drawable;
    public final BaseLayer layer;
    public final KeyframeEvaluator opacityAnimation;
    public final StrokePaint strokePaint;
    public final FloatKeyframeAnimation widthAnimation;
    public final FloatKeyframeAnimation dashOffsetAnimation;
    /**
     * One animation per dash pattern entry; dashPatternValues has the same length and is refilled
     * from these on every draw.
     */
    public final ArrayList dashAnimations;
    public final float[] dashPatternValues;
    /**
     * Scratch objects reused by getBounds and draw, so their contents are only meaningful within a
     * single call.
     */
    public final Path path = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path trimmedPath = new Path();
    public final RectF rect = new RectF();
    /**
     * Filled by updateLists: each group pairs a trim path, possibly null, with the path contents
     * it applies to.
     */
    public final ArrayList pathGroups = new ArrayList();
    public KeyframeAnimation blurAnimation;
    public SolidLayerAnimation colorFilterAnimation;
    /**
     * Last blur radius applied to the paint, so an unchanged radius does not rebuild or reassign
     * the mask filter.
     */
    public float lastBlurRadius = 0.0f;

    public StrokeContent2(LottieComposition lottieComposition, BaseLayer baseLayer, Paint.Cap cap, Paint.Join join, float f, ViewHolderFactory opacityAnimation, AnimatableDimension widthAnimation, ArrayList dashPattern, AnimatableDimension dashOffsetAnimation) {
        this.strokePaint = new StrokePaint(1, (byte) 0);
        this.drawable = lottieComposition;
        this.layer = baseLayer;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(cap);
        this.strokePaint.setStrokeJoin(join);
        this.strokePaint.setStrokeMiter(f);
        // The holder is cast to KeyframeEvaluator; draw reads its value as an Integer percentage
        // from 0 to 100.
        this.opacityAnimation = (KeyframeEvaluator) opacityAnimation.createHolder();
        this.widthAnimation = widthAnimation.createAnimation();
        if (dashOffsetAnimation == null) {
            this.dashOffsetAnimation = null;
        } else {
            this.dashOffsetAnimation = dashOffsetAnimation.createAnimation();
        }
        // The value array is sized to the pattern once, so draw can fill it in place on every
        // frame.
        this.dashAnimations = new ArrayList(dashPattern.size());
        this.dashPatternValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            this.dashAnimations.add(((AnimatableDimension) dashPattern.get(i)).createAnimation());
        }
        // Each animation is added to the layer and then given this content as listener; the
        // optional dash offset and blur animations take part only when they exist.
        baseLayer.addContent(this.opacityAnimation);
        baseLayer.addContent(this.widthAnimation);
        for (int i2 = 0; i2 < this.dashAnimations.size(); i2++) {
            baseLayer.addContent((KeyframeAnimation) this.dashAnimations.get(i2));
        }
        if (this.dashOffsetAnimation != null) {
            baseLayer.addContent(this.dashOffsetAnimation);
        }
        this.opacityAnimation.addListener(this);
        this.widthAnimation.addListener(this);
        for (int i3 = 0; i3 < dashPattern.size(); i3++) {
            ((KeyframeAnimation) this.dashAnimations.get(i3)).addListener(this);
        }
        if (this.dashOffsetAnimation != null) {
            this.dashOffsetAnimation.addListener(this);
        }
        // Blur is animated from the layer only when the layer has a transform; otherwise
        // blurAnimation stays null until dispatch supplies a blur callback.
        if (baseLayer.getTransform() != null) {
            this.blurAnimation = ((AnimatableDimension) baseLayer.getTransform().blur).createAnimation();
            this.blurAnimation.addListener(this);
            baseLayer.addContent(this.blurAnimation);
        }
    }

    @Override
    public void dispatch(TaggedHolder2 filter, Object property) {
        // Property keys are compared by reference; the boxed 4 matches the caller's key because
        // autoboxed small Integers come from the shared Integer cache.
        Integer value = 4;
        PointF anchorPoint = LottieProperty.ANCHOR_POINT;
        if (property == value) {
            this.opacityAnimation.setValueCallback(filter);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            this.widthAnimation.setValueCallback(filter);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old color filter animation leaves the layer before a replacement is made, so at
            // most one stays registered.
            if (this.colorFilterAnimation != null) {
                this.layer.removeContent(this.colorFilterAnimation);
            }
            // A null filter also clears the paint's filter at once, since draw only sets a filter
            // while the animation exists.
            if (filter == null) {
                this.colorFilterAnimation = null;
                this.strokePaint.setColorFilter(null);
                return;
            }
            this.colorFilterAnimation = new SolidLayerAnimation(filter, null);
            this.colorFilterAnimation.addListener(this);
            this.layer.addContent(this.colorFilterAnimation);
        } else if (property == LottieProperty.BLUR_RADIUS) {
            // An existing blur animation just gets the new callback; otherwise a callback-driven
            // animation is created and registered like the others.
            if (this.blurAnimation != null) {
                this.blurAnimation.setValueCallback(filter);
                return;
            }
            this.blurAnimation = new SolidLayerAnimation(filter, null);
            this.blurAnimation.addListener(this);
            this.layer.addContent(this.blurAnimation);
        }
    }

    @Override
    public final void release() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList list, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, list, keyPath2, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean z) {
        // Combines all groups' paths in parent coordinates, ignoring trimming, then grows the
        // bounds by half the stroke width and one more unit on each side; for example, path bounds
        // (10, 10, 50, 30) with width 4 give (7, 7, 53, 33).
        this.path.reset();
        for (int i = 0; i < this.pathGroups.size(); i++) {
            PathGroup pathGroup = (PathGroup) this.pathGroups.get(i);
            for (int i2 = 0; i2 < pathGroup.paths.size(); i2++) {
                this.path.addPath(((PathContent) pathGroup.paths.get(i2)).getPath(), parentMatrix);
            }
        }
        this.path.computeBounds(this.rect, false);
        float strokeWidth = this.widthAnimation.getFloatValue() / 2.0f;
        this.rect.set(this.rect.left - strokeWidth, this.rect.top - strokeWidth, this.rect.right + strokeWidth, this.rect.bottom + strokeWidth);
        outBounds.set(this.rect);
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawContext drawContext) {
        float trimStart;
        float trimEnd;
        float wrapStart;
        // The per-thread scratch array from Utils avoids allocating; its first four slots hold two
        // reference points that the matrix maps in place.
        float[] points = (float[]) Utils.threadLocalPoints.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = 37394.73f;
        points[3] = 39575.234f;
        parentMatrix.mapPoints(points);
        // Nothing is drawn when the matrix collapses one of the axes.
        if (points[0] != points[2] && points[1] != points[3]) {
            // Opacity is a 0 to 100 percentage scaled into the parent's alpha and passed through
            // clampAlpha; for example, parentAlpha 200 at opacity 50 gives 100.
            int intValue = ((Integer) this.opacityAnimation.getValue()).intValue();
            float opacity = intValue / 100.0f;
            int alpha = MiscUtils.clampAlpha((int) (((float) parentAlpha) * opacity));
            StrokePaint paint = this.strokePaint;
            paint.setAlpha(alpha);
            paint.setStrokeWidth(this.widthAnimation.getFloatValue());
            // A zero or negative width skips all drawing, including the dash, filter and blur
            // setup below.
            if (!(paint.getStrokeWidth() <= 0.0f)) {
                if (!this.dashAnimations.isEmpty()) {
                    for (int i3 = 0; i3 < this.dashAnimations.size(); i3++) {
                        this.dashPatternValues[i3] = ((Float) ((KeyframeAnimation) this.dashAnimations.get(i3)).getValue()).floatValue();
                        // Even indices are dash lengths raised to at least 1 and odd indices are
                        // gaps raised to at least 0.1; for example, animated values {0.4, 0}
                        // become {1, 0.1}.
                        if (i3 % 2 == 0) {
                            if (this.dashPatternValues[i3] < 1.0f) {
                                this.dashPatternValues[i3] = 1.0f;
                            }
                        } else if (this.dashPatternValues[i3] < 0.1f) {
                            this.dashPatternValues[i3] = 0.1f;
                        }
                    }
                    FloatKeyframeAnimation keyframeAnimation = this.dashOffsetAnimation;
                    // With no offset animation the dash pattern starts at offset zero.
                    Float dashOffset = keyframeAnimation == null ? 0.0f : (Float) keyframeAnimation.getValue();
                    paint.setPathEffect(new DashPathEffect(this.dashPatternValues, (float) dashOffset.floatValue()));
                }
                if (this.colorFilterAnimation != null) {
                    paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
                }
                if (this.blurAnimation != null) {
                    float floatValue = ((Float) this.blurAnimation.getValue()).floatValue();
                    // Zero removes the mask filter; a new nonzero radius reuses the layer's cached
                    // filter when it was built for the same radius, otherwise it builds one at
                    // half the radius and caches it on the layer.
                    if (floatValue == 0.0f) {
                        paint.setMaskFilter(null);
                    } else if (floatValue != this.lastBlurRadius) {
                        BlurMaskFilter blurMaskFilter;
                        if (this.layer.blurMaskFilterRadius == floatValue) {
                            blurMaskFilter = this.layer.blurMaskFilter;
                        } else {
                            blurMaskFilter = new BlurMaskFilter(floatValue / 2.0f, BlurMaskFilter.Blur.NORMAL);
                            this.layer.blurMaskFilter = blurMaskFilter;
                            this.layer.blurMaskFilterRadius = floatValue;
                        }
                        paint.setMaskFilter(blurMaskFilter);
                    }
                    // Recorded even for zero, so going from radius 4 to 0 and back to 4 sets the
                    // filter again, because 4 differs from the stored 0.
                    this.lastBlurRadius = floatValue;
                }
                if (drawContext != null) {
                    // The draw context gets the stroke's own opacity on a 0 to 255 scale, without
                    // the parent alpha; for example, opacity 0.5 gives 127.
                    drawContext.apply((int) (opacity * 255.0f), paint);
                }
                // The matrix is applied to the canvas rather than the paths, so path coordinates
                // stay local and the stroke width is scaled along with them.
                canvas.save();
                canvas.concat(parentMatrix);
                for (int i4 = 0; i4 < this.pathGroups.size(); i4++) {
                    PathGroup pathGroup = (PathGroup) this.pathGroups.get(i4);
                    ChainedDispatcher trimPath = pathGroup.trimPath;
                    ArrayList paths = pathGroup.paths;
                    if (trimPath != null) {
                        this.path.reset();
                        // Paths are combined last to first, the reverse of their order in the
                        // group.
                        for (int i5 = paths.size() - 1; i5 >= 0; i5--) {
                            this.path.addPath(((PathContent) paths.get(i5)).getPath());
                        }
                        float start = ((Float) trimPath.startAnimation.getValue()).floatValue() / 100.0f;
                        float end = ((Float) trimPath.endAnimation.getValue()).floatValue() / 100.0f;
                        float offsetFraction = ((Float) trimPath.offsetAnimation.getValue()).floatValue() / 360.0f;
                        // A trim keeping almost everything, start below 1% and end above 99%,
                        // draws the whole combined path without measuring.
                        if (start < 0.01f && end > 0.99f) {
                            canvas.drawPath(this.path, paint);
                        } else {
                            // getLength only covers the current contour, so each further contour's
                            // length is added to get the total.
                            this.pathMeasure.setPath(this.path, false);
                            float length = this.pathMeasure.getLength();
                            while (this.pathMeasure.nextContour()) {
                                length += this.pathMeasure.getLength();
                            }
                            // The offset is in degrees, turned into a fraction of the length and
                            // added to both ends; for example, length 200, start 0.25, end 0.75
                            // and offset 90 give startLength 100 and endLength 200.
                            float offsetLength = offsetFraction * length;
                            float startLength = (start * length) + offsetLength;
                            float endLength = (length * end) + offsetLength;
                            // The end is capped just under one full loop past the start; any part
                            // beyond the total length wraps onto the beginning of the path.
                            float min = Math.min(endLength, (startLength + length) - 1.0f);
                            float offset = 0.0f;
                            // Walks the paths in the same last-to-first order as the combined
                            // path, with offset holding the length already passed.
                            int i6 = paths.size() - 1;
                            while (i6 >= 0) {
                                Path path1 = ((PathContent) paths.get(i6)).getPath();
                                this.trimmedPath.set(path1);
                                this.pathMeasure.setPath(this.trimmedPath, false);
                                float segmentLength = this.pathMeasure.getLength();
                                float overflow;
                                // This branch handles the segment holding the wrapped end point
                                // min minus length; for example, length 200, startLength 150 and
                                // min 230 give overflow 30, so a first segment of length 60 is
                                // drawn from fraction 0 to 0.5.
                                if (min > length && (overflow = min - length) < offset + segmentLength && offset < overflow) {
                                    if (startLength > length) {
                                        wrapStart = (startLength - length) / segmentLength;
                                    } else {
                                        wrapStart = 0.0f;
                                    }
                                    Utils.applyTrimPath(this.trimmedPath, wrapStart, Math.min(overflow / segmentLength, 1.0f), 0.0f);
                                    canvas.drawPath(this.trimmedPath, paint);
                                } else {
                                    float segmentEnd = offset + segmentLength;
                                    // Segments wholly before the start or wholly after the end are
                                    // skipped.
                                    if (!(segmentEnd < startLength) && !(offset > min)) {
                                        // A segment lying wholly inside the span is drawn
                                        // untrimmed; otherwise it is cut to the fractions of its
                                        // own length that fall inside the span.
                                        if (segmentEnd <= min && startLength < offset) {
                                            canvas.drawPath(this.trimmedPath, paint);
                                        } else {
                                            if (startLength < offset) {
                                                trimStart = 0.0f;
                                            } else {
                                                trimStart = (startLength - offset) / segmentLength;
                                            }
                                            // For example, offset 100, segment length 80,
                                            // startLength 120 and min 150 give trimStart 0.25 and
                                            // trimEnd 0.625.
                                            if (min > segmentEnd) {
                                                trimEnd = 1.0f;
                                            } else {
                                                trimEnd = (min - offset) / segmentLength;
                                            }
                                            Utils.applyTrimPath(this.trimmedPath, trimStart, trimEnd, 0.0f);
                                            canvas.drawPath(this.trimmedPath, paint);
                                        }
                                    }
                                }
                                offset += segmentLength;
                                i6--;
                            }
                        }
                    } else {
                        this.path.reset();
                        for (int i7 = paths.size() - 1; i7 >= 0; i7--) {
                            this.path.addPath(((PathContent) paths.get(i7)).getPath());
                        }
                        canvas.drawPath(this.path, paint);
                    }
                }
                // Restores the state saved before the concat, so the parent matrix does not carry
                // over into later drawing on this canvas.
                canvas.restore();
            }
        }
    }

    @Override
    public final void updateLists(List oldContents, List newContents) {
        PathGroup pathGroup = null;
        ChainedDispatcher trimPathContent = null;
        // Only ChainedDispatcher items with capacity 2 count as trim paths; scanning from the end
        // and overwriting on each match keeps the one at the lowest index, used for paths that
        // precede any trim path in newContents.
        for (int i2 = oldContents.size() - 1; i2 >= 0; i2--) {
            ListUpdater content = (ListUpdater) oldContents.get(i2);
            if ((content instanceof ChainedDispatcher) && ((ChainedDispatcher) content).capacity == 2) {
                trimPathContent = (ChainedDispatcher) content;
            }
        }
        // This content listens to that inherited trim path as well as to each trim path found in
        // newContents.
        if (trimPathContent != null) {
            trimPathContent.addListener(this);
        }
        // New contents are read last to first: each trim path closes the open group and starts its
        // own, and paths join the open group; for example, [pathA, trimT, pathB] gives groups
        // (inherited trim, [pathB]) and (trimT, [pathA]).
        for (int i3 = newContents.size() - 1; i3 >= 0; i3--) {
            ListUpdater newContent = (ListUpdater) newContents.get(i3);
            if ((newContent instanceof ChainedDispatcher) && ((ChainedDispatcher) newContent).capacity == 2) {
                ChainedDispatcher trimPath = (ChainedDispatcher) newContent;
                if (pathGroup != null) {
                    this.pathGroups.add(pathGroup);
                }
                pathGroup = new PathGroup(trimPath);
                trimPath.addListener(this);
            } else if (newContent instanceof PathContent) {
                PathContent pathContent = (PathContent) newContent;
                if (pathGroup == null) {
                    pathGroup = new PathGroup(trimPathContent);
                }
                pathGroup.paths.add(pathContent);
            }
        }
        // The group still open after the loop is added here; a trim path at index 0 with no paths
        // after it in the walk still adds an empty group.
        if (pathGroup != null) {
            this.pathGroups.add(pathGroup);
        }
    }
}
