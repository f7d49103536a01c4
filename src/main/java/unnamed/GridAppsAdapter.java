/*
 * Splits a flat list of apps into pages of spanRows by spanColumns. Each page is shown in its own
 * nested RecyclerView with an AppsLayoutManager and an AppListAdapter. paginate builds the page
 * list; onBindViewHolder hands one page to its nested adapter and rebuilds the grid when the span
 * counts changed. Every nested adapter created is kept, so event-bus style events reach all of
 * them and release can free them. App events are applied by flattening the pages, editing that
 * flat list and paginating again. The constructor registers on the event bus, so release must run
 * to unregister.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.widget.AppsLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class GridAppsAdapter extends BaseListAdapter implements ReleasableAdapter {
    /**
     * Every nested AppListAdapter created by onCreateViewHolder; entries are removed only by
     * release.
     */
    public final ArrayList adapters = new ArrayList();
    /**
     * Span counts can change after construction; onBindViewHolder compares them with each layout
     * manager and pushes any difference.
     */
    public int spanRows;
    public int spanColumns;
    public final ItemClickListener itemSource;
    public final ItemLongClickHandler itemListener;

    public GridAppsAdapter(ItemClickListener itemSource, ItemLongClickHandler itemListener, int spanRows, int spanColumns) {
        super(null);
        this.spanRows = spanRows;
        this.spanColumns = spanColumns;
        this.itemSource = itemSource;
        this.itemListener = itemListener;
        AppUtils.registerEventBus(this);
    }

    @Override
    public final void release(Context context) {
        // Unregistering first stops further style events from reaching adapters that are being
        // released.
        AppUtils.unregisterEventBus(this);
        Iterator iterator = this.adapters.iterator();

        while (iterator.hasNext()) {
            ((AppListAdapter) iterator.next()).release(context);
        }

        this.adapters.clear();
        // These clear the superclass fields of the same names; this class's final itemSource and
        // itemListener keep their references.
        super.itemSource = null;
        super.itemListener = null;
        this.setItems(null);
    }

    public final ArrayList getAllItems() {
        // The result is a new list, so removing or replacing entries in it leaves the current
        // pages unchanged.
        ArrayList items = new ArrayList();
        Iterator iterator = this.getItems().iterator();

        while (iterator.hasNext()) {
            List page = (List) iterator.next();
            items.addAll(page);
        }

        return items;
    }

    // Splits the items into pages of spanRows * spanColumns entries.
    public final void paginate(List items) {
        int rows = this.spanRows;
        int pageSize = this.spanColumns;
        ArrayList pages = new ArrayList();

        // Empty input or a span below 1 gives an empty page list. For example, 10 items with 2
        // rows and 3 columns give a page size of 6 and pages of 6 and 4 items.
        if (!items.isEmpty() && rows >= 1 && pageSize >= 1) {
            pageSize *= rows;
            int size = items.size();

            for (int start = 0; start < size; start += pageSize) {
                // Pages are subList views backed by items, so items must not be structurally
                // changed after this call.
                pages.add(items.subList(start, Math.min(start + pageSize, size)));
            }
        }

        this.setItems(pages);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, Object payload) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        List items = (List) payload;
        // A null payload leaves the holder showing what it had.
        if (items == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = itemHolder.recyclerView.getLayoutManager();
        if (layoutManager instanceof AppsLayoutManager) {
            AppsLayoutManager manager = (AppsLayoutManager) layoutManager;
            // spanRows goes to rowCount and spanColumns to columnCount, the same order
            // onCreateViewHolder uses. The grid is rebuilt only on change.
            if (manager.columnCount != this.spanColumns || manager.rowCount != this.spanRows) {
                int rows = this.spanRows;
                int columns = this.spanColumns;
                // Invalid spans log and return before setItems, so the page keeps its previous
                // items and the layout manager keeps its old counts.
                if (rows < 1 || columns < 1) {
                    Preconditions.logError("Rows and columns must be >= 1");
                    return;
                }

                manager.rowCount = rows;
                manager.columnCount = columns;
                manager.updateGrid();
            }
        }
        // The page goes to the holder's own nested adapter, not to this adapter.
        itemHolder.itemSelector.setItems(items);
    }

    /**
     * Applies an app event to the pages: 2 drops the removed package's apps, 4 shows the new
     * label, 5 resolves the icon again. Added and replaced apps arrive with the list refresh.
     */
    public final void handleLaunchRequest(LaunchRequest event) {
        AppInfo target = event.appInfo;
        // There is nothing to update without a target app or without pages.
        if (target == null || getItems().isEmpty()) {
            return;
        }
        // The edits happen on a flattened copy, and the page list is replaced by repaginating it.
        ArrayList items = getAllItems();
        boolean changed = false;
        // Walking backwards means removing index i does not shift entries still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            AppInfo app = (AppInfo) items.get(i);
            // Action 2 matches by package name, so every entry of the removed package goes. The
            // other actions match the full name info of a single entry.
            if (event.action == 2 ? !app.getPackageName().equals(target.getPackageName())
                    : !app.toNameInfo().equals(target.toNameInfo())) {
                continue;
            }
            if (event.action == 2) {
                items.remove(i);
            } else if (event.action == 4 && event.label != null) {
                // The renamed entry keeps the package, class, version code and icon info of the
                // old one; only the label changes.
                AppInfo renamed = new AppInfo(event.label, app.getPackageName(), app.getClassName(), app.getVersionCode());
                renamed.setAppIconInfo(app.getAppIconInfo());
                items.set(i, renamed);
            } else if (event.action == 5) {
                // The icon cache entry and the icon info are cleared on the same AppInfo object
                // the current pages hold, so the change is visible before repaginating.
                AppIconLoader.appIconCache.remove(app.toNameInfo());
                app.setAppIconInfo(null);
            } else {
                // An unknown action, or action 4 without a label, leaves the entry alone and does
                // not count as a change.
                continue;
            }
            changed = true;
        }
        if (changed) {
            // Repaginating only on change avoids replacing the page list when the event matched
            // nothing.
            paginate(items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppsLayoutEvent event) {
        try {
            // Only icon size and name color events restyle the nested adapters; other events are
            // ignored, and any exception thrown while restyling is swallowed.
            if (event == AppsLayoutEvent.APPS_ICON_SIZE || event == AppsLayoutEvent.APPS_NAME_COLOR) {
                Iterator iterator = this.adapters.iterator();

                while (iterator.hasNext()) {
                    ((AppListAdapter) iterator.next()).updateStyle();
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup group, int i) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The view cache holds one full page of cells, for example 20 for 4 rows and 5 columns.
        recyclerView.setItemViewCacheSize(this.spanRows * this.spanColumns);
        // The layout manager starts with the current spans; onBindViewHolder later keeps it in
        // step if they change.
        recyclerView.setLayoutManager(new AppsLayoutManager(this.spanRows, this.spanColumns));
        AppListAdapter adapter = new AppListAdapter(context, 1);
        adapter.itemSource = this.itemSource;
        adapter.itemListener = this.itemListener;
        recyclerView.setAdapter(adapter);
        // Kept so release and style events can reach this adapter later.
        this.adapters.add(adapter);
        return new ItemViewHolder(recyclerView, adapter);
    }
}
