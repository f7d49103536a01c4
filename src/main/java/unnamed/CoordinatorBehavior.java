/*
 * Supplies do-nothing defaults for coordinator layout callbacks: touch handling, nested scrolling,
 * saved state, measuring and layout, view dependencies, inset dodging and child rectangle
 * requests, plus three state hooks of its own. Every boolean hook here returns false and every
 * void hook has an empty body, so a subclass overrides only the callbacks it needs and gets
 * neutral answers for the rest. The class declares no fields and no abstract methods, so it keeps
 * no state and needs no call order.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    /**
     * The event is not inspected. Both touch hooks return false for every event, so a subclass
     * that wants a gesture has to override them.
     */
    public boolean onInterceptTouchEvent(
            final CoordinatorLayout parent, final View child, final MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(
            final CoordinatorLayout parent, final View child, final MotionEvent ev) {
        return false;
    }

    /**
     * Returns false whatever the axes or type, and the pre-scroll, scroll and stop hooks below are
     * all empty.
     */
    public boolean onStartNestedScroll(
            final CoordinatorLayout coordinatorLayout,
            final View child,
            final View directTargetChild,
            final View target,
            final int axes,
            final int type) {
        return false;
    }

    /**
     * Consumes nothing, so the scrolling target keeps its whole pre-scroll. Note that type comes
     * before dx and dy.
     */
    public void onNestedPreScroll(
            final CoordinatorLayout coordinatorLayout,
            final View child,
            final int type,
            final int dx,
            final int dy,
            final int[] consumed) {}

    /**
     * The consumed array is left exactly as the caller filled it.
     */
    public void onNestedScroll(
            final CoordinatorLayout coordinatorLayout,
            final View child,
            final View target,
            final int dxConsumed,
            final int dyConsumed,
            final int[] consumed,
            final int type) {}

    public void onStopNestedScroll(
            final CoordinatorLayout coordinatorLayout,
            final View child,
            final View coordinatorChild,
            final int type) {}

    public void onRestoreInstanceState(final View child, final Parcelable state) {}

    /**
     * Returns the shared EMPTY_STATE object rather than null, so a caller always gets a non-null
     * Parcelable; onRestoreInstanceState ignores the state it is given.
     */
    public Parcelable onSaveInstanceState(final View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * Neither layout nor measurement is done here; both hooks return false without touching the
     * child.
     */
    public boolean onLayoutChild(
            final CoordinatorLayout coordinatorLayout,
            final View child,
            final int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(
            final CoordinatorLayout parent,
            final View child,
            final int parentWidthMeasureSpec,
            final int widthUsed,
            final int parentHeightMeasureSpec) {
        return false;
    }

    public boolean layoutDependsOn(final View parent, final View dependency) {
        return false;
    }

    public boolean onDependentViewChanged(
            final CoordinatorLayout coordinatorLayout,
            final View child,
            final View directTargetChild) {
        return false;
    }

    public void onDetachedFromLayoutParams(final CoordinatorLayout parent, final View child) {}

    public boolean getInsetDodgeRect(final Rect rect, final View childInTree) {
        return false;
    }

    public boolean onRequestChildRectangleOnScreen(
            final CoordinatorLayout coordinatorLayout,
            final View child,
            final Rect rectangle,
            final boolean immediate) {
        return false;
    }

    /**
     * restoreState and resetState do nothing, and isDirty reports false for any child.
     */
    public void restoreState(final BehaviorState state) {}

    public void resetState() {}

    public boolean isDirty(final View child) {
        return false;
    }
}
