package com.ixveza.widget.lview;

import android.content.Context;
import android.util.AttributeSet;

import com.ruffian.library.widget.RLinearLayout;

/**
 * The rounded frame of a float-map card (float_layout) that holds the map area; the card sets its
 * corner radius through getHelper() to match its own.
 */
public class BackView extends RLinearLayout {

    public BackView(Context context) {
        super(context);
    }

    public BackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
