/*
 * Lists the host menu's non-action items while leaving out the expanded item. It keeps that item's
 * index in checkedIndex, and getCount and getItem both adjust around it. The index must be synced
 * again whenever the menu changes. notifyDataSetChanged does this before telling observers.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixveza.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final a91 menuHost;
    /**
     * Equals -1 when no item is hidden. Otherwise it is the index of the expanded item within
     * nonActionItems.
     */
    public int checkedIndex = -1;

    public MenuAdapter(a91 menuHost) {
        super();
        this.menuHost = menuHost;
        syncCheckedIndex();
    }

    public final void syncCheckedIndex() {
        MenuBuilder2 menuBuilder = this.menuHost.menu;
        zi1 menuItem = menuBuilder.expandedItem;
        if (menuItem != null) {
            // flagActionItems is called before every read of nonActionItems in this adapter, so
            // the list is read after the menu's flagging pass.
            menuBuilder.flagActionItems();
            ArrayList arrayList = menuBuilder.nonActionItems;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((zi1) arrayList.get(i)) == menuItem) {
                    this.checkedIndex = i;
                    return;
                }
            }
        }
        // Reached when there is no expanded item or it is not among the non-action items.
        this.checkedIndex = -1;
    }

    @Override
    public final zi1 getItem(int position) {
        MenuBuilder2 menuBuilder = this.menuHost.menu;
        menuBuilder.flagActionItems();
        ArrayList arrayList = menuBuilder.nonActionItems;
        int checked = this.checkedIndex;
        // The checked item is hidden, so later positions shift by one
        if (checked >= 0 && position >= checked) {
            // For example, with checkedIndex 2, position 2 returns item 3 and position 1 returns
            // item 1.
            position++;
        }
        return (zi1) arrayList.get(position);
    }

    @Override
    public final int getCount() {
        MenuBuilder2 menuBuilder = this.menuHost.menu;
        menuBuilder.flagActionItems();
        int size = menuBuilder.nonActionItems.size();
        int checked = this.checkedIndex;
        if (checked < 0) {
            return size;
        }
        return size - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as given, so it must already be a MenuItemView.
        View inflate = view != null ? view : this.menuHost.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        ((MenuItemView) inflate).bindItem(getItem(position));

        return inflate;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index is resynced before observers are notified, so getCount and getItem agree with
        // the new menu.
        syncCheckedIndex();
        super.notifyDataSetChanged();
    }
}
