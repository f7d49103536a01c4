package unnamed;

import android.view.View;

/** A long press on a child view of a list row, with the adapter and the row's position. */
public interface OnItemLongPressListener {
    void onItemLongPress(BaseListAdapter adapter, View view, int position);
}
