/*
 * Shows a grid of app shortcuts as a widget card. Its AppConfig comes from the card data, or is
 * built with default values when the card data has none. Loading and item handling go through an
 * AppListPresenter, which receives this card as callback and host and exposes the adapter. The
 * presenter's settings are registered with the shared AppListCache only while the card is attached
 * to a window. Config changes are applied in place and written back to the card data on
 * refreshContainer, and EventBus messages replace items or toggle selection.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.model.AppConfig;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.widget.PGLayoutManager;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppGridAdapter;
import unnamed.AppListPresenter;
import unnamed.AppListCallback;
import unnamed.AppListHost;
import unnamed.AppListCache;
import unnamed.AppEditCallback;
import unnamed.LaunchRequest;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

/*
* 应用程序卡片
*/
public class AppsCard extends BaseWidgetChild implements AppEditCallback, AppListCallback, AppListHost {
    public static final int defaultFlag = 0;
    public final String cardTag;
    public final AppListPresenter presenter;
    public final AppConfig appConfig;


    public AppsCard(Context context, WidgetInfo widgetInfo) {
        super(context, widgetInfo);

        // The tag depends on the widget key, so each card gets its own tag. Incoming LaunchRequest
        // events are matched against it.
        cardTag = "apps_card_tag_" + widgetInfo.getWidgetKey();
        if (widgetInfo.getCardInfo().getAppConfig() != null) {
            appConfig = widgetInfo.getCardInfo().getAppConfig();
        } else {
            // 默认应用网格: 1行3列, 圆角图标, 隐藏名称
            appConfig = AppConfig.build(cardTag)
                    .setShowName(false)
                    .setRows(1)
                    .setColumns(3)
                    .setCounts(3)
                    .setIconRadius(15f);
        }

        inflate(mContext, R.layout.widget3_apps_card, this);
        presenter = new AppListPresenter(this, this);
        presenter.load();
        if (this.widgetInfo.isDemoMode()) {
            View childView = new View(mContext);
            // -1 is MATCH_PARENT, and the overlay is added after the inflated layout, so it covers
            // the whole grid.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            childView.setLayoutParams(params);
            addView(childView);
            // 演示模式下由覆盖层接管触摸
            childView.setOnTouchListener((v, event) -> true);
        }
        if (editMode) {
            setEditMode(true);
        }
    }

    @Override
    public final AppGridAdapter createAdapter(AppListPresenter gridPresenter) {
        AppGridAdapter adapter = new AppGridAdapter(mContext, appConfig);
        if (!widgetInfo.isDemoMode()) {
            adapter.itemSource = gridPresenter;
            adapter.itemListener = gridPresenter;
        }
        return adapter;
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public AppEditCallback getDialogAppEditCallback() {
        return this;
    }

    @Override
    public PGLayoutManager getLayoutManager() {
        // Builds a new manager on every call from the current rows and columns, so changed config
        // values take effect the next time one is requested.
        return new PGLayoutManager(getAppConfig().getRows(), getAppConfig().getColumns(), defaultFlag);
    }

    @Override
    public final void applyAppConfig(AppConfig appConfig) {
        // The toast is shown on every call, but refresh work happens only when the new config
        // differs. appConfig is final, so the new values go through set on the same object the
        // adapter was given.
        ToastUtils.showToastRes(mContext, R.string.apps_card_succeed, 3);

        if (!this.appConfig.equals(appConfig)) {
            this.appConfig.set(appConfig);
            this.presenter.refresh();
            refreshContainer();
        }
    }

    @Override
    public AppGridAdapter getAdapter() {
        return presenter.adapter;
    }

    @Override
    public final void release() {
        // Returns early if the card was already released. The presenter is released before the
        // base class.
        if (released) return;
        presenter.release();
        super.release();
    }


    @Override
    public String getTag() {
        return cardTag;
    }

    @Override
    public final void refreshContainer() {
        // Stores the current config in the card data before the base refresh, so a default config
        // built in the constructor reaches the card data at this point.
        getWidgetInfo().getCardInfo().setAppConfig(appConfig);
        super.refreshContainer();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the cache listener exists only while
        // the card is attached to a window.
        AppListCache.getInstance().addListener(presenter.settings);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppListCache.getInstance().removeListener(presenter.settings);
    }

    @Override
    public final void onAppInfoChanged(int position, AppInfo appInfo) {
        presenter.updateApp(appInfo, position, false);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LaunchRequest event) {
        AppGridAdapter adapter = getAdapter();
        if (adapter != null) {
            int req = event.action;
            String requestTag = event.tag;
            AppInfo appInfo = event.appInfo;
            // Action 8 is applied only when the event's tag is this card's tag, it carries an
            // appInfo whose copy is not null, and its position lies inside the list. With 3 items,
            // positions 0 to 2 are replaced and 3 is ignored. The whole list is then saved through
            // the presenter settings.
            if (req == 8) {
                if (requestTag.equals(cardTag) && appInfo != null && appInfo.copy() != null) {
                    int what = event.position;
                    if (what >= 0 && what < adapter.getItemCount()) {
                        adapter.replaceItem(event.position, appInfo.copy());
                        List<AppInfo> list = adapter.getItems();
                        presenter.settings.saveFastListApps(list);
                    }
                }
            } else {
                ToastUtils.handleLaunchRequest(this, event, s -> {
                    adapter.updateSelection(true);
                });
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexPage event) {
        AppGridAdapter adapter = getAdapter();
        if (adapter == null) return;
        adapter.updateSelection(event != IndexPage.HOME);
    }
}
