/*
 * Stroke drawing content whose paint color comes from a keyframed color animation, with an
 * optional color filter animation on top. The constructor maps the config's cap and join ordinals,
 * passes the rest of the config to the stroke base class, and hands the new color animation to
 * both the animation's Q and the layer's Y. The dispatch method swaps a value callback into either
 * the color or the filter animation. The draw method applies the current color and filter to
 * strokePaint before the base class draws, and skips drawing entirely when hidden.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class kr2 extends StrokeContent2 {
    public final KeyframeEvaluator colorAnimation;
    public SolidLayerAnimation colorFilterAnimation2;
    public final boolean hidden;
    public final ii layer;
    public final String name;

    public kr2(lc1 lottieDrawable, ii layer, ShapeConfig shapeConfig) {
        super(lottieDrawable, layer, toCap(Gravity2.ordinal(shapeConfig.width)), toJoin(Gravity2.ordinal(shapeConfig.height)), shapeConfig.scale, shapeConfig.strokeSpec, shapeConfig.endEdge, shapeConfig.segments, shapeConfig.startEdge);
        this.layer = layer;
        this.name = shapeConfig.name;
        // Hidden is read from the config's filled flag; when true, draw paints nothing.
        this.hidden = shapeConfig.filled;
        hi animation = shapeConfig.color.createAnimation();
        this.colorAnimation = (KeyframeEvaluator) animation;
        animation.Q(this);
        layer.Y(animation);
    }

    @Override
    public final void dispatch(TaggedHolder2 taggedHolder2, Object obj) {
        super.dispatch(taggedHolder2, obj);
        PointF pointF = rc1.Q;
        // The key is compared by identity, which works because boxing 2 always yields the cached
        // Integer instance.
        Integer num = 2;
        hi keyframeAnimation = this.colorAnimation;
        if (obj == num) {
            keyframeAnimation.P(taggedHolder2);
            return;
        }
        if (obj == rc1.o) {
            SolidLayerAnimation solidLayerAnimation = this.colorFilterAnimation2;
            ii baseLayer = this.layer;
            // Any previous filter animation is passed to D; a null callback then clears the filter
            // instead of creating a replacement.
            if (solidLayerAnimation != null) {
                baseLayer.D(solidLayerAnimation);
            }
            if (taggedHolder2 == null) {
                // Clearing the field as well as the paint filter stops draw from reapplying a
                // stale filter.
                this.colorFilterAnimation2 = null;
                this.strokePaint.setColorFilter(null);
                return;
            }
            SolidLayerAnimation solidLayerAnimation2 = new SolidLayerAnimation(taggedHolder2, null);
            this.colorFilterAnimation2 = solidLayerAnimation2;
            solidLayerAnimation2.Q(this);
            baseLayer.Y(solidLayerAnimation2);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int i, DrawContext drawContext) {
        if (this.hidden) {
            return;
        }
        KeyframeEvaluator evaluator = this.colorAnimation;
        // The color is re-evaluated on every draw, so the stroke follows the animation's current
        // progress.
        int color = evaluator.evaluateInt(evaluator.E.Y(), evaluator.E());
        Paint paint = this.strokePaint;
        paint.setColor(color);
        SolidLayerAnimation solidLayerAnimation = this.colorFilterAnimation2;
        if (solidLayerAnimation != null) {
            paint.setColorFilter((ColorFilter) solidLayerAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, i, drawContext);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    private static Paint.Cap toCap(int capType) {
        // Ordinal 0 gives BUTT, 1 gives ROUND, and any other value gives SQUARE.
        return capType != 0 ? (capType != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT;
    }

    private static Paint.Join toJoin(int joinType) {
        // Ordinal 0 gives MITER, 1 gives ROUND and 2 gives BEVEL, while any other value yields
        // null.
        return joinType != 0 ? (joinType != 1 ? (joinType != 2 ? null : Paint.Join.BEVEL) : Paint.Join.ROUND) : Paint.Join.MITER;
    }
}
