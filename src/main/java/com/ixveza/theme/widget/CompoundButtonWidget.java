/*
 * Themes the button drawable of compound buttons on top of TextViewWidget's attributes.
 */
package com.ixveza.theme.widget;

import android.view.View;
import android.widget.CompoundButton;

import unnamed.IntArrayMarker;

/**
 * Adds the check mark drawable.
 */
@IntArrayMarker(value = {android.R.attr.button})
public class CompoundButtonWidget extends TextViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // Only CompoundButton has setButtonDrawable, so other views handled by this widget ignore
        // the key.
        if (attr == android.R.attr.button && view instanceof CompoundButton) {
            ((CompoundButton) view).setButtonDrawable(getDrawable(view, key));
        }
    }
}
