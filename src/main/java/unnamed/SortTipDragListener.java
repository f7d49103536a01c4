/*
 * Given an adapter position, starts a drag of the item shown there, when the helper's RecyclerView
 * has a view holder for it. It always shows the sort tip toast.
 */
package unnamed;

import android.content.Context;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;

public final class SortTipDragListener implements IntListener {
    public final ItemTouchCallbackHelper helper;
    public final Context context;

    public SortTipDragListener(ItemTouchCallbackHelper itemTouchCallbackHelper, Context ctx) {
        this.helper = itemTouchCallbackHelper;
        this.context = ctx;
    }

    @Override
    public final void onValue(int index) {
        ItemTouchCallbackHelper helper = this.helper;
        RecyclerView recyclerView = helper.recyclerView;

        // With no RecyclerView, or no view holder bound at that position, no drag starts but the
        // toast still shows.
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);

            if (viewHolder != null) {
                helper.touchDelegate.startDrag(viewHolder);
            }
        }

        ToastUtils.showToast(this.context, R.string.widget_dialog_sort_tips, 1);
    }
}
