/*
 * A ListView whose touch handling can be switched off through setTouchLocked, which always reports
 * itself scrollable with an estimated scroll distance, and which fills an AT_MOST height exactly.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import unnamed.ScrollController;

public class FileListView extends ListView implements ScrollController {

    public boolean touchLocked;

    public FileListView(Context context) {
        super(context);
    }

    public FileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FileListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTouchLocked(boolean locked) {
        touchLocked = locked;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public int getScrollDistance() {
        // Assumes every row is as tall as the first visible one. For example, 100 px rows with
        // position 3 and a top of -40 give 300 + 40 = 340; an empty list gives 0.
        View child = getChildAt(0);
        return child == null ? 0 : (child.getHeight() * getFirstVisiblePosition()) + (-child.getTop());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height becomes EXACTLY the same size, so the list fills its whole allowance.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch returns false, so it is not consumed here.
        return touchLocked ? false : super.onTouchEvent(event);
    }
}
