package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AppsResolveRuleCard;

import java.util.List;

/**
 * Runs the app grid of an apps card (widget2 and widget3): puts the card's adapter and paged
 * layout on its app_list, fills the slots saved under the card's tag, launches a tapped app and
 * lets the user pick the app of a slot (a tap on an empty slot, or a long press).
 */
public final class AppListPresenter extends CardPresenter implements ItemClickListener, ItemLongClickHandler, ItemsListener {
    public final AppListHost host;
    public final AppListCallback callback;
    public final Context context;
    public AppGridAdapter adapter;
    public RecyclerView listView;

    public AppListPresenter(AppListHost host, AppListCallback callback) {
        this.host = host;
        this.callback = callback;
        this.context = ((View) host).getContext();
    }

    /** Binds the grid and reads the card's slots (counts from its config). */
    public void load() {
        listView = ((View) host).findViewById(R.id.app_list);
        adapter = host.createAdapter(this);
        settings = AppsResolveRuleCard.build(host.getTag(), this).setCounts(host.getAppConfig().getCounts());
        if (listView != null) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setLayoutManager(host.getLayoutManager());
            listView.setAdapter(adapter);
        }
        AppListCache.getInstance().refreshFastListApps(context, settings);
    }

    /** After a config change: a grid of the new shape and the slots read again. */
    public void refresh() {
        settings.setCounts(host.getAppConfig().getCounts());
        if (listView != null) {
            listView.setLayoutManager(host.getLayoutManager());
        }
        AppListCache.getInstance().refreshFastListApps(context, settings);
    }

    /**
     * Puts appInfo in the slot at position. Only this grid when local; otherwise the change goes
     * to every card with this tag as a card pick (LaunchRequest 8), each of which saves it.
     */
    public void updateApp(AppInfo appInfo, int position, boolean local) {
        if (local) {
            if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
            adapter.replaceItem(position, appInfo);
            settings.saveFastListApps(adapter.getItems());
            return;
        }
        LaunchRequest request = new LaunchRequest(8, appInfo);
        request.tag = host.getTag();
        request.position = position;
        AppUtils.postEvent(request);
    }

    public void release() {
        if (adapter != null) {
            adapter.release(context);
            adapter = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
    }

    @Override
    public void onItemsChanged(List list) {
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    @Override
    public void onItemClick(BaseListAdapter listAdapter, View view, int position) {
        AppInfo appInfo = (AppInfo) listAdapter.getItem(position);
        if (appInfo == null) return;
        if (appInfo.getClassName().equals(LecoApps.ADDK.getClassName())) {
            pickApp(position);
        } else {
            AppLauncher.startApp(appInfo, true);
        }
    }

    @Override
    public boolean accept(BaseListAdapter listAdapter, int position) {
        pickApp(position);
        return true;
    }

    /** Opens the app picker; the chosen app goes to the card for the slot. */
    public void pickApp(int position) {
        AppsPickerDialog dialog = new AppsPickerDialog(context);
        dialog.applyFilter(1);
        dialog.popup = appInfo -> {
            callback.onAppInfoChanged(position, appInfo);
            return false;
        };
        dialog.show();
    }
}
