package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixveza.widget.view.LTitleBar;

/**
 * A settings page that shows one list under a title bar. attach gives it its views: the page makes
 * its adapter, shows its title and loads its items; taps and long presses on the items come back
 * to onItemClick and onItemLongClick.
 */
public abstract class ListPage implements ItemClickListener, ItemLongClickHandler {
    public Context context;
    public LTitleBar titleBar;
    public SwipeRefreshLayout refreshView;
    public RecyclerView listView;
    public BaseListAdapter listAdapter;

    public ListPage(Context context) {
        this.context = context;
    }

    public abstract BaseListAdapter createAdapter(Context context);

    /** Loads the items into listAdapter and ends the loading state. */
    public abstract void loadData();

    public abstract String getTitle();

    public boolean isEditable() {
        return false;
    }

    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public void onItemClick(BaseListAdapter adapter, View view, int position) {
    }

    /** True when the long press was used. */
    public boolean onItemLongClick(BaseListAdapter adapter, int position) {
        return false;
    }

    @Override
    public final boolean accept(BaseListAdapter adapter, int position) {
        return onItemLongClick(adapter, position);
    }

    public void attach(LTitleBar titleBar, SwipeRefreshLayout refreshView, RecyclerView listView) {
        this.titleBar = titleBar;
        this.refreshView = refreshView;
        this.listView = listView;
        titleBar.setTitle(getTitle());
        listAdapter = createAdapter(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(listAdapter);
        refreshView.setOnRefreshListener(this::loadData);
        setLoading(true);
        loadData();
    }

    /**
     * Shows the page in ListDialog's list dialog (title bar, refresh view and list); closing the
     * dialog ends the page and then runs onClosed, when given.
     */
    public void show(Runnable onClosed) {
        ListPage page = this;
        new ListDialog(context) {
            @Override
            public String getTitle() {
                return page.getTitle();
            }

            @Override
            public BaseListAdapter createAdapter(Context context) {
                return null;
            }

            @Override
            public void onCreated() {
                page.attach(titleBar, refreshView, listView);
            }

            @Override
            public void setRefreshing(boolean loading) {
                // the page shows its own loading state
            }

            @Override
            public boolean onClose() {
                page.onDestroy();
                if (onClosed != null) {
                    onClosed.run();
                }
                return super.onClose();
            }
        }.show();
    }

    public void setLoading(boolean loading) {
        if (refreshView != null) {
            refreshView.setRefreshing(loading);
        }
    }

    /** Drops the views and the context; true when the page is done with. */
    public boolean onDestroy() {
        titleBar = null;
        refreshView = null;
        listView = null;
        context = null;
        return true;
    }
}
