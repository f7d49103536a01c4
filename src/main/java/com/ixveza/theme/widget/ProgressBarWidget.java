/*
 * Themes the progress drawable of progress bars; SeekBarWidget builds on this class.
 */
package com.ixveza.theme.widget;

import android.view.View;
import android.widget.ProgressBar;

import unnamed.IntArrayMarker;

/**
 * Adds the progress drawable.
 */
@IntArrayMarker(value = {android.R.attr.progressDrawable})
public class ProgressBarWidget extends ViewWidget {
    @Override
    public void applyElementTheme(View view, int attr, int key) {
        super.applyElementTheme(view, attr, key);
        // The instanceof check also accepts SeekBar, which extends ProgressBar, so seek bars get
        // the progress drawable here.
        if (attr == android.R.attr.progressDrawable && view instanceof ProgressBar) {
            ((ProgressBar) view).setProgressDrawable(getDrawable(view, key));
        }
    }
}
