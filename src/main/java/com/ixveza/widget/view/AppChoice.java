/*
 * A deprecated plain View with no behaviour of its own; both shorter constructors chain into the
 * three-argument one with null attributes and zero style.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class AppChoice extends View {

    public AppChoice(Context context) {
        this(context, null);
    }

    public AppChoice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppChoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
