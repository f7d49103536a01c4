/*
 * Long-click listener for list items that works in one of two modes chosen by type. Mode 0 lets
 * the adapter's filter decide whether the press is consumed. Any other mode looks up an
 * IntListener on the adapter by the clicked view's id, passes it the holder's position, and never
 * consumes the press.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final byte type;
    public final BaseListAdapter host;
    public final ViewHolder holder;

    public ItemLongClickListener(ViewHolder holder, BaseListAdapter host, byte type) {
        this.type = type;
        this.holder = holder;
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.type) {
            case 0:
                boolean accept;
                ViewHolder viewHolder = this.holder;
                BaseListAdapter listAdapter = this.host;
                int adapterPosition = viewHolder.getPosition();
                boolean handled = false;
                // A position of -1 means the holder has none, so the press is left unhandled.
                if (adapterPosition != -1) {
                    // Throws NullPointerException if no view was passed, before any listener runs.
                    v.getClass();
                    ItemLongClickHandler itemFilter = listAdapter.filter;
                    if (itemFilter != null) {
                        accept = itemFilter.accept(listAdapter, adapterPosition);
                    } else {
                        accept = false;
                    }
                    handled = accept;
                }
                return handled;
            default:
                ViewHolder viewHolder2 = this.holder;
                BaseListAdapter adapter = this.host;
                int adapterPosition2 = viewHolder2.getPosition();
                if (adapterPosition2 == -1) {
                    return false;
                }
                v.getClass();
                SparseArray<IntListener> sparseArray = adapter.listeners;
                if (sparseArray == null) {
                    return false;
                }
                IntListener intListener = sparseArray.get(v.getId());
                if (intListener != null) {
                    intListener.onValue(adapterPosition2);
                }
                // Returning false lets other long-click handling go ahead even after the listener
                // has run.
                return false;
        }
    }
}
