package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the widget-group store lists (online and downloaded pages): the list is replaced for a
 * first page and grows by each further page.
 */
public abstract class WidgetGroupAdapter extends BaseListAdapter {

    public WidgetGroupAdapter(List items) {
        super(items);
    }

    public int getDataSize() {
        return getItemCount();
    }

    /** Replaces the groups shown; null clears the list. */
    public void setData(List data) {
        setItems(data == null ? new ArrayList() : new ArrayList(data));
    }

    /** Adds the next page's groups after the ones shown. */
    public void appendData(List data) {
        List items = getItems();
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
}
