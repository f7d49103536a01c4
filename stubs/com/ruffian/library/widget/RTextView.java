package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget, JitPack only, not on Maven Central):
 * a TextView whose background colour, border, corners and ripple are set through {@link #getHelper()}.
 */
public class RTextView extends TextView {

    private final RBaseHelper<RTextView> helper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<RTextView> getHelper() {
        return helper;
    }
}
