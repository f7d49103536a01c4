/*
 * Applies theme values to a TextView's text colors and its four compound drawables, after the
 * inherited background handling has run. Each call handles one attribute: attr picks the setter,
 * and key is passed to getColorStateList or getDrawable to fetch the themed value. The attributes
 * named in the annotation match the cases in the switch. A drawable case replaces one side and
 * passes the other three back as they were read before the switch.
 */
package com.ixveza.theme.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixveza.widget.lview.music.SingleLrcView;

import unnamed.IntArrayMarker;

/**
 * 对文字颜色和复合图片进行处理
 */
@IntArrayMarker(value = {
        android.R.attr.textColor,
        android.R.attr.textColorHint,
        android.R.attr.textColorLink,
        android.R.attr.drawableBottom,
        android.R.attr.drawableTop,
        android.R.attr.drawableLeft,
        android.R.attr.drawableRight})
public class TextViewWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        // The superclass runs first, so a background attribute is still applied to views that the
        // checks below skip.
        super.applyElementTheme(view, attr, key);
        // SingleLrcView is left out of text and drawable theming and gets only what the superclass
        // applies.
        if (view instanceof SingleLrcView) return;
        if (!(view instanceof TextView)) return;

        TextView textView = (TextView) view;
        // Read once before the switch. Indexes 0 to 3 are left, top, right and bottom, and each
        // drawable case reuses three of them unchanged.
        Drawable[] sides = textView.getCompoundDrawables();
        switch (attr) {
            case android.R.attr.textColor:
                // The ColorStateList overload is used, so a theme can give pressed or disabled
                // text a color other than the normal one.
                textView.setTextColor(getColorStateList(textView, key));
                break;
            case android.R.attr.textColorHint:
                textView.setHintTextColor(getColorStateList(textView, key));
                break;
            case android.R.attr.textColorLink:
                textView.setLinkTextColor(getColorStateList(textView, key));
                break;
            // setCompoundDrawables uses the drawable's current bounds, so bounds are set first. It
            // also replaces all four sides, so the other three are handed back as they were.
            case android.R.attr.drawableTop:
                Drawable drawable = getDrawable(textView,key);
                // A drawable whose minimum width and height are 24 gets bounds (0, 0, 24, 24).
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Only index 1, the top slot, is replaced.
                textView.setCompoundDrawables(sides[0],drawable,sides[2],sides[3]);
                break;
            case android.R.attr.drawableBottom:
                Drawable drawable2 = getDrawable(textView,key);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                // Only index 3, the bottom slot, is replaced.
                textView.setCompoundDrawables(sides[0],sides[1],sides[2],drawable2);
                break;
            case android.R.attr.drawableLeft:
                Drawable drawable3 = getDrawable(textView,key);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                // Index 0 is the absolute left side, not the start side.
                textView.setCompoundDrawables(drawable3,sides[1],sides[2],sides[3]);
                break;
            case android.R.attr.drawableRight:
                Drawable drawable4 = getDrawable(textView,key);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                // Only index 2, the right slot, is replaced.
                textView.setCompoundDrawables(sides[0],sides[1],drawable4,sides[3]);
                break;
            default:

                break;
        }
    }
}
