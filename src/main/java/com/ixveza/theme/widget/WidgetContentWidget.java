/*
 * Themes WidgetContent views. Besides the inherited background, it applies the card background
 * color attribute, and it registers that attribute as a theme key during library setup. Views of
 * other types get only the superclass handling.
 */
package com.ixveza.theme.widget;

import android.view.View;

import com.ixveza.R;
import com.ixveza.widget.lview.WidgetContent;

public class WidgetContentWidget extends ViewWidget {

    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);

        if (view instanceof WidgetContent){
            WidgetContent valueWidgetContent =
                    (WidgetContent) view;
            if (attr == R.attr.card_background_color) {
                valueWidgetContent.setCardBackgroundColor(getColor(valueWidgetContent, key));
            }
        }
    }
    @Override
    public void initializeLibraryElements()
    {
        super.initializeLibraryElements();
        // Added after the inherited keys, so this widget covers them plus the card color.
        addThemeElementKey(R.attr.card_background_color);//卡片背景色
    }
}
