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

    /**
     * Starts a drag on the item at index only when its flags allow dragging and it still sits in
     * the touch helper's RecyclerView. The sort tip toast is shown in every case.
     */
    @Override
    public final void onValue(int index) {
        ItemTouchCallbackHelper helper = this.helper;
        RecyclerView recyclerView = helper.recyclerView;

        if (recyclerView != null) {
            // With no RecyclerView or no holder at index, only the toast is shown.
            ViewHolder viewHolder = recyclerView.o(index);

            if (viewHolder != null) {
                RecyclerTouchHelper touchHelper = helper.touchDelegate;
                ItemTouchCallbackHelper callback = touchHelper.callback;
                RecyclerView touchRecyclerView = touchHelper.recyclerView;
                int flags = ItemTouchCallbackHelper.flipFlagsForLtr(callback.getMovementFlags(touchRecyclerView, viewHolder),
                        touchRecyclerView.getLayoutDirection());

                // Drag directions are kept in the third byte of the movement flags.
                if ((flags & 16711680) != 0 && viewHolder.itemView.getParent() == touchHelper.recyclerView) {
                    VelocityTracker tracker = touchHelper.tracker;

                    if (tracker != null) {
                        // The old tracker is recycled before a new one replaces it, so only one is
                        // held.
                        tracker.recycle();
                    }

                    touchHelper.tracker = VelocityTracker.obtain();
                    touchHelper.touchY = 0.0F;
                    touchHelper.touchX = 0.0F;
                    touchHelper.startDrag(viewHolder, 2);
                }
            }
        }

        ToastUtils.showToast(this.context, R.string.widget_dialog_sort_tips, 1);
    }
}
