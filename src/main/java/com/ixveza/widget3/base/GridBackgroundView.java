/*
 * Draws a faint white grid over the area given by the public width and height fields, which
 * callers set; nothing is drawn while either is zero or less. One Paint is reused: its color and
 * stroke change for the emphasized lines and are restored at the end of each draw.
 */
package com.ixveza.widget3.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class GridBackgroundView extends View {
    public final Paint gridPaint;

    public int width = 0;

    public int height = 0;

    /**
     * Cell counts across and down; with the defaults, a 1280 by 720 area gives 10 px cells.
     */
    public float columnCount = 128.0F;
    public float rowCount = 72.0F;

    public GridBackgroundView(final Context context) {
        super(context);
        gridPaint = new Paint();
        gridPaint.setColor(Color.argb(45, 255, 255, 255));
        gridPaint.setStrokeWidth(1f);
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (width <= 0 || height <= 0) {
            return;
        }
        float columnWidth = width / columnCount;
        float rowHeight = height / rowCount;
        // The <= test draws count + 1 lines, so both outer edges get one.
        for (int i = 0; i <= columnCount; i++) {
            float x = i * columnWidth;
            canvas.drawLine(x, 0f, x, height, gridPaint);
        }
        for (int j = 0; j <= rowCount; j++) {
            float y = j * rowHeight;
            canvas.drawLine(0f, y, width, y, gridPaint);
        }
        // Every eighth line is drawn a bit stronger.
        gridPaint.setColor(Color.argb(50, 255, 255, 255));
        gridPaint.setStrokeWidth(1.5f);
        // With 128 columns this redraws x-indices 0, 8, …, 120; the i < columnCount test skips the
        // far edge at 128.
        for (int i = 0; i <= columnCount; i += 8) {
            if (i < columnCount) {
                float x = i * columnWidth;
                canvas.drawLine(x, 0f, x, height, gridPaint);
            }
        }
        for (int j = 0; j <= rowCount; j += 8) {
            if (j < rowCount) {
                float y = j * rowHeight;
                canvas.drawLine(0f, y, width, y, gridPaint);
            }
        }
        // Restores the base style, since the next draw reuses this Paint.
        gridPaint.setColor(Color.argb(45, 255, 255, 255));
        gridPaint.setStrokeWidth(1f);
    }
}
