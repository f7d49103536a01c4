package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixveza.R;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget.view.Loading;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * A list under a title bar, shown in a dialog. The constructor inflates getLayoutId (its title bar,
 * refresh view and list are looked up by id); show makes the adapter, opens the dialog and loads the
 * items. Taps (unless createAdapter gave the adapter its own listener) and long presses come back
 * to onItemClick and onItemLongClick; closing the dialog calls onClose, then onDestroy.
 */
public abstract class ListDialog implements ItemClickListener, ItemLongClickHandler {
    public Context context;
    public Context hostContext;
    public View rootView;
    public LTitleBar titleBar;
    public SwipeRefreshLayout refreshView;
    public RecyclerView listView;
    public BaseListAdapter adapter;
    public BaseDialog dialogBase;

    public ListDialog(Context context) {
        this.context = context;
        this.hostContext = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        titleBar = rootView.findViewById(R.id.title_bar);
        refreshView = rootView.findViewById(R.id.list_refresh);
        listView = rootView.findViewById(R.id.list_view);
        if (titleBar != null) {
            titleBar.setOnBackClickListener(this::dismissDialog);
        }
        if (refreshView != null) {
            refreshView.setOnRefreshListener(this::onRefresh);
        }
    }

    public int getLayoutId() {
        return R.layout.list_fragment;
    }

    public Context getContext() {
        return context;
    }

    public abstract String getTitle();

    public abstract BaseListAdapter createAdapter(Context context);

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /** Loads the items into adapter and ends the loading state; by default there is nothing to load. */
    public void loadData() {
        setRefreshing(false);
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    /** Called once the views are set up, before the first load. */
    public void onCreated() {
    }

    /** Called when the dialog is shown. */
    public void onStart() {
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

    /** Pull to refresh: loads the items again. */
    public boolean onRefresh() {
        setRefreshing(true);
        loadData();
        return true;
    }

    public void setRefreshing(boolean loading) {
        if (refreshView != null) {
            refreshView.setRefreshing(loading);
        }
    }

    /** Shows the list in a dialog and starts loading its items. */
    public void show() {
        Context context = getContext();
        if (titleBar != null) {
            titleBar.setTitle(getTitle());
        }
        adapter = createAdapter(context);
        if (adapter != null) {
            // A list whose adapter hears its own taps (createAdapter set one) keeps it.
            if (adapter.itemSource == null) adapter.itemSource = this;
            adapter.itemListener = this;
        }
        if (listView != null) {
            listView.setLayoutManager(createLayoutManager(context));
            listView.setAdapter(adapter);
        }
        onCreated();
        dialogBase = CustomDialog.build(new OnBindView<CustomDialog>(rootView) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setCancelable(isCancelable()).setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onShow(CustomDialog dialog) {
                onStart();
            }

            @Override
            public void onDismiss(CustomDialog dialog) {
                onClose();
            }
        }).show();
        setRefreshing(true);
        loadData();
    }

    public void dismissDialog() {
        if (dialogBase instanceof CustomDialog) {
            ((CustomDialog) dialogBase).dismiss();
        }
    }

    /** The dialog was closed: the page is done with. */
    public boolean onClose() {
        return onDestroy();
    }

    /** Drops the views and the context; true when the page is done with. */
    public boolean onDestroy() {
        dialogBase = null;
        hostContext = null;
        return true;
    }

    /** Shows the Loading views of a layout (root's own view tree). */
    public static void showLoading(View root) {
        if (root instanceof Loading) {
            root.setVisibility(View.VISIBLE);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                showLoading(group.getChildAt(i));
            }
        }
    }
}
