package unnamed;

import android.view.View;

/** Told when the item at position of a BaseListAdapter is tapped. */
public interface ItemClickListener {
    void onItemClick(BaseListAdapter adapter, View view, int position);
}
