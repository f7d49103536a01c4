/*
 * Themes the list selector of AbsListView-based views on top of the attributes ViewWidget handles.
 */
package com.ixveza.theme.widget;

import android.view.View;
import android.widget.AbsListView;

import unnamed.IntArrayMarker;

/**
 * Adds the item selector.
 */
@IntArrayMarker(value = {android.R.attr.listSelector})
public class AbsListViewWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        // Calling super first keeps the superclasses' attributes applied. The instanceof check
        // ignores the key on views that are not lists.
        super.applyElementTheme(view, attr, key);
        if (attr == android.R.attr.listSelector && view instanceof AbsListView) {
            ((AbsListView) view).setSelector(getDrawable(view, key));
        }
    }
}
