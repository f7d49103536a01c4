/*
 * Themes the seek bar thumb; the progress drawable comes from ProgressBarWidget through the super
 * call.
 */
package com.ixveza.theme.widget;

import android.view.View;
import android.widget.SeekBar;

import unnamed.IntArrayMarker;

/**
 * Adds the thumb to the progress drawable.
 */
@IntArrayMarker(value = {android.R.attr.thumb})
public class SeekBarWidget extends ProgressBarWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // The thumb is set only on SeekBar views.
        if (attr == android.R.attr.thumb && view instanceof SeekBar) {
            ((SeekBar) view).setThumb(getDrawable(view, key));
        }
    }
}
