/*
 * Walks layout positions and hands out views, either from a preset list of ViewHolders or, when
 * that list is null, from a ViewRecycler. position holds the next position to serve, and step is
 * the stride added between positions.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutCursor {
    public int anchor;
    public int count;
    public int extra;
    public int firstPosition;
    public int lastPosition;
    public int offset;
    public int position;
    public boolean reversed;
    public int spacing;
    public int step;
    public List views;
    public boolean wrapped;

    /**
     * Moves position to the nearest holder at or past it in the step direction, skipping the given
     * view and removed holders; distance is (layoutPosition - position) * step. E.g. position 5
     * and step -1 with holders at 3 and 7 give distances 2 and -2, so 3 wins; if none is found,
     * position becomes -1.
     */
    public final void updatePositionFrom(View view) {
        View view2 = null;
        int i = Integer.MAX_VALUE;
        for (int i2 = 0; i2 < this.views.size(); i2++) {
            ViewHolder viewHolder = (ViewHolder) this.views.get(i2);
            View view3 = viewHolder.itemView;
            ChildLayoutParams childLayoutParams = (ChildLayoutParams) view3.getLayoutParams();
            if (view3 != view && !childLayoutParams.viewHolder.isRemoved()) {
                int distance = (childLayoutParams.viewHolder.getLayoutPosition() - this.position) * this.step;
                if (distance >= 0 && distance < i) {
                    if (distance == 0) {
                        view2 = viewHolder.itemView;
                        break;
                    } else {
                        i = distance;
                        view2 = viewHolder.itemView;
                    }
                }
            }
        }
        if (view2 == null) {
            this.position = -1;
        } else {
            this.position = ((ChildLayoutParams) view2.getLayoutParams()).viewHolder.getLayoutPosition();
        }
    }

    public final View nextView(ViewRecycler recycler) {
        ChildLayoutParams childLayoutParams;
        List list = this.views;
        // While a list is present the recycler is never used, and a position with no holder
        // returns null.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View view = ((ViewHolder) this.views.get(i)).itemView;
                childLayoutParams = (ChildLayoutParams) view.getLayoutParams();
                if (!childLayoutParams.viewHolder.isRemoved() && this.position == childLayoutParams.viewHolder.getLayoutPosition()) {
                    updatePositionFrom(view);
                    return view;
                }
            }
            return null;
        }
        // Recycler path: fetch the view for position, then advance by step.
        View next = recycler.viewForPosition(this.position);
        this.position += this.step;
        return next;
    }
}
