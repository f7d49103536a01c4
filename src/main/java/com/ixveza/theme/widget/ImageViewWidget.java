/*
 * Themes the image of image views; each applyTheme sets a freshly resolved drawable.
 */
package com.ixveza.theme.widget;

import android.view.View;
import android.widget.ImageView;

import unnamed.IntArrayMarker;

/**
 * Adds the image source.
 */
@IntArrayMarker(value = {android.R.attr.src})
public class ImageViewWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // Views that are not ImageView keep only what the superclasses apply.
        if (attr == android.R.attr.src && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(getDrawable(view, key));
        }
    }
}
