/*
 * Checks ViewWidget and TextViewWidget: each records a view's themable attributes from an
 * AttributeSet in assemble and applies them again in applyTheme, with ThemeUtils.darkModeKey
 * choosing the mode. The first test flips the key and reads the background colour; the second
 * checks that left and right compound drawables both remain after applyTheme.
 */
package com.ixveza.theme.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeUtils;

/**
 * The theme engine records a view's themable background at inflation and, on each theme switch,
 * gives it the resource of the current mode (the "_dark" twin in dark mode).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewWidgetTest {

    @After
    public void lightAgain() {
        // The static key is reset so a failed dark-mode assert cannot leave later tests in dark
        // mode.
        ThemeUtils.darkModeKey = "light";
    }

    @Test
    public void backgroundFollowsTheDayNightMode() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@color/bg_card")
                .build();
        View view = new View(context);
        ViewWidget widget = new ViewWidget();
        widget.assemble(view, attrs);

        ThemeUtils.darkModeKey = "dark";
        widget.applyTheme(view);
        // In dark mode @color/bg_card resolves to 0xFF303030; back in light mode it gives
        // 0xFFE0E0E0.
        assertEquals(0xFF303030, ((ColorDrawable) view.getBackground()).getColor());

        ThemeUtils.darkModeKey = "light";
        widget.applyTheme(view);
        assertEquals(0xFFE0E0E0, ((ColorDrawable) view.getBackground()).getColor());
    }

    // Theming a TextView's left and right compound drawables leaves it with both.
    @Test
    public void themedCompoundDrawablesKeepBothSides() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableLeft, "@drawable/baseline_home_50")
                .addAttribute(android.R.attr.drawableRight, "@drawable/baseline_apps_50")
                .build();
        TextView view = new TextView(context);
        TextViewWidget widget = new TextViewWidget();
        widget.assemble(view, attrs);

        // TextView.getCompoundDrawables returns left, top, right, bottom, so indexes 0 and 2 are
        // the two sides that were set.
        widget.applyTheme(view);
        assertNotNull(view.getCompoundDrawables()[0]);
        assertNotNull(view.getCompoundDrawables()[2]);
    }
}
