package com.hjq.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for EasyWindow's WindowRootLayout (com.hjq.window, not served by Maven Central): the root
 * FrameLayout a floating window's content sits in. As EasyWindow's does, it hands every touch to its
 * touch listener (the window's drag handling, which passes touches on to the children itself) before
 * its children; without a listener its children get them as usual. The code otherwise reads only plain
 * View state (scroll offsets).
 */
public class WindowRootLayout extends FrameLayout {

    private OnTouchListener touchListener;

    public WindowRootLayout(Context context) {
        super(context);
    }

    public WindowRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return touchListener != null ? touchListener.onTouch(this, event) : super.dispatchTouchEvent(event);
    }
}
