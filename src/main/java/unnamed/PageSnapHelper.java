package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ixveza.utils.widget.PGLayoutManager;

/**
 * Snaps a PGLayoutManager to whole pages: after a drag the nearest page start settles on the
 * start edge, a fling moves one page in its direction.
 */
public class PageSnapHelper extends SnapHelper {
    public RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /** Distance of a page's first item from where it rests when its page is shown. */
    public static int distanceToStart(PGLayoutManager manager, View view) {
        if (manager.isReverseHorizontal()) {
            return manager.getDecoratedEndWithMargin(view) - manager.getAvailableExtent();
        }
        int start = manager.orientation == 0 ? manager.getPaddingLeft() : manager.getPaddingTop();
        return manager.getDecoratedStartWithMargin(view) - start;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PGLayoutManager manager = (PGLayoutManager) layoutManager;
        int distance = distanceToStart(manager, targetView);
        return manager.orientation == 0 ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PGLayoutManager manager = (PGLayoutManager) layoutManager;
        View snapView = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child == null || manager.getPosition(child) % manager.itemsPerPage != 0) continue;
            int distance = Math.abs(distanceToStart(manager, child));
            if (distance < best) {
                best = distance;
                snapView = child;
            }
        }
        return snapView;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PGLayoutManager manager = (PGLayoutManager) layoutManager;
        View snapView = findSnapView(manager);
        if (snapView == null || manager.getItemCount() == 0) return RecyclerView.NO_POSITION;
        int velocity = manager.orientation == 0 ? velocityX : velocityY;
        boolean forward = manager.isReverseHorizontal() ? velocity < 0 : velocity > 0;
        int page = manager.getPosition(snapView) / manager.itemsPerPage;
        int distance = distanceToStart(manager, snapView);
        if (manager.isReverseHorizontal()) distance = -distance;
        // The nearest page start lies behind the edge when moving forward (or ahead when moving
        // back): the fling goes on to the next page in its direction.
        if (forward && distance <= 0) {
            page++;
        } else if (!forward && distance > 0) {
            page--;
        }
        int lastPage = (manager.getItemCount() - 1) / manager.itemsPerPage;
        return Math.min(Math.max(page, 0), lastPage) * manager.itemsPerPage;
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null) return null;
        return new PageSmoothScroller(recyclerView, (PGLayoutManager) layoutManager);
    }
}
