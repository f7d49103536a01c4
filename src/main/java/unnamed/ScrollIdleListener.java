/*
 * Calls snapToTargetView once a scroll that actually moved the list comes to rest.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerScrollListener {
    public final SnapHelperBase listener;
    /**
     * Set by any nonzero delta and cleared before snapping, so idling without movement never snaps
     * and each movement snaps once.
     */
    public boolean scrolled;

    public ScrollIdleListener(SnapHelperBase listener) {
        this.listener = listener;
        this.scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (newState == 0 && this.scrolled) {
            this.scrolled = false;
            this.listener.snapToTargetView();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        this.scrolled = true;
    }
}
