/*
 * Click listener for a list row: mode 0 sends the tap to the adapter's item click callback, and
 * any other mode to the child callback registered for the clicked view's id. Both do nothing when
 * the holder reports position -1.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final byte mode;
    public final ViewHolder holder;
    public final BaseListAdapter adapter;

    public ViewClickListener(ViewHolder holder, BaseListAdapter adapter, byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // The position is read at click time rather than stored, so one listener reports
                // the row's position as of each tap.
                int position = holder.getItemPosition();
                if (position != -1) {
                    OnItemClickCallback listener = adapter.itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(adapter, v, position);
                    }
                }
            }
            default -> {
                int position = holder.getItemPosition();
                if (position != -1) {
                    SparseArray array = adapter.childClickListeners;
                    if (array != null) {
                        // Child callbacks are keyed by view id; a null map or a clicked view whose
                        // id has no entry is ignored.
                        OnItemChildClickCallback listener = (OnItemChildClickCallback) array.get(v.getId());
                        if (listener != null) {
                            listener.onItemChildClick(adapter, v, position);
                        }
                    }
                }
            }
        }
    }
}
