/*
 * Layer that paints a solid rectangle of the model's width and height in its fill color, which can
 * be animated, and reports its bounds. Each draw scales alpha by the fill alpha, an optional
 * opacity percent and the parent alpha. It also adds a drop shadow from the draw context and skips
 * the path once alpha reaches zero. E installs the color and color filter animations that the draw
 * reads.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShapeShadowLayer extends ii
{
    public final RectF bounds;
    public final LayerSpec shapeModel;
    /**
     * Fill paint reused for every draw; its color, alpha and shadow are set again each time.
     */
    public final StrokePaint shadowPaint;
    public final Path path2;
    public final float[] points;
    public SolidLayerAnimation colorFilterAnimation;
    public SolidLayerAnimation colorAnimation;

    public ShapeShadowLayer(final lc1 drawable, final LayerSpec shapeModel) {
        super(drawable, shapeModel);
        this.bounds = new RectF();
        this.shadowPaint = new StrokePaint();
        this.points = new float[8];
        this.path2 = new Path();
        this.shapeModel = shapeModel;
        // Starts fully transparent; the real alpha is computed in each draw.
        this.shadowPaint.setAlpha(0);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(shapeModel.fillColor);
    }

    @Override
    public final void P(final Canvas canvas, final Matrix matrix, final int n, final DrawContext drawContext) {
        final LayerSpec shapeModel = this.shapeModel;
        final int alpha = Color.alpha(shapeModel.fillColor);
        // A fully transparent fill color draws nothing, even when a color animation is set.
        if (alpha == 0) {
            return;
        }
        final SolidLayerAnimation colorAnimation = this.colorAnimation;
        Integer n2;
        if (colorAnimation == null) {
            n2 = null;
        }
        else {
            n2 = (Integer)colorAnimation.T();
        }
        final StrokePaint shadowPaint = this.shadowPaint;
        if (n2 != null) {
            shadowPaint.setColor(n2.intValue());
        }
        else {
            shadowPaint.setColor(shapeModel.fillColor);
        }
        final hi opacityAnimation = this.V.H;
        // The opacity is read as a percentage, with 100 when absent. Example: fill alpha 128,
        // opacity 50 and parent alpha 255 give 128 / 255 * 50 / 100 * 1 * 255 = 64.
        final int n3 = (int)(alpha / 255.0f * (opacityAnimation == null ? 100 : ((Integer)opacityAnimation.T()).intValue()) / 100.0f * (n / 255.0f) * 255.0f);
        shadowPaint.setAlpha(n3);
        if (drawContext != null) {
            if (Color.alpha(drawContext.shadowColor) > 0) {
                // Paint.setShadowLayer treats a radius of 0 as removing the shadow, so the radius
                // is kept at least Float.MIN_VALUE.
                shadowPaint.setShadowLayer(Math.max(drawContext.blurRadius, Float.MIN_VALUE), drawContext.offsetX, drawContext.offsetY, drawContext.shadowColor);
            }
            else {
                shadowPaint.clearShadowLayer();
            }
        }
        else {
            shadowPaint.clearShadowLayer();
        }
        final SolidLayerAnimation colorFilterAnimation = this.colorFilterAnimation;
        // Once set, the filter stays on the paint until E receives a null holder for the filter
        // key.
        if (colorFilterAnimation != null) {
            shadowPaint.setColorFilter((ColorFilter)colorFilterAnimation.T());
        }
        if (n3 > 0) {
            final float[] points = this.points;
            points[0] = 0.0f;
            points[1] = 0.0f;
            points[2] = shapeModel.width;
            points[3] = 0.0f;
            points[4] = shapeModel.width;
            points[5] = shapeModel.height;
            points[6] = 0.0f;
            points[7] = shapeModel.height;
            // The four corners are mapped instead of the rectangle, so rotation or skew in the
            // matrix is kept in the drawn shape.
            matrix.mapPoints(points);
            final Path path2 = this.path2;
            path2.reset();
            path2.moveTo(points[0], points[1]);
            path2.lineTo(points[2], points[3]);
            path2.lineTo(points[4], points[5]);
            path2.lineTo(points[6], points[7]);
            path2.lineTo(points[0], points[1]);
            path2.close();
            canvas.drawPath(path2, shadowPaint);
        }
    }

    @Override
    public final void T(final RectF rectF, final Matrix matrix, final boolean b) {
        super.T(rectF, matrix, b);
        final LayerSpec shapeModel = this.shapeModel;
        final float width = shapeModel.width;
        final LayerSpec shapeModel2 = this.shapeModel;
        final float height = shapeModel2.height;
        final RectF bounds = this.bounds;
        bounds.set(0.0f, 0.0f, width, height);
        // The local rectangle is mapped in place by F and then copied into the caller's rect,
        // replacing what super.T put there.
        this.F.mapRect(bounds);
        rectF.set(bounds);
    }

    @Override
    public final void E(final TaggedHolder2 taggedHolder2, final Object o) {
        super.E(taggedHolder2, o);
        if (o == AnimatableKeys.colorFilterKey) {
            if (taggedHolder2 == null) {
                this.colorFilterAnimation = null;
                this.shadowPaint.setColorFilter(null);
                return;
            }
            this.colorFilterAnimation = new SolidLayerAnimation(taggedHolder2, null);
        }
        else if (o == Integer.valueOf(1)) {
            this.colorAnimation = new SolidLayerAnimation(taggedHolder2, null);
        }
    }
}
