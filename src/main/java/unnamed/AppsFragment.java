/*
 * Shows the installed apps as a paged grid inside a ViewPager2 with a page indicator and a loading
 * view. onAttach subscribes to the event bus and registers the rule index with AppListCache.
 * onViewCreated builds the GridAppsAdapter from the stored row and column counts, attaches it to
 * the pager and requests a refresh. Lists delivered to onItemsChanged are split into pages, and
 * event-bus messages either re-span the grid or change the rules and schedule another refresh.
 * onDestroyView releases the adapter and drops the binding, and onDetach unsubscribes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.AppSort;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AppsResolveRuleIndex;
import com.ixveza.widget.base.BaseApps;
import com.ixveza.widget.lview.LIndicator;
import com.ixveza.widget.view.Loading;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AppsFragment extends BindingFragment<AppsPageBinding> implements ItemsListener, ItemClickListener, ItemLongClickHandler {
    /**
     * Observes each adapter created in onViewCreated and is unregistered from it in onDestroyView.
     */
    public final PagerCallback pagerCallback = new PagerCallback(this, (byte) 3);

    public GridAppsAdapter adapter;
    /**
     * Filter and sort rules shared with AppListCache: hidden apps and music are left out, and
     * system apps are shown unless the hideSystemapp setting is on; the event handler below
     * changes them before a refresh.
     */
    public final AppsResolveRuleIndex appsResolveRules
            = AppsResolveRuleIndex.build(this)
            .setShowHide(false)
            .setShowLeco(true)
            .setShowSystem(!SettingStore.getBooleanItem(SettingStore.hideSystemapp))
            .setShowMusic(false)
            .setAppSort(AppSort.getAppsSort());

    @Override
    public final void onItemClick(BaseListAdapter adapter, View v, int position) {
        final AppInfo baseInfo = (AppInfo) adapter.getItem(position);
        AppLauncher.postOpenApp(baseInfo);
    }

    @Override
    public final boolean accept(BaseListAdapter adapter1, int index) {
        final AppInfo baseInfo = (AppInfo) adapter1.getItem(index);
        if (adapter != null && context != null) {
            if (baseInfo.getPackageName().equals(App.instance.getPackageName())) {
                BaseApps.showAppIconMenu(adapter, context, baseInfo);
            } else if (adapter != null) {
                BaseApps.showAppContextMenu(adapter, context, baseInfo);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemsChanged(List list) {
        // Updates can arrive after the view is destroyed or before the adapter exists, and in that
        // case the list is dropped rather than touching a null binding.
        if (!isAdded() || binding == null || adapter == null) return;
        // The loading view is hidden and the indicator is bound only once a list has been
        // paginated.
        adapter.paginate(list);
        ((AppsPageBinding) binding).loading.setVisibility(View.GONE);
        ((AppsPageBinding) binding).indicator.bindViewPager(((AppsPageBinding) binding).viewPager);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Registration happens at attach rather than at view creation, so events and list updates
        // keep arriving while the view is recreated.
        DisplayUtils.registerEventBus(this);
        AppListCache.getInstance().addListener(appsResolveRules);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppsLayoutEvent event) {
        if (adapter == null || context == null) return;
        // Row or column changes only re-span the existing grid, while hide and sort changes update
        // the rules and then schedule a delayed refreshApps.
        switch (event) {
            case APPS_ROWS:
            case APPS_COLUMNS:
                BaseApps.applyGridSpans(context, adapter);
                break;
            case APPS_HIDE_SYSTEM:
                appsResolveRules.setShowSystem(!SettingStore.getBooleanItem(SettingStore.hideSystemapp));
                MainThreads.postDelayed(this::refreshApps, 388);
                break;
            case APPS_HIDE:
                // Hidden-app changes need no rule update, only a fresh query.
                MainThreads.postDelayed(this::refreshApps, 388);
                break;
            case APPS_SORT:
                appsResolveRules.setAppSort(AppSort.getAppsSort());
                MainThreads.postDelayed(this::refreshApps, 388);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LaunchRequest event) {
        if (adapter != null) {
            adapter.handleLaunchRequest(event);
        }
    }

    @Override
    public final void onViewCreated(Context context) {
        PreferenceKey la = SettingStore.appLine;
        // Stored values override these defaults: landscape defaults to 3 for appLine and 5 for
        // appColumn, and portrait defaults to 5 and 3.
        int defaultLandSpanCount = DisplayUtils.isLandscape(context) ? 3 : 5;
        int spanCount = SettingStore.getIntItemIn(la.summary, la, defaultLandSpanCount);

        PreferenceKey lc = SettingStore.appColumn;
        int defaultColumnSpanCount = !DisplayUtils.isLandscape(context) ? 3 : 5;
        int columnCount = SettingStore.getIntItemIn(lc.summary, lc, defaultColumnSpanCount);

        adapter = new GridAppsAdapter(this, this, spanCount, columnCount);
        adapter.registerAdapterDataObserver(pagerCallback);
        if (binding != null) {
            ((AppsPageBinding) binding).viewPager.setAdapter(adapter);
        }
        // Requests the first list for the new grid.
        refreshApps();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adapter != null && context != null) {
            adapter.release(context);
            adapter.unregisterAdapterDataObserver(pagerCallback);
            // Clearing the adapter turns the click and event handlers into no-ops until
            // onViewCreated runs again.
            adapter = null;
        }
        // With the binding gone, refreshApps and onItemsChanged return early.
        binding = null;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.widget3_page_index_apps, container, false);
        // id always holds the last view looked up, so the exception below names the first one that
        // is missing.
        int id = R.id.indicator;
        LIndicator indicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
            id = R.id.loading;
            Loading loading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loading != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (viewPager2 != null) {
                    return new AppsPageBinding((FrameLayout) rootView, indicator, loading, viewPager2);
                }
            }
        }
        ThrowUtils.throwNullPointer("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return null;
    }

    public final void refreshApps() {
        // Skips the request when the fragment is detached or its view is gone; a later
        // onViewCreated issues it again.
        if (!isAdded() || binding == null || context == null) return;
        AppListCache.getInstance().refreshFastListApps(context, appsResolveRules);
    }

    /**
     * Stays registered while stopped, so settings changed on another screen and apps installed
     * meanwhile reach the grid.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        DisplayUtils.unregisterEventBus(this);
        AppListCache.getInstance().removeListener(appsResolveRules);
    }
}
