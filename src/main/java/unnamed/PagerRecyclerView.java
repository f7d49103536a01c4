/*
 * A RecyclerView built for a ViewPager2. It passes touch events through only while the pager's t
 * flag is set, and it reports the pager's G value as both ends of accessibility events.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 viewPager, Context context) {
        super(context);
        this.pager = viewPager;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        ViewPager2 viewPager2 = this.pager;
        viewPager2.u.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.pager;
        // from and to are the same value, so the event covers a single page index.
        accessibilityEvent.setFromIndex(viewPager2.G);
        accessibilityEvent.setToIndex(viewPager2.G);
        viewPager2.u.onRvInitializeAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When t is false, the && stops the super call from running at all, so no touch is
        // intercepted or handled.
        return this.pager.t && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.pager.t && super.onTouchEvent(motionEvent);
    }
}
