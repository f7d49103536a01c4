/*
 * Shows a scrollable bar of app shortcuts, laid out horizontally or vertically, whose slots can be
 * launched or reassigned. The constructor works out orientation and slot count from styled
 * attributes, inflates the matching layout, wires an AppListAdapter to this view as item source
 * and listener, and asks AppListCache to fill the list through ruleCard. Clicking the add entry
 * opens a picker, and a choice comes back through onAppInfoChanged, which updates the adapter,
 * saves the list through ruleCard and stores the slot in settings. Event bus and cache
 * registration are tied to window attach and detach.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AppsResolveRuleCard;
import com.ixveza.utils.widget.PGLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppListAdapter;
import unnamed.AppListCache;
import unnamed.AppListCallback;
import unnamed.AppLauncher;
import unnamed.AppUtils;
import unnamed.AppsPickerDialog;
import unnamed.BaseListAdapter;
import unnamed.CallbackConsumer;
import unnamed.CardView2;
import unnamed.EventHandler3;
import unnamed.FloatMapClickHandler;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickHandler;
import unnamed.ItemsListener;
import unnamed.LaunchRequest;
import unnamed.SettingStore;
import unnamed.StyleableAttrs2;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public class NavigationBar extends RelativeLayout implements ItemsListener, ItemClickListener, ItemLongClickHandler, CardView2, AppListCallback {
    /**
     * Returned as the item count when no adapter exists, and used as the default bar type, which
     * means follow the current layout.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    public AppListAdapter adapter;
    public PGLayoutManager layoutManager;
    public RecyclerView barList;
    public final AppsResolveRuleCard ruleCard;

    public NavigationBar(Context context) throws Exception {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attributeSet) throws Exception {
        this(context, attributeSet, 0);
    }

    public NavigationBar(final Context context, AttributeSet attributeSet, int i) throws Exception {
        super(context, attributeSet, i);

        // Starting orientation from the current layout; only bar type 0 keeps it, and the other
        // types overwrite it.
        boolean isHorizontal = AppUtils.isHorizontalLayout(mContext);
        int recycView_R_ID;

        // Guard so the inflation below never stacks the bar layout on top of existing children.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs2.NAVIGATION_BAR, i, 0);
        try {
            // Attribute indexes 0, 2 and 1 give the horizontal span, the vertical span and the bar
            // type; both spans default to 5 and the type to NONE. From here on, parameter i is
            // reused as the slot count.
            int span_h = obtainStyledAttributes.getInt(0, 5);
            int span_v = obtainStyledAttributes.getInt(2, 5);
            int nav_type = obtainStyledAttributes.getInt(1, NONE);
            // The vertical resource is the default; only the horizontal outcomes replace it.
            recycView_R_ID = R.layout.widget_navigbar_ver;
            // 0 follows the current layout, 1 forces the vertical bar, anything else the horizontal one
            switch (nav_type) {
                case 1:
                    isHorizontal = false;
                    i = span_v;
                    break;
                default:
                    isHorizontal = true;
                    recycView_R_ID = R.layout.widget_navigbar;
                    i = span_h;
                    break;
                // Example: type 0 on a vertical layout keeps the vertical resource and takes
                // span_v, so with no attributes set the count is 5.
                case 0:
                    if (isHorizontal) {
                        recycView_R_ID = R.layout.widget_navigbar;
                        i = span_h;
                    } else {
                        i = span_v;
                    }
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            obtainStyledAttributes.recycle();
        }

        // The adapter stays null until after inflation, and the methods that check it for null
        // skip their work until then.
        this.adapter = null;

        // Inflates with attachToRoot true, so the layout's views become children of this bar.
        ThemeUtils.from(mContext).getInflater().inflate(this, recycView_R_ID, true);

        // May be null if the chosen layout has no bar_list; the list setup below is then skipped,
        // but the adapter and layout manager are still built.
        this.barList = (RecyclerView) findViewById(R.id.bar_list);
        this.adapter = new AppListAdapter(mContext, 2);
        this.adapter.itemSource = this;
        this.adapter.itemListener = this;
        // A horizontal bar passes the slot count as the first argument and 1 as the second, and a
        // vertical bar swaps them: with a count of 5 that gives (5, 1, 0) or (1, 5, 0).
        this.layoutManager = new PGLayoutManager(isHorizontal ? i : 1, isHorizontal ? 1 : i, 0);
        this.layoutManager.attachScrollListener = true;
        if (this.barList != null) {
            this.barList.setLayoutManager(this.layoutManager);
            this.barList.setAdapter(this.adapter);
            // No overscroll effect; setHasFixedSize tells RecyclerView that item changes do not
            // change the list's own size.
            this.barList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            this.barList.setHasFixedSize(true);
        }

        // The key is picked from the current layout again, independently of the bar type resolved
        // above. The card is limited to the resolved slot count and takes this view as its
        // callback.
        ruleCard = AppsResolveRuleCard.build(
                AppUtils.isHorizontalLayout(this.mContext) ? "navig_bar" : "navig_bar_ver",
                this
        ).setCounts(i);
        // Asks the cache to load the apps for this card as soon as the bar is built, before it is
        // attached.
        AppListCache.getInstance().refreshFastListApps(context, ruleCard);
    }

    /**
     * Zero before the adapter is built and after release.
     */
    public int getItemCount() {
        if (this.adapter != null) {
            return this.adapter.getItemCount();
        }
        return NONE;
    }

    @Override
    public AppListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Undone in onDetachedFromWindow, so events and cache updates reach the bar only while it
        // is attached.
        AppUtils.registerEventBus(this);
        AppListCache.getInstance().register(ruleCard);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
        AppListCache.getInstance().unregister(ruleCard);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(LaunchRequest launchRequest) {
        // Hands the launch request to ToastUtils together with a consumer bound to this bar.
        ToastUtils.handleLaunchRequest(this, launchRequest, new CallbackConsumer(this, (byte) 5));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(IndexPage indexPage) {
        if (this.adapter != null) {
            // Any page other than HOME marks the adapter as off the home page.
            this.adapter.setOffHomePage(indexPage != IndexPage.HOME);
        }
    }

    @Override
    public boolean accept(BaseListAdapter baseListAdapter, int i) {
        // The all-apps entry never opens the picker: it only switches to full-screen mode, and
        // only from the home page. Every other entry opens the picker for slot i, and the call
        // always reports the event as handled.
        if (((AppInfo) baseListAdapter.getItem(i)).getClassName().equals(LecoApps.APPS.getClassName())) {
            if (IndexPage.getCurrentPage() == IndexPage.HOME) {
                AppUtils.postEvent(IndexModeType.FULL_SCREEN_MODE);
            }
        } else {
            setAppData(i);
        }
        return true;
    }

    @Override
    public void onItemClick(BaseListAdapter baseListAdapter, View view, int i) {
        AppInfo appInfo = (AppInfo) baseListAdapter.getItem(i);
        // The add entry opens the picker for its own slot; any other entry launches its app.
        if (appInfo.getClassName().equals(LecoApps.ADDK.getClassName())) {
            setAppData(i);
        } else {
            AppLauncher.startApp(appInfo, true);
        }
    }

    private void setAppData(int i) {
        FloatMapClickHandler.postStateChange(false, false);
        AppsPickerDialog dialog = new AppsPickerDialog(this.mContext);
        // Filter 1 is applied, and the result handler is bound to this bar and to slot i so that a
        // choice can be routed back to that slot.
        dialog.applyFilter(1);
        dialog.popup = new EventHandler3(this, i, (byte) 7);
        dialog.show();
    }

    public final void changeApp(int i, AppInfo appInfo) {
        // Applies the new app to the slot first, then confirms with a toast.
        this.onAppInfoChanged(i, appInfo);
        ToastUtils.showToastRes(this.mContext, R.string.home_apps_change_succeed, 3);
    }

    @Override
    public void onItemsChanged(List list) {
        // Items that arrive after release are dropped, because the adapter is null by then.
        if (this.adapter == null) {
        } else {
            this.adapter.setItems(list);
        }

    }

    @Override
    public void release() {
        // Each part is released and then set to null, so later calls see null and skip;
        // getItemCount then returns NONE.
        if (this.adapter != null) {
            this.adapter.release(mContext);
            this.adapter = null;
        }

        if (this.layoutManager != null) {
            this.layoutManager.release();
            this.layoutManager = null;
        }

        this.barList = null;
    }

    @Override
    public void onAppInfoChanged(int i, AppInfo appInfo) {
        if (this.adapter != null) {
            // The slot is replaced first, so the list saved through ruleCard already holds the new
            // app.
            this.adapter.setItem(i, appInfo);
            List<AppInfo> list = this.adapter.getItems();
            this.ruleCard.saveFastListApps(list);
        }

        String nameInfo = appInfo.toNameInfo();
        // The slot is stored even when the adapter is gone; for example, slot 3 goes under key
        // navig_app_3 in the ixveza_setting store.
        SettingStore.writeString("ixveza_setting", "navig_app_" + i, nameInfo);
    }
}
