/*
 * Accessibility delegate for a RecyclerView that adds the layout manager's node info, actions and
 * events to the defaults. Each path skips the layout manager when no layout manager is set or
 * recyclerView.h() returns true. A separate itemDelegate, built with this delegate, is kept for
 * item views.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAccessibilityDelegate extends x0 {

    public final RecyclerView recyclerView;
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.itemDelegate = new ItemAccessibilityDelegate(this);
    }

    @Override // unnamed.x0
    public void E(View view, AccessibilityNodeCompat node) {
        // The node is first filled by Q's default initialization, and the layout manager then adds
        // its own information to the same node.
        this.Q.onInitializeAccessibilityNodeInfo(view, node.info);
        RecyclerView recyclerView2 = this.recyclerView;
        if (!recyclerView2.h() && recyclerView2.getLayoutManager() != null) {
            LayoutManager layoutManager = recyclerView2.getLayoutManager();
            RecyclerView recyclerView3 = layoutManager.W;
            layoutManager.g0(recyclerView3.F, recyclerView3.r0, node);
        }
    }

    @Override // unnamed.x0
    public final boolean T(View view, int i, Bundle bundle) {
        // The superclass gets the first chance at the action. The layout manager is asked only
        // when the superclass did not handle it, and its answer becomes the result.
        if (super.T(view, i, bundle)) {
            return true;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2.h() || recyclerView2.getLayoutManager() == null) {
            return false;
        }
        return recyclerView2.getLayoutManager().u0(i, bundle);
    }

    @Override // unnamed.x0
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // The h() check uses the delegate's own RecyclerView, but the event is forwarded to the
        // layout manager of the view passed in, and only when that view is a RecyclerView.
        if ((view instanceof RecyclerView) && !this.recyclerView.h()) {
            RecyclerView recyclerView2 = (RecyclerView) view;
            if (recyclerView2.getLayoutManager() != null) {
                recyclerView2.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
            }
        }
    }
}
