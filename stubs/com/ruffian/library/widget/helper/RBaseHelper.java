package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Stand-in for RWidgetHelper's view helper (com.ruffian.library.widget, JitPack only, not on Maven Central):
 * gives a view a rounded background colour, a border and a ripple, drawn with a GradientDrawable. Only the
 * setters the code calls; of the XML attributes only a plain android:background colour is read, as the
 * starting background colour.
 */
public class RBaseHelper<T extends View> {

    protected final T view;
    private final GradientDrawable background = new GradientDrawable();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    private final float[] radii = new float[8];
    private int borderWidth;
    private int borderColor;
    private int rippleColor;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        this.view = view;
        borderPaint.setStyle(Paint.Style.STROKE);
        if (view.getBackground() instanceof ColorDrawable) {
            background.setColor(((ColorDrawable) view.getBackground()).getColor());
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                float r = radii[0];
                boolean same = true;
                for (float x : radii) {
                    same &= x == r;
                }
                if (same) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
                } else {
                    outline.setRect(0, 0, v.getWidth(), v.getHeight());
                }
            }
        });
        apply();
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        background.setColor(color);
        return apply();
    }

    /** Same as {@link #setBackgroundColorNormal(int)}. */
    public RBaseHelper<T> setBackgroundColor(int color) {
        return setBackgroundColorNormal(color);
    }

    public RBaseHelper<T> setBorderColorNormal(int color) {
        borderColor = color;
        return apply();
    }

    public RBaseHelper<T> setBorderWidthNormal(int width) {
        borderWidth = width;
        return apply();
    }

    /** One radius for all four corners, in pixels. */
    public RBaseHelper<T> setCornerRadius(float radius) {
        return setCornerRadius(radius, radius, radius, radius);
    }

    public RBaseHelper<T> setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        background.setCornerRadii(radii.clone());
        view.invalidateOutline();
        return apply();
    }

    /** Colour of the touch ripple drawn over the background; 0 for none. */
    public RBaseHelper<T> setRippleColor(int color) {
        rippleColor = color;
        return apply();
    }

    /** Re-clips the view to its rounded corners after a layout change. */
    public void onLayout(boolean changed) {
        if (changed) {
            view.invalidateOutline();
        }
    }

    /** Draws the border over the view's content, so that children do not hide it. */
    public void draw(Canvas canvas) {
        if (borderWidth <= 0 || borderColor == 0) {
            return;
        }
        float half = borderWidth / 2f;
        rect.set(half, half, view.getWidth() - half, view.getHeight() - half);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        canvas.drawPath(path, borderPaint);
    }

    private RBaseHelper<T> apply() {
        background.setStroke(borderWidth, borderColor);
        Drawable d = rippleColor == 0 ? background
                : new RippleDrawable(ColorStateList.valueOf(rippleColor), background, null);
        view.setBackground(d);
        view.setClipToOutline(radii[0] > 0);
        return this;
    }
}
