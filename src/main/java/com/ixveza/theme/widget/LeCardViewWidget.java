/*
 * Sets a LeCardView's card background color from the current theme, on top of the theming its base
 * class gives every view.
 */
package com.ixveza.theme.widget;

import android.view.View;

import com.ixveza.R;
import com.ixveza.widget2.view.LeCardView;


public class LeCardViewWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // Views that are not LeCardView still get the background from super.
        if (view instanceof LeCardView && attr == R.attr.card_background_color) {
            ((LeCardView) view).setCardBackgroundColor(getColor(view, key));
        }
    }

    /**
     * Runs from the base constructor, so the attribute counts in themedAttributes from the first
     * assemble on.
     */
    @Override
    public void initializeLibraryElements() {
        // addThemeElementKey skips duplicates, so keys the base registers stay once.
        super.initializeLibraryElements();
        addThemeElementKey(R.attr.card_background_color);
    }
}
