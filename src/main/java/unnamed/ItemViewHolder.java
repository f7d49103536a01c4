/*
 * View holder that keeps the RecyclerView it was built with and its AppListAdapter, passing the
 * RecyclerView on to ViewHolder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends ViewHolder {
    public final AppListAdapter itemSelector;
    public final RecyclerView recyclerView;

    public ItemViewHolder(RecyclerView recyclerView, AppListAdapter adapter) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        this.itemSelector = adapter;
    }
}
