package unnamed;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.utils.widget.PGLayoutManager;

/**
 * Scrolls a PGLayoutManager to a page: a page's first item lines up with the start edge, its last
 * item (backward scrolls) with the end edge. The speed is minScrollDistance ms per inch and one
 * scroll step never takes longer than maxDistance ms.
 */
public class PageSmoothScroller extends LinearSmoothScroller {
    public final RecyclerView recyclerView;
    public final PGLayoutManager layoutManager;

    public PageSmoothScroller(RecyclerView recyclerView, PGLayoutManager layoutManager) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.getPoint(targetPosition);
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        int position = layoutManager.getPosition(targetView);
        boolean pageStart = position % layoutManager.itemsPerPage == 0;
        int dx = 0;
        int dy = 0;
        if (layoutManager.orientation == 0) {
            // Right-to-left pages start at the right edge.
            boolean toStart = pageStart != layoutManager.isReverseHorizontal();
            dx = calculateDxToMakeVisible(targetView, toStart ? SNAP_TO_START : SNAP_TO_END);
        } else {
            dy = calculateDyToMakeVisible(targetView, pageStart ? SNAP_TO_START : SNAP_TO_END);
        }
        int time = calculateTimeForDeceleration((int) Math.sqrt(dx * dx + dy * dy));
        if (time > 0) {
            action.update(-dx, -dy, time, mDecelerateInterpolator);
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return layoutManager.minScrollDistance / displayMetrics.densityDpi;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return Math.min(layoutManager.maxDistance, super.calculateTimeForScrolling(dx));
    }
}
