/*
 * Checks that CardViewWidget records a CardView's cardBackgroundColor in assemble and, on
 * applyTheme, sets the colour for the current ThemeUtils.darkModeKey.
 */
package com.ixveza.theme.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeUtils;

/** Day/night engine: a card's library colour attribute follows the mode. */
@RunWith(RobolectricTestRunner.class)
public class CardViewWidgetTest {
    @After
    public void tearDown() {
        // darkModeKey is static, so it goes back to light after each test even when an assert
        // fails.
        ThemeUtils.darkModeKey = "light";
    }

    @Test
    public void cardColourSwitchesToItsDarkTwin() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(androidx.cardview.R.attr.cardBackgroundColor, "@color/su_white")
                .build();
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        CardViewWidget widget = new CardViewWidget();
        widget.assemble(card, attrs);

        // The card changes only when applyTheme runs after each key change: #303030 in dark mode,
        // #F5F5F5 in light.
        ThemeUtils.darkModeKey = "dark";
        widget.applyTheme(card);
        assertEquals(Color.parseColor("#303030"), card.getCardBackgroundColor().getDefaultColor());
        ThemeUtils.darkModeKey = "light";
        widget.applyTheme(card);
        assertEquals(Color.parseColor("#F5F5F5"), card.getCardBackgroundColor().getDefaultColor());
    }
}
