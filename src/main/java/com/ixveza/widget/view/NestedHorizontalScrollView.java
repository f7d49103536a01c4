/*
 * Passes each horizontal finger drag to a nested scrolling parent after the scroll view has
 * handled the event itself. A down event starts a touch-type nested scroll, each move offers the
 * distance to the parent first and passes on what is left as unconsumed scroll, and lifting or
 * cancelling ends it. lastTouchX carries the previous x from one move event to the next.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.core.view.NestedScrollingChildHelper;

/**
 * HorizontalScrollView that also reports its horizontal drags to a nested scrolling parent through
 * NestedScrollingChildHelper.
 */
public class NestedHorizontalScrollView extends HorizontalScrollView {
    public final NestedScrollingChildHelper childHelper;
    /**
     * Despite its name, this receives the window offset from both dispatch calls; the move step
     * corrects lastTouchX by its x.
     */
    public final int[] consumedOffset;
    public int lastTouchX;
    /**
     * Receives how much the parent consumed during the pre-scroll; index 0 is the x part.
     */
    public final int[] scrollOffset;

    public NestedHorizontalScrollView(Context context) {
        this(context, null);
    }

    public NestedHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrollOffset = new int[2];
        this.consumedOffset = new int[2];
        this.childHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
        // 2 is OVER_SCROLL_NEVER.
        this.setOverScrollMode(2);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The scroll view handles the event first, and its result is returned unchanged whatever
        // the nested dispatch does.
        boolean isHaveTouch = super.onTouchEvent(motionEvent);

        int action = motionEvent.getActionMasked();
        int pointX = (int) motionEvent.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = pointX;
                // Axis 1 is horizontal; type 0 is a touch scroll.
                this.childHelper.startNestedScroll(1, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left. Moving from x 100 to 80 gives 20, and if
                // the parent consumes 5 of it, only 15 is passed on as unconsumed.
                int offsetX = this.lastTouchX - pointX;
                if (this.childHelper.dispatchNestedPreScroll(offsetX, 0, this.scrollOffset, this.consumedOffset, 0)) {
                    offsetX -= this.scrollOffset[0];
                }

                this.lastTouchX = pointX - this.consumedOffset[0];
                if (offsetX != 0) {
                    this.childHelper.dispatchNestedScroll(0, 0, offsetX, 0, this.consumedOffset, 0, null);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.childHelper.stopNestedScroll(0);
                break;
        }

        return isHaveTouch;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }
}
