package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * Stand-in for RWidgetHelper's REditText (com.ruffian.library.widget, JitPack only, not on Maven Central):
 * an AppCompatEditText whose background colour, border, corners and ripple are set through {@link #getHelper()}.
 */
public class REditText extends AppCompatEditText {

    private final RBaseHelper<REditText> helper;

    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<REditText> getHelper() {
        return helper;
    }
}
