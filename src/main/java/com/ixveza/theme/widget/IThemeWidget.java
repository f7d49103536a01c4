package com.ixveza.theme.widget;

import android.util.AttributeSet;
import android.view.View;

/**
 * Themes one kind of view: assemble records which of the view's attributes point at themable
 * resources, applyTheme re-resolves them for the current theme, applyStyle applies a style's.
 */
public interface IThemeWidget {
    void assemble(View view, AttributeSet attrs);

    void applyTheme(View view);

    void applyStyle(View view, int style);
}
