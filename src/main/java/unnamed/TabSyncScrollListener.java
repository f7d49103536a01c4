/*
 * Scroll listener that selects TabLayout tabs to match the list position during user scrolls. In
 * mode 1 only, onScrollStateChanged stores the scroll state on the binder and clears its bound
 * flag when scrolling goes idle. In every mode, onScrolled reads that state, the binder's tab
 * layout and its list of item positions, one per tab.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Scroll listener that keeps a TabLayout in step with the list through a TpmsServiceBinder.
 */
public final class TabSyncScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final byte mode;

    public TabSyncScrollListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // unnamed.ScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.mode) {
            case 1:
                TpmsServiceBinder scrollHelper = (TpmsServiceBinder) this.target;
                // State 0 is idle; 1 and 2 are dragging and settling, the two states onScrolled
                // reacts to.
                scrollHelper.state = i;
                if (i == 0) {
                    scrollHelper.bound = false;
                    return;
                }
                return;
        }
    }

    @Override // unnamed.ScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.mode) {
            default:
                TpmsServiceBinder scrollHelper = (TpmsServiceBinder) this.target;
                TabLayout tabLayout = (TabLayout) scrollHelper.tabLayout;
                List<Number> actions = (List<Number>) scrollHelper.appId;
                // While bound is set, scrolling leaves the tabs alone.
                if (!scrollHelper.bound) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // When no view is completely visible, fall back to the first visible one.
                        int j = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (j == -1) {
                            j = layoutManager.findFirstVisibleItemPosition();
                        }
                        int i7 = scrollHelper.state;
                        // Tabs follow only dragging or settling scrolls.
                        if (i7 == 1 || i7 == 2) {
                            // Tab i matches the item position at index i of the list. With
                            // positions [0, 5, 12] and first item 5, tab 1 is selected. If the
                            // last completely visible item is then 12, tab 2 is selected instead
                            // and the method returns.
                            for (int i8 = 0; i8 < actions.size(); i8++) {
                                if (j == actions.get(i8).intValue()) {
                                    TabLayout.Tab h = tabLayout.getTabAt(i8);
                                    // Skips select on a tab that is already selected.
                                    if (!h.isSelected()) {
                                        TabLayout.Tab h2 = tabLayout.getTabAt(i8);
                                        h2.select();
                                    }
                                    // Checked only after a match, so reaching the end of the list
                                    // can select the last tab even when its section never becomes
                                    // the first item.
                                    if (layoutManager.findLastCompletelyVisibleItemPosition() == actions.get(actions.size() - 1).intValue()) {
                                        TabLayout.Tab h3 = tabLayout.getTabAt(actions.size() - 1);
                                        if (!h3.isSelected()) {
                                            TabLayout.Tab h4 = tabLayout.getTabAt(actions.size() - 1);
                                            h4.select();
                                            return;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        // A missing layout manager is reported, and no tab is matched.
                        ErrorHelper.reportError("No LinearLayoutManager attached to the RecyclerView.");
                    }
                }
        }
    }
}
