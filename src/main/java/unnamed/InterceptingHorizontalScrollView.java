/*
 * Horizontal scroller that hands a drag back to its parent once it reaches an edge it cannot
 * scroll past. dispatchTouchEvent tracks move deltas; when the content cannot move further in the
 * drag's direction it sets interceptDisabled and re-allows parent interception, and
 * requestDisallowInterceptTouchEvent then ignores disallow requests until the gesture ends.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.ixveza.widget.view.NestedHorizontalScrollView;

public final class InterceptingHorizontalScrollView extends NestedHorizontalScrollView {
    /**
     * Stays set for the rest of a gesture once an edge is hit; cleared on down, up and cancel.
     */
    public boolean interceptDisabled;
    public float lastTouchX2;

    public InterceptingHorizontalScrollView(Context context) {
        super(context);
    }

    // At either scroll edge, lets the parent intercept the gesture again.
    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // On a down the movement baseline resets and a new gesture starts with the flag clear.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.lastTouchX2 = motionEvent.getX();
            this.interceptDisabled = false;
        } else if (actionMasked == 1) {
            this.interceptDisabled = false;
        } else if (actionMasked != 2) {
            if (actionMasked == 3) {
                this.interceptDisabled = false;
            }
        } else {
            // A negative delta means the finger moved left, which would scroll the content right,
            // hence direction 1. E.g. x going from 200 to 190 gives -10; at the right end the
            // parent may take over.
            float x = motionEvent.getX() - this.lastTouchX2;
            this.lastTouchX2 = motionEvent.getX();
            if (x < 0.0f && !canScrollHorizontally(1)) {
                this.interceptDisabled = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            } else if (x > 0.0f && !canScrollHorizontally(-1)) {
                this.interceptDisabled = true;
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Every event still reaches the normal scroll handling.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public final void requestDisallowInterceptTouchEvent(boolean z) {
        // Only disallow requests are dropped; allow requests always pass through.
        if (z && this.interceptDisabled) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(z);
    }
}
