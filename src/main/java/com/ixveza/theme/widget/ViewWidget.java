/*
 * Base widget that themes the background: for that attr it fetches a drawable by key and sets it
 * on the view, after the superclass has run.
 */
package com.ixveza.theme.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.IntArrayMarker;

@IntArrayMarker(value = {android.R.attr.background})
public class ViewWidget extends AbstractThemeWidget {


    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        if (attr == android.R.attr.background) {
            Drawable drawable = getDrawable(view, key);
            view.setBackground(drawable);
        }
    }

}
