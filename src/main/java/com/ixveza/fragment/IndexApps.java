/*
 * Shows the installed-app grid as the APPS page, inflated from page_index_apps. A tap becomes a
 * launch request posted on the event bus, and accept picks which menu a held item gets. Page
 * events arrive on the main thread: the APPS event fades this page in, and any other event fades
 * it out to GONE.
 */
package com.ixveza.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseApps;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.LaunchRequest;

/**
 * The APPS page: the grid of installed apps. A tap opens the app through the home's launch
 * route (LaunchRequest action 7); a long press shows the app menu.
 */
public class IndexApps extends BaseApps {

    public IndexApps(Context context) {
        this(context, null);
    }

    public IndexApps(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews();
    }

    @Override
    public final void inflateLayout() {
        inflate(getContext(), R.layout.page_index_apps, this);
    }

    /**
     * Returns false, with no menu shown, when this page has no adapter. The launcher's own package
     * gets the icon menu and every other app gets the context menu.
     */
    @Override
    public boolean accept(BaseListAdapter baseListAdapter, int i) {
        AppInfo appInfo = (AppInfo) baseListAdapter.getItem(i);
        if (this.adapter == null) {
            return false;
        }
        if (appInfo.getPackageName().equals(App.instance.getPackageName())) {
            BaseApps.showAppIconMenu(this.adapter, getContext(), appInfo);
        } else {
            BaseApps.showAppContextMenu(this.adapter, getContext(), appInfo);
        }
        return true;
    }

    @Override
    public void onItemClick(BaseListAdapter baseListAdapter, View view, int i) {
        AppUtils.postEvent(new LaunchRequest(7, (AppInfo) baseListAdapter.getItem(i)));
    }

    /**
     * Uses IndexHome's 200 ms fades. An already visible page only has its alpha reset to 1, and an
     * already hidden page is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexPage page) {
        if (page == IndexPage.APPS) {
            IndexHome.showPage(this, true);
        } else {
            IndexHome.hidePage(this, true);
        }
    }
}
