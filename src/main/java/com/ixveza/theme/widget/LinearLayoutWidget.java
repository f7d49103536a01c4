/*
 * Themes the divider drawable that LinearLayout draws between its children.
 */
package com.ixveza.theme.widget;

import android.view.View;
import android.widget.LinearLayout;

import unnamed.IntArrayMarker;

/**
 * Adds the divider drawn between children.
 */
@IntArrayMarker(value = {android.R.attr.divider})
public class LinearLayoutWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // The drawable is fetched again on each call, so a later theme change can pick up the dark
        // variant.
        if (attr == android.R.attr.divider && view instanceof LinearLayout) {
            ((LinearLayout) view).setDividerDrawable(getDrawable(view, key));
        }
    }
}
