/*
 * Draws a two-colour checkerboard over the whole canvas. buildShader paints one tile of four
 * squares into a bitmap and installs it as a repeating BitmapShader on paint, and draw floods the
 * canvas with that paint. Changes to size or the colours show only after buildShader runs again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CheckerboardDrawable extends Drawable {

    public Paint paint;
    public int size;
    public int lightColor;
    public int darkColor;

    public CheckerboardDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        size = 25;
        lightColor = Color.WHITE;
        darkColor = 0xFFCBCBCB;
        buildShader();
    }

    public final void buildShader() {
        // The tile is two squares wide, e.g. size 25 gives a 50×50 bitmap.
        int tileSize = size * 2;
        Bitmap tileBitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tileBitmap);

        Rect rect = new Rect(0, 0, size, size);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);

        p.setColor(lightColor);
        // Traced for size 25: light squares land at (0,0) and (25,25), then dark ones at (0,25)
        // and (25,0), so each colour sits on one diagonal.
        rect.offset(0, 0);
        canvas.drawRect(rect, p);
        rect.offset(size, size);
        canvas.drawRect(rect, p);

        p.setColor(darkColor);
        rect.offset(-size, 0);
        canvas.drawRect(rect, p);
        rect.offset(size, -size);
        canvas.drawRect(rect, p);

        BitmapShader shader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }

    @Override
    public final void draw(Canvas canvas) {
        // drawPaint fills the whole clip, not only getBounds, so the pattern covers whatever area
        // the canvas allows.
        canvas.drawPaint(paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported as OPAQUE whatever alpha was set.
        return PixelFormat.OPAQUE;
    }

    public CheckerboardDrawable(int i) {
    }
}
