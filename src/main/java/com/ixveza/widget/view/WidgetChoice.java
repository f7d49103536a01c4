/*
 * Deprecated plain View with no drawing, layout or input code of its own; its three constructors
 * chain down to the three-argument View constructor.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class WidgetChoice extends View {

    public WidgetChoice(Context context) {
        this(context, null);
    }

    public WidgetChoice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetChoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
