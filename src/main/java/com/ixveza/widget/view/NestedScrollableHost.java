/*
 * Lets a single scrollable child inside a ViewPager2 keep drags along the pager's axis while it
 * can still scroll that way. On a down event, if the child can scroll either way along that axis,
 * the parents are told not to intercept. On later moves past the touch slop, a gesture across the
 * axis frees the parents again, and a gesture along it keeps the block only if the child can
 * scroll in that direction. Only the first child is checked.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.UiUtils;
import unnamed.Preconditions;

public class NestedScrollableHost extends FrameLayout {
    /**
     * Scaled touch slop, set in each constructor; movement must exceed it before any decision is
     * made.
     */
    public int touchSlop = 0;
    /**
     * Position of the down event, the base for the move deltas.
     */
    public float initialX = 0.0F;
    public float initialY = 0.0F;

    public NestedScrollableHost(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    public NestedScrollableHost(Context ctx, AttributeSet ReturnAttr) {
        super(ctx, ReturnAttr);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    private View getChild() {
        return getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    /**
     * Walks up the parents to the nearest ViewPager2, or returns null when there is none, in which
     * case touch handling is left to FrameLayout.
     */
    private ViewPager2 getParentViewPager() {
        ViewParent parent;
        for (parent = getParent(); parent != null && !(parent instanceof ViewPager2); parent = parent.getParent()) {
        }
        return (ViewPager2) parent;
    }

    public final boolean canScroll(float delta, int orientation) {
        // Negated sign: a delta of 30 gives direction -1, so a rightward or downward finger move
        // checks whether the child can scroll toward its start. A zero delta gives 0.
        int direction = (int) Math.signum(-delta);

        boolean result;
        // 0 and 1 are the pager's horizontal and vertical orientations; any other value fails and
        // reports false.
        if (orientation == 0) {
            View child = this.getChild();
            result = child != null && child.canScrollHorizontally(direction);
        } else {
            if (orientation != 1) {
                Preconditions.fail(UiUtils.concatIntString(orientation, "Invalid orientation: "));
                return false;
            }

            View child = this.getChild();
            result = child != null && child.canScrollVertically(direction);
        }

        return result;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();

            // Checks both directions, so a child that cannot scroll at all never blocks its
            // parents.
            if (canScroll(-1.0F, orientation) || canScroll(1.0F, orientation)) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    initialX = ev.getX();
                    initialY = ev.getY();
                    requestDisallowInterceptTouchEvent(true);
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = ev.getX() - initialX;
                    float dy = ev.getY() - initialY;
                    boolean isHorizontal = orientation == 0;
                    // the movement along the pager's own axis counts half
                    float deltaHorizontal = Math.abs(dx) * (isHorizontal ? 0.5F : 1F);
                    float deltaVertical = Math.abs(dy) * (isHorizontal ? 1F : 0.5F);
                    // Example on a horizontal pager with slop 16: dx 30 and dy 20 become 15 and
                    // 20. Only the vertical value passes the slop and it is the larger one, so the
                    // gesture counts as crossing the axis and parents may intercept.
                    if (deltaHorizontal > this.touchSlop || deltaVertical > this.touchSlop) {
                        if (isHorizontal == (deltaVertical > deltaHorizontal ? true : false)) {
                            this.requestDisallowInterceptTouchEvent(false);
                        } else {
                            this.requestDisallowInterceptTouchEvent(
                                this.canScroll(isHorizontal ? dx : dy, orientation)
                            );
                        }
                    }
                }
            }
        }

        // The decisions above only steer the parents; the event itself goes through FrameLayout's
        // default interception.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallow) {
        // Forwards straight to the parent without calling super, so this host's own disallow flag
        // is never set, and requests from the child pass through unchanged.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
