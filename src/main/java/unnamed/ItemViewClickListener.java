package unnamed;

import android.view.View;

/** A tap on a child view of a list row, with the adapter and the row's position. */
public interface ItemViewClickListener {
    void onItemCheckChanged(BaseListAdapter adapter, View view, int position);
}
