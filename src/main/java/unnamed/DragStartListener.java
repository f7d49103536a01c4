package unnamed;

import android.content.Context;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;

/**
 * A long press starts a drag on the pressed item. The sort tip toast is shown every time, even
 * when no drag starts.
 */
public final class DragStartListener implements OnItemLongPressListener {
    public final Context context;
    public final ItemTouchCallbackHelper host;

    public DragStartListener(ItemTouchCallbackHelper host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onItemLongPress(BaseListAdapter adapter, View view, int position) {
        ItemTouchCallbackHelper host = this.host;
        RecyclerView recyclerView = host.recyclerView;
        if (recyclerView != null) {
            ViewHolder holder = recyclerView.o(position);
            if (holder != null) {
                RecyclerTouchHelper touchHelper = host.touchHelper;
                ItemTouchCallbackHelper callback = touchHelper.callback;
                RecyclerView recyclerView2 = touchHelper.recyclerView;
                // Start a drag only if the item has drag flags and is still attached
                if ((ItemTouchCallbackHelper.toAbsoluteFlags(callback.getMovementFlags(recyclerView2, holder), recyclerView2.getLayoutDirection()) & 16711680) != 0 && holder.itemView.getParent() == touchHelper.recyclerView) {
                    VelocityTracker velocityTracker = touchHelper.velocityTracker;
                    if (velocityTracker != null) {
                        // Any previous tracker is recycled before a new one is obtained. dx and dy
                        // are reset so the drag starts from zero offset.
                        velocityTracker.recycle();
                    }
                    touchHelper.velocityTracker = VelocityTracker.obtain();
                    touchHelper.dx = 0.0f;
                    touchHelper.dy = 0.0f;
                    touchHelper.select(holder, 2);
                }
            }
        }
        ToastUtils.show(this.context, R.string.widget_dialog_sort_tips, 1);
    }
}
