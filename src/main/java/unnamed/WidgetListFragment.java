/*
 * Shows online widget groups in a paged pull-to-refresh list. setupViews builds request JSON from
 * the next page number, any keywords and the shared sort, then sends METHOD_WIDGET_LIST through
 * the presenter. onResponse handles failures on the spot and hands a successful body to an IO-pool
 * task. Keyword, clear-keyword and reload events reset pageInfo and empty the adapter before
 * calling setupViews, so fetching starts again from the first page.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.loadState.LoadState;
import com.ixveza.utils.model.ThemeSortInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;

import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import androidx.viewbinding.ViewBinding;

public class WidgetListFragment extends AbstractThemeFragment<WidgetGroupInfo, WidgetAdapter> {
    /**
     * Search text, set by WidgetKeywordEvent and cleared by CLEAR_KEYWORD; it is sent only when
     * non-empty.
     */
    public String keywords;

    @Override
    public final ApiClient createPresenter() {
        return new ApiClient();
    }

    @Override
    public final PageKey createPageKey() {
        return PageKey.WIDGET_ONLINE;
    }

    @Override
    public final BaseListAdapter createAdapter(Context context) {
        return new WidgetAdapter(context, false);
    }


    @Override
    public final void setupViews() {
        if (presenter == null) {
            return;
        }

        // Any exception, such as a JSONException from put, is caught and dropped, so that failure
        // sends no request.
        try {
            BaseListAdapter adapter = this.adapter;
            // The refresh spinner is turned on only for an empty list, so loading a later page
            // does not show it.
            if (adapter != null && ((WidgetAdapter) adapter).getDataSize() == 0) {
                ViewBinding binding = this.binding;
                if (binding != null) {
                    SwipeRefreshLayout refreshLayout = ((PageDownThemeBinding) binding).swipeRefresh;
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            }

            JSONObject json = new JSONObject();
            // Asks for one page past pageInfo's current page, for example page 2 when getPage()
            // returns 1.
            json.put("page", pageInfo.getPage() + 1);
            if (!TextUtils.isEmpty(this.keywords)) {
                json.put("keywords", this.keywords);
            }

            // The sort comes from shared static state, so rule fields are added only while a sort
            // is set there.
            ThemeSortInfo sortInfo = FocusHost.currentSort;
            if (sortInfo != null) {
                json.put("rule_name", sortInfo.getRule());
                json.put("rule_reverse", sortInfo.isReverse());
            }
            presenter.request(ApiMethod.METHOD_WIDGET_LIST, json, null, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final MultiTypeHolder createAdapterWrapper(BaseListAdapter adapter) {
        WidgetAdapter widgetAdapter = (WidgetAdapter) adapter;
        ClickableAdapter footerAdapter = new ClickableAdapter();
        footerAdapter.owner = this;
        return new MultiTypeHolder(widgetAdapter, footerAdapter);
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        ViewBinding binding = this.binding;
        // Load-more is refused before the binding exists and while a pull-to-refresh is running.
        if ((binding != null) && !((PageDownThemeBinding) binding).swipeRefresh.isRefreshing()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onLoadBefore() {
        setupViews();
    }

    @Override
    public final void onLoadAfter() {
        // Advances first, so the request built in setupViews targets the following page.
        pageInfo.nextPage();
        setupViews();
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter == null || context == null) {
            return;
        }

        WidgetAdapter widgetAdapter = (WidgetAdapter) listAdapter;
        WidgetGroupInfo widgetGroupInfo = (WidgetGroupInfo) widgetAdapter.getItem(position);
        // The tagged task holding the clicked group is handed to LoginState.runWithLogin instead
        // of being run directly.
        LoginState.runWithLogin(new TaskRunnable2(this, widgetGroupInfo, (byte) 16), true);
    }

    @Override
    public final void onResponse(int errorType, String errorMsg, JSONObject json, TaggedValue callback) {
        // A non-zero errorType means failure: the spinner stops and isLoading is cleared, but only
        // if the spinner was running, the footer shows the message as an error state, and a toast
        // appears.
        if (errorType != 0) {
            ViewBinding binding = this.binding;
            if (binding != null) {
                SwipeRefreshLayout refreshLayout = ((PageDownThemeBinding) binding).swipeRefresh;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    isLoading = false;
                }
            }

            MultiTypeHolder wrapper = this.adapterWrapper;
            if (wrapper != null) {
                LoadState.Error throwable = new LoadState.Error(new Throwable(errorMsg));
                ((ClickableAdapter) wrapper.footerAdapter).setLoadState(throwable);
            }
            ToastUtils.showToast(context, errorMsg, 1);
            return;
        }

        // Success without a body only shows a toast with the given message.
        if (json == null) {
            ToastUtils.showToast(this.context, errorMsg, 2);
            return;
        }

        // The body is handled by a TaskRunnable2 tagged 0x11 on the IO pool instead of on the
        // calling thread.
        TaskRunnable2 runnable = new TaskRunnable2(this, json, (byte) 0x11);
        ThreadPools.executeIo(runnable);
    }

    @Subscribe
    public void onMessageEvent(ReloadType event) {
        BaseListAdapter adapter = this.adapter;
        if (adapter != null) {
            // Only RELOAD_WIDGET reloads the list; items and page are reset before the fetch.
            if (event == ReloadType.RELOAD_WIDGET) {
                ((WidgetAdapter) adapter).setItems(null);
                pageInfo.reset();
                setupViews();
            }
        }
    }

    @Subscribe
    public void onMessageEvent(final WidgetKeywordEvent stringTag) {
        // Events that ClickThrottle reports as throttled within 1000 ms are dropped; keywords are
        // stored before setupViews so that the request includes them.
        if (!ClickThrottle.isThrottled(WidgetListFragment.class, 1000L)) {
            pageInfo.reset();
            this.keywords = stringTag.value;
            BaseListAdapter adapter = this.adapter;
            if (adapter != null) {
                ((WidgetAdapter) adapter).setItems(null);
            }
            setupViews();
        }
    }

    @Subscribe
    public void onMessageEvent(final KeyListenAction action) {
        // Acts only when keywords are set, so a repeated clear does not refetch the list.
        if (action == KeyListenAction.CLEAR_KEYWORD && !TextUtils.isEmpty(this.keywords)) {
            keywords = null;
            pageInfo.reset();
            if (adapter != null) {
                ((WidgetAdapter) adapter).setItems(null);
            }
            setupViews();
        }
    }
}
