package com.ixveza.theme.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;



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
        assertEquals(0xFF303030, ((ColorDrawable) view.getBackground()).getColor());

        ThemeUtils.darkModeKey = "light";
        widget.applyTheme(view);
        assertEquals(0xFFE0E0E0, ((ColorDrawable) view.getBackground()).getColor());
    }
}
