/*
 * Receives one loaded page of items for a ListOwner. Kind 0 passes the page to initPageData; every
 * other kind appends it as the next page. Before appending, items already in the adapter are
 * removed when pendingDedup is set. That flag is cleared afterwards even if deduplication fails,
 * so it applies to one load only. A non-empty page is added to the adapter data and the empty view
 * is hidden; an empty page goes to handleEmptyPage.
 */
package unnamed;

import com.luck.picture.lib.widget.RecyclerPreloadView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemsConsumer extends AppUtils2 {
    public final byte kind;
    public final ListOwner owner;

    @Override
    public final void onDataLoaded(final ArrayList list, final boolean b) {
        switch (this.kind) {
            default:
                break;
            case 0:
                this.owner.initPageData(list, b);
                return;
        }
        final ListOwner owner = this.owner;
        // Other kinds do nothing once the owner's activity is gone.
        if (AppUtils2.isActivityGone(owner.getActivity_2())) {
            return;
        }
        owner.recyclerView.setEnabledLoadMore(b);
        // Appending happens only while recyclerView.W0 is set; load-more is enabled from b either
        // way.
        if (owner.recyclerView.W0) {
            try {
                owner.config.getClass();
                // drop items that are already shown
                if (owner.pendingDedup) {
                    synchronized (ListOwner.LOCK) {
                        final Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (owner.adapter.data.contains(iterator.next())) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
            finally {
                owner.pendingDedup = false;
            }
            if (list.size() > 0) {
                // The data size before adding is the first changed position passed to the range
                // notification.
                final int size = owner.adapter.data.size();
                owner.adapter.data.addAll(list);
                final AccessibilityAdapter adapter = owner.adapter;
                final int itemCount = adapter.getItemCount();
                adapter.observable.notifyItemRangeChanged(size, itemCount, null);
                // Visibility 0 is VISIBLE and 8 is GONE.
                if (owner.emptyView.getVisibility() == 0) {
                    owner.emptyView.setVisibility(8);
                }
            }
            else {
                owner.handleEmptyPage();
            }
            // For a short page of under 10 items, the current vertical scroll offset is passed to
            // the view's n.
            if (list.size() < 10) {
                owner.recyclerView.getScrollX();
                final int scrollY = owner.recyclerView.getScrollY();
                final RecyclerPreloadView preloadView = owner.recyclerView;
                preloadView.n(scrollY);
            }
        }
    }

    public ItemsConsumer(final ListOwner owner, final byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
