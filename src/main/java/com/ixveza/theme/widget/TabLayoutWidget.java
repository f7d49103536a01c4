/*
 * Themes a material TabLayout's tab text colours and selected-indicator colour. Both are
 * registered as library attributes because their ids cannot be listed in a marker.
 */
package com.ixveza.theme.widget;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Adds the tab text colours and the indicator colour (library attributes).
 */
public class TabLayoutWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // The early return comes after super, so views that are not TabLayout still get the
        // inherited attributes.
        if (!(view instanceof TabLayout)) return;
        TabLayout tabLayout = (TabLayout) view;
        if (attr == com.google.android.material.R.attr.tabTextColor) {
            // Text colours take a state list, while the indicator takes one plain colour from
            // getColor.
            tabLayout.setTabTextColors(getColorStateList(view, key));
        } else if (attr == com.google.android.material.R.attr.tabIndicatorColor) {
            tabLayout.setSelectedTabIndicatorColor(getColor(view, key));
        }
    }

    @Override
    public void initializeLibraryElements() {
        super.initializeLibraryElements();
        // addThemeElementKey ignores repeats, so each attribute is kept once even if this method
        // runs again.
        addThemeElementKey(com.google.android.material.R.attr.tabTextColor);
        addThemeElementKey(com.google.android.material.R.attr.tabIndicatorColor);
    }
}
