/*
 * Describes a ViewPager for accessibility. Nodes and events report the ViewPager class name and
 * are marked scrollable only when pager.H is non-null and has more than one page. Nodes list the
 * scroll actions the pager can perform right now. performAccessibilityAction serves those two
 * actions by moving one step from pager.J, but only after the base delegate declines.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ViewPager viewPager;

    public ViewPagerAccessibilityDelegate(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeCompat accessibilityNodeCompat) {
        // The base delegate fills the node first; the steps below then overwrite the class name
        // and the scrollable state.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeCompat.info);
        accessibilityNodeCompat.setClassName(ViewPager.class.getName());
        ViewPager pager = this.viewPager;
        PagerAdapter adapter = pager.H;
        boolean scrollable = true;
        if (adapter == null || adapter.getCount() <= 1) {
            scrollable = false;
        }
        accessibilityNodeCompat.setScrollable(scrollable);
        // Direction 1 checks forward movement and adds action 4096, and direction -1 checks
        // backward movement and adds 8192, so each action is listed only while its move is
        // possible.
        if (pager.canScrollHorizontally(1)) {
            accessibilityNodeCompat.addAction(4096);
        }
        if (pager.canScrollHorizontally(-1)) {
            accessibilityNodeCompat.addAction(8192);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        if (super.performAccessibilityAction(view, action, arguments)) {
            return true;
        }
        ViewPager pager = this.viewPager;
        // Example: with pager.J at 2 and room both ways, action 4096 sets item 3 and 8192 sets
        // item 1. Any other action, or a move the pager can't make, returns false.
        if (action != 4096) {
            if (action != 8192 || !pager.canScrollHorizontally(-1)) return false;
            int item = pager.J - 1;
            pager.setCurrentItem(item);
        } else {
            if (!pager.canScrollHorizontally(1)) return false;
            int item = pager.J + 1;
            pager.setCurrentItem(item);
        }
        return true;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName(ViewPager.class.getName());
        ViewPager viewPager = this.viewPager;
        boolean z = false;
        PagerAdapter adapter = viewPager.H;
        if (adapter != null && adapter.getCount() > 1) {
            z = true;
        }
        accessibilityEvent.setScrollable(z);
        // The item count and the from/to indexes are filled only for event type 4096 with a
        // non-null pager.H, and both indexes are pager.J.
        if (accessibilityEvent.getEventType() != 4096 || (adapter = viewPager.H) == null) {
            return;
        }
        accessibilityEvent.setItemCount(adapter.getCount());
        accessibilityEvent.setFromIndex(viewPager.J);
        accessibilityEvent.setToIndex(viewPager.J);
    }
}
