/*
 * Draws a passive rounded outline the size of a card, using the card's corner radius, with a 2 px
 * stroke that is white in dark mode and black otherwise. It takes no clicks or focus and is hidden
 * from accessibility. Its four target fields are public and are returned unchanged by the getters.
 */
package com.ixveza.widget3.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AppUtils;
import unnamed.ThemeUtils;

public final class WidgetDragPreviewView extends View {
    public final float cornerRadius;
    public final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int targetGridX;
    public int targetGridY;
    public float targetX;
    public float targetY;

    /**
     * Layout params are fixed at the card's pixel size when this is built, so a card not yet laid
     * out gives a 0 by 0 preview.
     */
    public WidgetDragPreviewView(Context context, BaseWidgetChild widget) {
        super(context);
        cornerRadius = AppUtils.dpToPx(context, widget.getWidgetInfo().getCardInfo().getCornerRadius());
        dragPaint.setStyle(Paint.Style.STROKE);
        dragPaint.setStrokeWidth(2.0f);
        // Stroke colour is picked by theme for contrast: white in dark mode, black otherwise.
        dragPaint.setColor(ThemeUtils.isDarkMode() ? 0xffffffff : 0xff000000);
        setClickable(false);
        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setLayoutParams(new FrameLayout.LayoutParams(widget.getWidth(), widget.getHeight()));
    }

    public int getTargetGridX() {
        return targetGridX;
    }

    public int getTargetGridY() {
        return targetGridY;
    }

    public float getTargetX() {
        return targetX;
    }

    public float getTargetY() {
        return targetY;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by 1 px on each side, half the 2 px stroke, so the stroke stays inside the view's
        // bounds; the radius shrinks by 1 to match, but never below 0.
        float radius = Math.max(0.0f, cornerRadius - 1.0f);
        canvas.drawRoundRect(1.0f, 1.0f, getWidth() - 1.0f, getHeight() - 1.0f, radius, radius, dragPaint);
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the preview keeps its place in the layout.
     */
    public void setPreviewVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
