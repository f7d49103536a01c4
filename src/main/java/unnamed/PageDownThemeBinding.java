/*
 * View binding for the page_down_theme layout, holding the root, the item grid and the refresh
 * layout. getRoot returns the root field.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** The store page layout (page_down_theme): a pull-to-refresh root around the item grid. */
public final class PageDownThemeBinding implements ViewBinding {
    public final SwipeRefreshLayout root;
    public final RecyclerView recyclerView;
    /**
     * A separate field from root although both are SwipeRefreshLayout; each holds whatever view
     * the creating code passes.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public PageDownThemeBinding(SwipeRefreshLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
