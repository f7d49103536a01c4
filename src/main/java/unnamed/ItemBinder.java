package unnamed;

import android.view.View;

/**
 * A media grid cell: openView opens the item itself, and host (the adapter's listener holder)
 * leads to the list that selects it.
 */
public class ItemBinder extends ViewHolder {
    public final View openView;
    public Host host;

    public ItemBinder(View itemView, View openView) {
        super(itemView);
        this.openView = openView;
    }

    /** Holds the list that owns the cells. */
    public static final class Host {
        public final ListOwner owner;

        public Host(ListOwner owner) {
            this.owner = owner;
        }
    }
}
