/*
 * Themes the CardView background as a colour state list, on top of the attributes ViewWidget
 * handles.
 */
package com.ixveza.theme.widget;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Adds the card colour, a library attribute, so it is registered in initializeLibraryElements.
 */
public class CardViewWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // getColorStateList goes through the base resolve, so in dark mode a colour "x" is
        // replaced by "x_dark" when that resource exists.
        if (attr == androidx.cardview.R.attr.cardBackgroundColor && view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(getColorStateList(view, key));
        }
    }

    @Override
    public void initializeLibraryElements() {
        // Super registers any parent attributes first; addThemeElementKey drops repeats.
        super.initializeLibraryElements();
        addThemeElementKey(androidx.cardview.R.attr.cardBackgroundColor);
    }
}
