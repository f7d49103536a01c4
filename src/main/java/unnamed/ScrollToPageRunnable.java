package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.utils.widget.PGLayoutManager;

/**
 * The second step of a long page jump: after the layout manager has jumped close to the target,
 * the rest is scrolled smoothly to position.
 */
public final class ScrollToPageRunnable implements Runnable {
    public final int position;
    public final PGLayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public ScrollToPageRunnable(int position, PGLayoutManager layoutManager, RecyclerView recyclerView) {
        this.position = position;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        PageSmoothScroller scroller = new PageSmoothScroller(recyclerView, layoutManager);
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
