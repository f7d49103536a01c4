/*
 * Lays out each WidgetInfo of a list as one row and wires the row's children to listeners picked
 * by view id. Listeners are attached once, when a holder is created, and each one looks up the
 * row's position only when the event fires. This lets a reused or moved holder report its current
 * place. Binding then only copies the item's name, icon and check flag into the row.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.widget2.model.WidgetInfo;

import java.util.List;

/**
 * The widgets of a group, one row each: its icon, name and an added check box. A tap on a child
 * with an id in clickListeners goes to that listener (ItemViewClickListener), a long press to an
 * OnItemLongPressListener; a touch on a child with an id in dragListeners hands the row's position
 * to that IntListener.
 */
public final class WidgetListAdapter extends BaseListAdapter {
    /**
     * Maps a child view id to an ItemViewClickListener or an OnItemLongPressListener; it is read
     * only in onCreateViewHolder, so it must be filled before the first rows are made.
     */
    public SparseArray clickListeners;
    /**
     * Maps a child view id to an IntListener; every value is cast to IntListener, so any other
     * kind fails when a holder is created.
     */
    public SparseArray dragListeners;
    public CardListDialog callback;

    public WidgetListAdapter(List items) {
        super(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        WidgetItemHolder holder = new WidgetItemHolder(
                LayoutInflater.from(context).inflate(R.layout.item_widget_group, parent, false));
        // A null map skips the loop; a listener of any other type is left unattached.
        for (int i = 0; clickListeners != null && i < clickListeners.size(); i++) {
            Object listener = clickListeners.valueAt(i);
            View child = holder.findView(clickListeners.keyAt(i));
            // Ids with no view in this row's layout are skipped rather than failing.
            if (child == null) {
                continue;
            }
            if (listener instanceof ItemViewClickListener) {
                child.setOnClickListener(v -> {
                    // The position is read at tap time, not captured at creation; NO_POSITION (row
                    // removed or not yet laid out) drops the tap.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ((ItemViewClickListener) listener).onItemCheckChanged(this, v, position);
                    }
                });
            } else if (listener instanceof OnItemLongPressListener) {
                child.setOnLongClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    ((OnItemLongPressListener) listener).onItemLongPress(this, v, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                });
            }
        }
        for (int i = 0; dragListeners != null && i < dragListeners.size(); i++) {
            IntListener listener = (IntListener) dragListeners.valueAt(i);
            View child = holder.findView(dragListeners.keyAt(i));
            if (child != null) {
                // Only ACTION_DOWN with a valid position reports, so one touch reports once, not
                // on each move.
                child.setOnTouchListener((v, event) -> {
                    int position = holder.getBindingAdapterPosition();
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && position != RecyclerView.NO_POSITION) {
                        listener.onValue(position);
                    }
                    // Returning false leaves the touch to the child's own handling, such as its
                    // click.
                    return false;
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Object item) {
        // The check box shows the item's isCheck flag, the same flag
        // WidgetGroupStore.saveSelection keeps.
        WidgetItemHolder row = (WidgetItemHolder) holder;
        WidgetInfo info = (WidgetInfo) item;
        row.nameText.setText(info.getName());
        row.iconView.setImageResource(info.getIcon());
        row.addCheckBox.setChecked(info.isCheck());
    }
}
