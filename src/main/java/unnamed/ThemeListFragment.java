/*
 * Pages through the online theme list from the API and feeds the results into the list adapter.
 * setupViews builds each request from the next page number, the current keywords and the active
 * sort rule. onResponse handles only theme-list replies: a success is handed to a background
 * runnable, and a failure stops the refresh spinner, shows an error load state and shows a toast.
 * Keyword, reload and clear-keyword events reset pageInfo and empty the adapter before asking
 * again, while load-more advances the page first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.utils.model.ThemeSortInfo;

import com.chad.library.adapter4.loadState.LoadState;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Fragment for displaying a list of online themes.
 */
@SuppressWarnings({"ALL", "unchecked", "UnnecessaryLocalVariable"})
public class ThemeListFragment extends AbstractThemeFragment<ThemeInfo, ThemeListAdapter> {
    public String keywords;

    @Override
    public final void onItemClick(BaseListAdapter listAdapter, View view, int position) {
        BaseListAdapter adapter;
        ThemeInfo item;
        Context context;
        adapter = this.adapter;
        // Clicks are ignored until both the adapter and the context are set.
        if (adapter == null) {
            return;
        }
        context = this.context;
        if (context == null) {
            return;
        }
        item = (ThemeInfo) ((ThemeListAdapter) adapter).getItem(position);
        // The chosen theme is passed to a UI task with code 19, which runs through
        // LoginState.execute.
        LoginState.execute(new UiTaskRunnable(this, item, (byte) 19), true);
    }

    @Override
    public final void onResponse(int responseCode, String msg, JSONObject result, TaggedValue taggedValue) {
        MultiTypeHolder adapterWrapper;
        PageDownThemeBinding binding;
        SwipeRefreshLayout refreshLayout;
        // Replies for other API methods are dropped, so responses the presenter delivers for other
        // calls leave this list alone.
        if (taggedValue.method != ApiMethod.METHOD_THEME_LIST) {
            return;
        }
        if (responseCode != 0) {
            binding = (PageDownThemeBinding) this.binding;
            if (binding != null) {
                refreshLayout = binding.swipeRefresh;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    // isLoading is cleared only when the refresh spinner was showing.
                    this.isLoading = false;
                }
            }
            adapterWrapper = this.adapterWrapper;
            if (adapterWrapper != null) {
                ((ClickableAdapter) adapterWrapper.holder).showError(new LoadState.Error(new Throwable(msg)));
            }
            ToastUtils.showToast(this.context, msg, 1);
        } else {
            if (result != null) {
                // A successful body is handed to an IO-pool runnable with code 18 rather than
                // being parsed on the calling thread.
                ThreadPools.executeIo(new UiTaskRunnable(this, result, (byte) 18));
            } else {
                // A success code that comes with a null body shows the message as a toast, using
                // argument 2 instead of 1.
                ToastUtils.showToast(this.context, msg, 2);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(KeywordEvent keywordEvent) {
        // The event is dropped when ClickThrottle reports ThemeListFragment as throttled for 1000
        // ms. Accepted events store the keyword and restart from the first page.
        if (!ClickThrottle.isThrottled(ThemeListFragment.class, 1000L)) {
            this.keywords = keywordEvent.keyword;
            this.pageInfo.reset();
            BaseListAdapter adapter = this.adapter;
            if (adapter != null) {
                ((ThemeListAdapter) adapter).setThemes(null);
            }
            this.setupViews();
        }
    }

    @Override
    public final BaseListAdapter createAdapter(Context context) {
        return new ThemeListAdapter(context);
    }

    @Override
    public final ApiClient createPresenter() {
        return new ApiClient();
    }

    @Override
    public final PageKey createPageKey() {
        return PageKey.THEME_ONLINE;
    }

    @Override
    public final void setupViews() {
        try {
            if (this.presenter == null) {
                return;
            }
            BaseListAdapter adapter = this.adapter;
            // The spinner is switched on only for an empty list that is not already refreshing, so
            // loading more pages into a filled list does not show it.
            if (adapter != null && ((ThemeListAdapter) adapter).getItemCount() == 0 && this.binding != null && !((PageDownThemeBinding) this.binding).swipeRefresh.isRefreshing()) {
                ((PageDownThemeBinding) this.binding).swipeRefresh.setRefreshing(true);
            }
            JSONObject params = new JSONObject();
            // The request asks for one past pageInfo's current page. For example, if getPage
            // returns 0, the request asks for page 1.
            params.put("page", this.pageInfo.getPage() + 1);
            if (!TextUtils.isEmpty(this.keywords)) {
                params.put("keywords", this.keywords);
            }
            // The sort rule and its direction are sent only when FocusHost.currentSort is set.
            ThemeSortInfo sortInfo = FocusHost.currentSort;
            if (sortInfo != null) {
                params.put("rule_name", sortInfo.getRule());
                params.put("rule_reverse", sortInfo.isReverse());
            }
            // Any exception while building or sending the request is swallowed, so in that case no
            // request goes out.
            this.presenter.request(ApiMethod.METHOD_THEME_LIST, params, null, false);
        } catch (Exception e) {
        }
    }

    @Override
    public final MultiTypeHolder createAdapterWrapper(BaseListAdapter listAdapter) {
        ThemeListAdapter adapter = (ThemeListAdapter) listAdapter;
        ClickableAdapter wrapper = new ClickableAdapter();
        wrapper.owner = this;
        return new MultiTypeHolder(adapter, wrapper);
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        // Load-more is refused while the view is unbound or a pull refresh is running.
        return this.binding != null && !((PageDownThemeBinding) this.binding).swipeRefresh.isRefreshing();
    }

    @Override
    public final void onLoadBefore() {
        this.setupViews();
    }

    @Override
    public final void onLoadAfter() {
        // The page is advanced before the request is built, so the request asks for the page after
        // the new current page.
        this.pageInfo.nextPage();
        this.setupViews();
    }

    @Subscribe
    public void onMessageEvent(ReloadType reloadType) {
        BaseListAdapter adapter = this.adapter;
        // Only RELOAD_THEME clears the list and reloads from the first page.
        if (adapter != null && reloadType == ReloadType.RELOAD_THEME) {
            ((ThemeListAdapter) adapter).setThemes(null);
            this.pageInfo.reset();
            this.setupViews();
        }
    }

    @Subscribe
    public void onMessageEvent(KeyListenAction keyListenAction) {
        // Clearing does nothing unless a keyword search is active, which avoids a reload when
        // there is nothing to clear.
        if (keyListenAction != KeyListenAction.CLEAR_KEYWORD || TextUtils.isEmpty(this.keywords)) {
            return;
        }
        this.keywords = null;
        this.pageInfo.reset();
        ((ThemeListAdapter) this.adapter).setThemes(null);
        this.setupViews();
    }
}
