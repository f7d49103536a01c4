/*
 * Draws a bitmap through a BitmapShader clipped to a circle or a rounded rectangle, with an
 * optional stroked border. Work is split between layout and drawing: onBoundsChange records the
 * bounds and refreshes the border paint, updateLayout computes destRect, strokeRect, imageRect and
 * shaderMatrix for the scale type, and updateCornerRadii fills the radii array. draw rebuilds the
 * shader only when shaderDirty is set and otherwise paints from those cached values.
 * useBorderInset picks both the inset style and the shape.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.widget.ImageView;

public final class CircularImageDrawable extends Drawable {
    public static final int DEFAULT_INSET = 0;
    public final RectF bitmapRect = new RectF();
    public final RectF strokeRect = new RectF();
    public final RectF imageRect = new RectF();
    public final Path clipPath = new Path();
    /**
     * Not final because two scale-type branches replace it with a new RectF while the others
     * change it in place.
     */
    public RectF destRect = new RectF();
    public final RectF viewRect = new RectF();
    public final RectF boundsRect = new RectF();
    /**
     * Starts true so the first draw builds the shader; updateLayout sets it again whenever the
     * matrix may have changed.
     */
    public boolean shaderDirty = true;
    public final Matrix shaderMatrix = new Matrix();
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Negative means use the four per-corner radii; zero or more applies this one radius to every
     * corner.
     */
    public float cornerRadius = -1.0f;
    public float topLeftRadius = 0.0f;
    public float topRightRadius = 0.0f;
    public float bottomLeftRadius = 0.0f;
    public float bottomRightRadius = 0.0f;
    /**
     * Eight values, an x and a y radius per corner, in the order addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    public final float[] cornerRadii = new float[8];
    public float borderWidth = 0.0f;
    /**
     * 0xFF000000, opaque black.
     */
    public int borderColor = -16777216;
    /**
     * When true the shape is a circle and the image is inset by the full border width; when false
     * it is a rounded rectangle inset by half the width.
     */
    public boolean useBorderInset = true;
    public final Bitmap bitmap;
    public final int bitmapWidth;
    public final int bitmapHeight;
    public final Paint bitmapPaint;
    public final Paint borderPaint;

    public CircularImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.bitmapRect.set(0.0f, 0.0f, this.bitmapWidth, this.bitmapHeight);
        Paint paint = new Paint(1);
        this.bitmapPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        Paint paint2 = new Paint(1);
        this.borderPaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setAntiAlias(true);
        // Later edits to borderColor or borderWidth take effect at the next onBoundsChange, which
        // copies them into this paint again.
        paint2.setColor(this.borderColor);
        paint2.setStrokeWidth(this.borderWidth);
    }

    // Wraps the drawable (and each layer of a LayerDrawable) into a CircularImageDrawable.
    public static Drawable fromDrawable(Drawable drawable) {
        Bitmap bitmap;
        // Null input falls through and is returned unchanged.
        if (drawable != null) {
            if (drawable instanceof CircularImageDrawable) {
                return drawable;
            }
            if (drawable instanceof LayerDrawable) {
                // The layers are edited on a drawable created from the mutated constant state, or
                // on the input itself when it has none.
                Drawable.ConstantState constantState = drawable.mutate().getConstantState();
                LayerDrawable layerDrawable = (LayerDrawable) (constantState != null ? constantState.newDrawable() : drawable);
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                for (int i = 0; i < numberOfLayers; i++) {
                    Drawable converted = fromDrawable(layerDrawable.getDrawable(i));
                    // setDrawable by index needs API 23; older versions replace the layer through
                    // its id instead.
                    if (Build.VERSION.SDK_INT >= 23) {
                        layerDrawable.setDrawable(i, converted);
                    } else {
                        layerDrawable.setDrawableByLayerId(layerDrawable.getId(i), converted);
                    }
                }
                return layerDrawable;
            }
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Sizes below 2, such as the -1 reported when there is no intrinsic size, become
                // 2, so the bitmap is at least 2x2.
                int max = Math.max(drawable.getIntrinsicWidth(), 2);
                int max2 = Math.max(drawable.getIntrinsicHeight(), 2);
                try {
                    Bitmap createBitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = createBitmap;
                } catch (Throwable th) {
                    th.printStackTrace();
                    bitmap = null;
                }
            }
            // A BitmapDrawable holding no bitmap also ends here and is returned as is.
            if (bitmap != null) {
                return new CircularImageDrawable(bitmap);
            }
        }
        return drawable;
    }

    // Recomputes the drawing rects and the shader matrix for the current bounds and scale type.
    public final void updateLayout() {
        // Half the border width: the inset when useBorderInset is false, and the offset from the
        // stroke's centre line to its edges.
        float f = this.borderWidth / 2.0f;
        RectF rectF = this.viewRect;
        rectF.set(this.boundsRect);
        int[] switchMap = je2.$SwitchMap$android$widget$ImageView$ScaleType;
        int i = switchMap[this.scaleType.ordinal()];
        int height = this.bitmapHeight;
        int width = this.bitmapWidth;
        Matrix matrix = this.shaderMatrix;
        switch (i) {
            // Never enlarges: a bitmap that fits keeps scale 1, a larger one shrinks by the
            // smaller ratio, then it is centred. E.g. with no border, bitmap 200x100 in a 100x100
            // view gives scale 0.5, a 100x50 dest, left 0 and top 25; a 50x40 bitmap stays 50x40
            // at left 25, top 30.
            case 1: {
                float destHeight;
                float destWidth;
                float scale;
                if (width <= rectF.width() && height <= rectF.height()) {
                    destHeight = height;
                    destWidth = width;
                    scale = 1.0f;
                } else {
                    scale = Math.min(rectF.width() / width, rectF.height() / height);
                    if (rectF.height() < rectF.width()) {
                        destHeight = height * scale;
                        destWidth = width * scale;
                    } else if (rectF.height() > rectF.width()) {
                        destHeight = height * scale;
                        destWidth = width * scale;
                    } else {
                        destHeight = height * scale;
                        destWidth = width * scale;
                    }
                }
                float left = (int) ((rectF.width() - width * scale) * 0.5f + 0.5f);
                float top = (int) ((rectF.height() - height * scale) * 0.5f + 0.5f);
                RectF dest = new RectF(left, top, destWidth + left, destHeight + top);
                this.destRect = dest;
                // The inset only trims the drawn area; the matrix below uses the un-inset left and
                // top, so the image itself is not shifted by the border.
                if (this.useBorderInset) {
                    dest.inset(this.borderWidth, this.borderWidth);
                } else {
                    dest.inset(f, f);
                }
                matrix.reset();
                matrix.setScale(scale, scale);
                matrix.postTranslate(left, top);
                break;
            }
            // Draws the bitmap unscaled and centred. If it is larger than the view, dx or dy goes
            // negative: dest starts at 0 and is as big as the view, while the shader is shifted by
            // the negative offset so the middle shows. E.g. a 300-wide bitmap in a 100-wide view
            // gives dx -100, dest 0 to 100, and a shift of -99 after truncation, plus f.
            case 2: {
                RectF source = this.bitmapRect;
                float minHeight = Math.min(rectF.height(), source.height());
                float minWidth = Math.min(rectF.width(), source.width());
                float dy = (rectF.height() - source.height()) / 2.0f;
                float dx = (rectF.width() - source.width()) / 2.0f;
                float top = dy > 0.0f ? dy : 0.0f;
                float left = dx > 0.0f ? dx : 0.0f;
                RectF dest = new RectF(left, top, minWidth + left, minHeight + top);
                this.destRect = dest;
                if (this.useBorderInset) {
                    dest.inset(this.borderWidth, this.borderWidth);
                } else {
                    dest.inset(f, f);
                }
                matrix.reset();
                // Half the border width is added to the offset in both inset modes.
                matrix.postTranslate(((int) (dx + 0.5f)) + f, ((int) (dy + 0.5f)) + f);
                break;
            }
            // Scales so the bitmap covers destRect and crops the overflow. Comparing
            // destHeight*width with destWidth*height compares the aspect ratios without dividing.
            // E.g. dest 100x100 with bitmap 200x100: 20000 > 10000, so scale is 1 by height and dx
            // is -50, cutting 50 pixels from each side.
            case 3: {
                this.destRect.set(rectF);
                if (this.useBorderInset) {
                    this.destRect.inset(this.borderWidth, this.borderWidth);
                } else {
                    this.destRect.inset(f, f);
                }
                float scaledHeight = this.destRect.height() * width;
                float scaledWidth = this.destRect.width() * height;
                float scale;
                float dx = 0.0f;
                float dy;
                if (scaledHeight > scaledWidth) {
                    scale = this.destRect.height() / height;
                    dx = (this.destRect.width() - width * scale) * 0.5f;
                    dy = 0.0f;
                } else {
                    scale = this.destRect.width() / width;
                    dy = (this.destRect.height() - height * scale) * 0.5f;
                }
                matrix.reset();
                matrix.setScale(scale, scale);
                float inset = this.useBorderInset ? this.borderWidth : f;
                // Offsets are rounded by adding 0.5 and truncating to int, then moved by the same
                // inset applied to destRect.
                matrix.postTranslate(((int) (dx + 0.5f)) + inset, ((int) (dy + 0.5f)) + inset);
                break;
            }
            // Stretches the bitmap over the inset view rect, ignoring its aspect ratio.
            case 7: {
                if (this.useBorderInset) {
                    rectF.inset(this.borderWidth, this.borderWidth);
                } else {
                    rectF.inset(f, f);
                }
                this.destRect.set(rectF);
                matrix.reset();
                matrix.setRectToRect(this.bitmapRect, this.destRect, Matrix.ScaleToFit.FILL);
                break;
            }
            default: {
                if (this.useBorderInset) {
                    rectF.inset(this.borderWidth, this.borderWidth);
                } else {
                    rectF.inset(f, f);
                }
                // destRect starts as the bitmap rect, and mapRect below moves it to where the
                // chosen fit places the bitmap inside the inset view rect.
                this.destRect.set(this.bitmapRect);
                Matrix.ScaleToFit fit;
                switch (switchMap[this.scaleType.ordinal()]) {
                    case 4:
                        fit = Matrix.ScaleToFit.CENTER;
                        break;
                    case 5:
                        fit = Matrix.ScaleToFit.END;
                        break;
                    case 6:
                        fit = Matrix.ScaleToFit.START;
                        break;
                    case 7:
                        fit = Matrix.ScaleToFit.FILL;
                        break;
                    default:
                        fit = Matrix.ScaleToFit.CENTER;
                        break;
                }
                matrix.setRectToRect(this.bitmapRect, rectF, fit);
                matrix.mapRect(this.destRect);
                // The matrix is rebuilt as a plain FILL mapping from bitmap to the mapped
                // destRect, so shader and destRect describe the same rectangle.
                matrix.setRectToRect(this.bitmapRect, this.destRect, Matrix.ScaleToFit.FILL);
                break;
            }
        }
        // With the border inset the stroke rect is destRect grown by half the width, so the
        // stroke's inner edge meets the image edge. E.g. in the stretching branch with bounds
        // 0..100 and width 4: image 4..96, stroke rect 2..98, stroke covering 0..4 and 96..100.
        // Otherwise the stroke rect is the bounds inset by half the width.
        if (this.useBorderInset) {
            RectF rectF4 = this.strokeRect;
            RectF rectF5 = this.destRect;
            rectF4.set(rectF5.left - f, rectF5.top - f, rectF5.right + f, rectF5.bottom + f);
        } else {
            this.strokeRect.set(this.boundsRect);
            this.strokeRect.inset(f, f);
        }
        this.imageRect.set(this.destRect);
        this.shaderDirty = true;
    }

    public final void updateCornerRadii() {
        float[] radii = this.cornerRadii;
        // Any non-negative radius overrides the four per-corner values.
        if (this.cornerRadius >= 0.0f) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = this.cornerRadius;
            }
        } else if (this.cornerRadius < 0.0f) {
            radii[1] = radii[0] = this.topLeftRadius;
            radii[3] = radii[2] = this.topRightRadius;
            radii[5] = radii[4] = this.bottomRightRadius;
            radii[7] = radii[6] = this.bottomLeftRadius;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (this.shaderDirty) {
            BitmapShader bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(this.shaderMatrix);
            this.bitmapPaint.setShader(bitmapShader);
            this.shaderDirty = false;
        }
        // The radius is the smaller of half the rect's width and height, e.g. rect 100x80 gives
        // 40.
        if (this.useBorderInset) {
            RectF rectF = this.imageRect;
            float width = (rectF.width() / 2.0f) + rectF.left;
            RectF rectF2 = this.imageRect;
            float min = Math.min(this.imageRect.width() / 2.0f, this.imageRect.height() / 2.0f);
            canvas.drawCircle(width, (rectF2.height() / 2.0f) + rectF2.top, min, this.bitmapPaint);
            // The border is drawn only for a positive width, as a circle on strokeRect, so the
            // stroke straddles that circle.
            if (this.borderWidth > 0.0f) {
                RectF rectF3 = this.strokeRect;
                float width2 = (rectF3.width() / 2.0f) + rectF3.left;
                RectF rectF4 = this.strokeRect;
                float min2 = Math.min(this.strokeRect.width() / 2.0f, this.strokeRect.height() / 2.0f);
                canvas.drawCircle(width2, (rectF4.height() / 2.0f) + rectF4.top, min2, this.borderPaint);
                return;
            }
            return;
        }
        // clipPath is reused for the image and border outlines and reset before each.
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.imageRect, this.cornerRadii, Path.Direction.CCW);
        canvas.drawPath(this.clipPath, this.bitmapPaint);
        if (this.borderWidth > 0.0f) {
            this.clipPath.reset();
            this.clipPath.addRoundRect(this.strokeRect, this.cornerRadii, Path.Direction.CCW);
            canvas.drawPath(this.clipPath, this.borderPaint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the area outside the shape is left transparent.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.boundsRect.set(rect);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        updateLayout();
        // Radii are recomputed too, as cornerRadius or the corner fields may have changed since
        // the last layout.
        updateCornerRadii();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        // Only the bitmap paint takes the alpha; the border keeps its own.
        this.bitmapPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        // Like alpha, the filter applies to the image and not the border.
        this.bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
