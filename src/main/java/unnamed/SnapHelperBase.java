/*
 * Snaps a RecyclerView so that a chosen item view settles in place. attachToRecyclerView unhooks
 * any previous view, registers a scroll listener, installs this helper as the fling listener,
 * creates a decelerating Scroller and snaps once right away. snapToTargetView asks the subclass
 * for the view to align and for the remaining distance, and scrolls only when that distance is
 * nonzero.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

/**
 * SnapHelper 基类：绑定 RecyclerView 后注册滚动监听和 fling 监听，并在绑定时吸附到目标视图。
 */
public abstract class SnapHelperBase extends OnFlingListenerBase {
    public RecyclerView recyclerView;
    public Scroller scroller;
    public final ScrollIdleListener scrollListener = new ScrollIdleListener(this);

    /**
     * 布局管理器不提供滚动方向时返回 null
     */
    public SmoothScrollerBase createScroller(RecyclerLayoutManager layoutManager) {
        // The ScrollerAnimation takes the context of recyclerView, so a view must already be
        // attached when this runs.
        if (!(layoutManager instanceof PointProvider)) {
            return null;
        }
        return new ScrollerAnimation(this, recyclerView.getContext(), (byte) 1);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Re-attaching the same view returns early, so its listeners are not registered twice.
        if (this.recyclerView == recyclerView) {
            return;
        }

        final ScrollIdleListener scrollListener = this.scrollListener;
        // The old view loses the scroll listener and has its fling listener cleared before the
        // field moves on.
        if (this.recyclerView != null) {
            RecyclerView previous = this.recyclerView;
            Collection listeners = previous.t0;
            if (listeners != null) {
                listeners.remove(scrollListener);
            }
            this.recyclerView.setOnFlingListener(null);
        }

        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            // A view that already has another fling listener is refused with an illegal-state
            // error.
            if (this.recyclerView.getOnFlingListener() == null) {
                RecyclerView current = this.recyclerView;
                current.P(scrollListener);
                this.recyclerView.setOnFlingListener(this);
                this.scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
                this.snapToTargetView();
            } else {
                Preconditions.throwIllegalState("An instance of OnFlingListener already set.");
            }
        }
    }

    public final void snapToTargetView() {
        if (this.recyclerView != null) {
            RecyclerLayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View targetSnapView = this.findSnapView(layoutManager);
                if (targetSnapView != null) {
                    int[] distance = this.calculateDistanceToFinalSnap(layoutManager, targetSnapView);
                    int dx = distance[0];
                    // For example, a distance of {0, 0} means the target view is already aligned,
                    // so nothing is passed to the RecyclerView.
                    if (dx != 0 || distance[1] != 0) {
                        this.recyclerView.m0(dx, distance[1], false);
                        return;
                    }
                }
            }
        }

    }

    /**
     * 返回需要对齐的目标视图，没有时返回 null
     */
    public abstract View findSnapView(RecyclerLayoutManager layoutManager);

    public abstract int[] calculateDistanceToFinalSnap(RecyclerLayoutManager layoutManager, View view);

    public abstract int findTargetSnapPosition(RecyclerLayoutManager layoutManager, int velocityX, int velocityY);
}
