/*
 * Fill content for a shape layer. It merges its path providers into one path and paints it with an
 * animated color and opacity, plus an optional color filter and blur. Each animation is registered
 * with the owning layer and listens back to this object, and release invalidates the host
 * drawable. setContents must run before draw or getBounds, because both rebuild the path from the
 * collected providers on every call.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements DrawingContentItem, Releasable, PopupEventListener {
    public final Path path = new Path();
    public final StrokePaint paint = new StrokePaint(1, (byte) 0);
    public final AnimatedLayer layer;
    public final ArrayList pathContents = new ArrayList();
    public final String name;
    public final boolean hidden;
    public final LayerHostDrawable drawable;
    public final KeyframeEvaluator colorAnimation;
    public final KeyframeEvaluator opacityAnimation;
    public SolidLayerAnimation colorFilterAnimation;
    /**
     * Radius applied at the last draw; draw uses it to skip resetting the mask filter when the
     * blur has not changed.
     */
    public float blurMaskFilterRadius;
    public AnimatedValue blurAnimation;

    public ShapeFillContent(LayerHostDrawable drawable, AnimatedLayer layer, ShapeFillModel2 shapeFill) {
        this.layer = layer;
        this.name = shapeFill.name;
        AnimatableModel opacity = shapeFill.opacity;
        AnimatableModel color = shapeFill.color;
        this.hidden = shapeFill.hidden;
        this.drawable = drawable;
        // Blur comes from the layer's blur effect, which may be inherited from its parent; its
        // value is cast to FloatValueModel.
        if (layer.getBlurEffect() != null) {
            this.blurAnimation = ((FloatValueModel) layer.getBlurEffect().value).createAnimation();
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
        // Color and opacity animations exist only when the model has a color, and opacity must
        // then be non-null. Without a color, both fields stay null.
        if (color != null) {
            this.path.setFillType(shapeFill.fillType);

            AnimatedValue colorValue = color.createAnimation();
            this.colorAnimation = (KeyframeEvaluator) colorValue;
            colorValue.addUpdateListener(this);
            layer.addAnimation(colorValue);

            AnimatedValue opacityValue = opacity.createAnimation();
            this.opacityAnimation = (KeyframeEvaluator) opacityValue;
            opacityValue.addUpdateListener(this);
            layer.addAnimation(opacityValue);
            return;
        }
        this.colorAnimation = null;
        this.opacityAnimation = null;
    }

    @Override
    public final void applyValueCallback(TaggedHolder2 callback, Object property) {
        PointF pointF = AnimProperties.anchorPoint;
        // Keys 1 and 4 are matched by reference against cached boxed Integers.
        if (property == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(callback);
        } else if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
        } else if (property == AnimProperties.colorFilter) {
            SolidLayerAnimation previousFilter = this.colorFilterAnimation;
            // The old filter animation is detached from the layer before it is replaced or
            // cleared, so at most one stays registered.
            if (previousFilter != null) {
                this.layer.removeAnimation(previousFilter);
            }
            // A null callback removes the color filter from the paint outright.
            if (callback == null) {
                this.colorFilterAnimation = null;
                this.paint.setColorFilter(null);
                return;
            }

            this.colorFilterAnimation = new SolidLayerAnimation(callback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        } else if (property == AnimProperties.blurRadius) {
            AnimatedValue blur = this.blurAnimation;
            // An existing blur animation just takes the new callback; otherwise a new one is
            // created and registered.
            if (blur != null) {
                blur.setValueCallback(callback);
                return;
            }
            this.blurAnimation = new SolidLayerAnimation(callback, null);
            this.blurAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.blurAnimation);
        }
    }

    @Override // unnamed.Releasable
    public final void release() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void resolveKeyPath(LayerKeyPath keyPath, int i, ArrayList arrayList, LayerKeyPath keyPath2) {
        LayerUtils.resolveKeyPath(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final void setContents(List list, List list2) {
        // Only PathProvider items are kept and the first list is ignored; repeated calls append
        // without clearing.
        for (int i = 0; i < list2.size(); i++) {
            ListUpdater content = (ListUpdater) list2.get(i);
            if (content instanceof PathProvider) {
                this.pathContents.add((PathProvider) content);
            }
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override // unnamed.DrawingContentItem
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.path.reset();
        for (int i = 0; i < this.pathContents.size(); i++) {
            this.path.addPath(((PathProvider) this.pathContents.get(i)).getPath(), matrix);
        }
        // Takes the bounds of the transformed union of all paths, then grows them by one unit on
        // each side, so 10,10,20,20 becomes 9,9,21,21.
        this.path.computeBounds(rectF, false);
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    @Override // unnamed.DrawingContentItem
    public final void draw(Canvas canvas, Matrix matrix, int i, DrawContext drawContext) {
        // Hidden fills draw nothing.
        if (!this.hidden) {
            KeyframeEvaluator evaluator = this.colorAnimation;
            int color = evaluator.getIntValue(evaluator.keyframes.currentKeyframe(), evaluator.interpolatedProgress());
            float intValue = (float) ((Integer) this.opacityAnimation.getValue()).intValue();
            // Opacity runs from 0 to 100 and scales the incoming alpha i, which replaces the
            // color's own alpha. Opacity 50 with i 255 gives 127.5, truncated to 127 before clamp,
            // then shifted into the top byte over the color's low 24 bits.
            int alphaColor = (LayerUtils.clamp((int) ((intValue / 100.0f) * ((float) i))) << 24) | (color & 16777215);
            StrokePaint fillPaint = this.paint;
            fillPaint.setColor(alphaColor);
            SolidLayerAnimation colorFilter = this.colorFilterAnimation;
            if (colorFilter != null) {
                fillPaint.setColorFilter((ColorFilter) colorFilter.getValue());
            }
            AnimatedValue blur = this.blurAnimation;
            if (blur != null) {
                float floatValue = (Float) blur.getValue();
                // A zero radius drops the mask filter.
                if (floatValue == 0.0f) {
                    fillPaint.setMaskFilter(null);
                } else if (floatValue != this.blurMaskFilterRadius) {
                    // The layer caches the last mask filter so equal radii share one instance.
                    AnimatedLayer owner = this.layer;
                    BlurMaskFilter blurMaskFilter;
                    if (owner.blurMaskFilterRadius == floatValue) {
                        blurMaskFilter = owner.blurMaskFilter;
                    } else {
                        // BlurMaskFilter gets half the animated value, so a value of 10 gives
                        // radius 5.
                        blurMaskFilter = owner.blurMaskFilter = new BlurMaskFilter(floatValue / 2.0f, BlurMaskFilter.Blur.NORMAL);
                        owner.blurMaskFilterRadius = floatValue;
                    }
                    fillPaint.setMaskFilter(blurMaskFilter);
                }
                // Recorded even when it is zero, so the next nonzero radius counts as a change.
                this.blurMaskFilterRadius = floatValue;
            }
            if (drawContext != null) {
                // The shadow gets opacity scaled to 255 alone, without the incoming alpha i, so
                // opacity 50 gives 127.
                drawContext.applyTo((int) ((intValue / 100.0f) * 255.0f), fillPaint);
            } else {
                // Clearing here stops a shadow left on the paint by an earlier draw.
                fillPaint.clearShadowLayer();
            }
            // The path is rebuilt with the current matrix on every draw.
            this.path.reset();
            for (int i3 = 0; i3 < this.pathContents.size(); i3++) {
                this.path.addPath(((PathProvider) this.pathContents.get(i3)).getPath(), matrix);
            }
            canvas.drawPath(this.path, fillPaint);
        }
    }
}
