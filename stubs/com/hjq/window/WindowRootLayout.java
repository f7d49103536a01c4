package com.hjq.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for EasyWindow's WindowRootLayout (com.hjq.window, not served by Maven Central): the root
 * FrameLayout a floating window's content sits in. The code reads only plain View state (scroll offsets).
 */
public class WindowRootLayout extends FrameLayout {

    public WindowRootLayout(Context context) {
        super(context);
    }

    public WindowRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
