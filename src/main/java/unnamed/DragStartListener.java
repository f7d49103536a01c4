/*
 * On a long press, starts dragging the pressed row through the host's touch helper and shows a
 * sorting tip toast.
 */
package unnamed;

import android.content.Context;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;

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
        // If the host has no RecyclerView, or no view holder is bound at that position, no drag
        // starts, but the toast is still shown.
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                host.touchDelegate.startDrag(holder);
            }
        }
        ToastUtils.show(this.context, R.string.widget_dialog_sort_tips, 1);
    }
}
