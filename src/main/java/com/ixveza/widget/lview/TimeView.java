package com.ixveza.widget.lview;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;

/**
 * A clock label: shows the time of day (hours and minutes, in the system's 12 or 24 hour style);
 * a time-update task asks it for the current text and sets it when it has changed.
 */
public class TimeView extends AppCompatTextView {

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getTime());
    }

    /** The current time as this view shows it. */
    public String getTime() {
        String pattern = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm";
        return DateFormat.format(pattern, new Date()).toString();
    }
}
