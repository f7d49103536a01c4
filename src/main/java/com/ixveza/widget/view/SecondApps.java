/*
 * Shows a paged grid of apps built on BaseApps, using widget_second_apps as its own layout. A
 * reset event turns a visible, non-empty pager back to its first page. accept opens a menu for the
 * item, and a click starts the item's activity, with any failure reported in a toast.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseApps;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseListAdapter;
import unnamed.ResetPageEvent;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public class SecondApps extends BaseApps {

    public SecondApps(Context context) {
        this(context, (AttributeSet) null);
    }

    public SecondApps(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SecondApps(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Called once the base constructor has finished.
        this.initViews();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(ResetPageEvent AppInstallResult) {
        // Only a shown view whose pager has an adapter reacts, and an empty pager is left as it
        // is.
        if (this.isShown() && this.viewPager != null && this.viewPager.getAdapter() != null) {
            if (this.viewPager.getAdapter().getItemCount() > 0) {
                this.viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public final void inflateLayout() {
        // Adds the layout's views as children of this view.
        inflate(this.mContext, R.layout.widget_second_apps, this);
    }

    @Override
    public boolean accept(BaseListAdapter baseListAdapter, int i) {
        AppInfo appInfo = (AppInfo) baseListAdapter.getItem(i);
        if (this.adapter != null && this.mContext != null) {
            // The entry for this app's own package gets the icon menu and all others get the
            // context menu. The method returns false only when the adapter or the context is
            // missing.
            if (appInfo.getPackageName().equals(App.instance.getPackageName())) {
                BaseApps.showAppIconMenu(this.adapter, this.mContext, appInfo);
            } else if (this.adapter != null) {
                BaseApps.showAppContextMenu(this.adapter, this.mContext, appInfo);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(BaseListAdapter baseListAdapter, View view, int i) {
        try {
            AppInfo info = (AppInfo) baseListAdapter.getItem(i);
            // Any failure in building the intent or starting it is caught and shown as a toast,
            // with the error text appended.
            Intent intent = info.toIntent(this.mContext);
            this.mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(this.mContext, this.mContext.getString(R.string.widget_content_open_error) + e.getMessage(), 2);
        }
    }
}
