/*
 * Themes ListView dividers, with the selector coming from AbsListViewWidget.
 */
package com.ixveza.theme.widget;

import android.view.View;
import android.widget.ListView;

import unnamed.IntArrayMarker;

/**
 * Adds the divider to the selector.
 */
@IntArrayMarker(value = {android.R.attr.divider})
public class ListViewWidget extends AbsListViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        // Super handles listSelector; themedAttributes walks both class markers, so both
        // attributes are recorded.
        super.applyElementTheme(view, attr, key);
        if (attr == android.R.attr.divider && view instanceof ListView) {
            ((ListView) view).setDivider(getDrawable(view, key));
        }
    }
}
