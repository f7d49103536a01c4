/*
 * Abstract home-screen card that shows the installed apps as grid pages in a ViewPager2, with a
 * page indicator and a loading view. A subclass inflates its layout in inflateLayout, and
 * initViews must be called after it. initViews finds the views by id, builds a GridAppsAdapter
 * with row and column counts from settings, and asks AppListCache for the list. While the card is
 * attached, it is on the event bus and its rule index is a cache listener. onItemsChanged
 * paginates each new list, hides the loading view and rebinds the indicator. Static helpers build
 * the per-app menus and store the open-outside preference.
 */
package com.ixveza.widget.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.R;
import com.ixveza.utils.enums.AppSort;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AppsResolveRuleIndex;
import com.ixveza.widget.lview.LIndicator;
import com.ixveza.widget.view.Loading;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextAction;
import unnamed.AppIconLoader;
import unnamed.AppListCache;
import unnamed.OwnEntryMenuAction;
import unnamed.AppRepository;
import unnamed.AppUtils;
import unnamed.AppsIconProvider;
import unnamed.AppsLayoutEvent;
import unnamed.CardView2;
import unnamed.ColorPalette;
import unnamed.DialogView;
import unnamed.EmbedSlotStore;
import unnamed.GridAppsAdapter;
import unnamed.IconResolver;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickHandler;
import unnamed.ItemsListener;
import unnamed.LaunchRequest;
import unnamed.PreferenceKey;
import unnamed.ResetAction;
import unnamed.SettingStore;
import unnamed.TaskViewConfig;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseApps extends FrameLayout implements CardView2, ItemsListener, ItemClickListener, ItemLongClickHandler {
    public static final int DEFAULT_VALUE;
    public LIndicator indicator;
    public ViewPager2 viewPager;
    public GridAppsAdapter adapter;
    /**
     * Built once and final. Event handlers change its filters in place, and the same instance is
     * added to and removed from the cache listeners on attach and detach.
     */
    public final AppsResolveRuleIndex appsRuleIndex;
    public Loading loadingView;
    /**
     * Attached to the adapter in initViews and detached in release: the page indicator follows
     * the page count.
     */
    public final RecyclerView.AdapterDataObserver eventHandler = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (indicator != null) {
                indicator.refreshLayout();
            }
        }
    };

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseApps(Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseApps(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseApps(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden and music apps are filtered out. System apps are shown unless the hideSystemapp
        // setting is on. The sort order comes from the current AppSort.
        this.appsRuleIndex = AppsResolveRuleIndex.build(this)
                .setShowHide(false)
                .setShowLeco(true)
                .setShowSystem(!SettingStore.getBooleanItem(SettingStore.hideSystemapp))
                .setShowMusic(false)
                .setAppSort(AppSort.getAppsSort());
    }

    public final void initViews() {
        inflateLayout();
        this.loadingView = findViewById(R.id.loading);
        this.viewPager = findViewById(R.id.view_pager);
        this.indicator = findViewById(R.id.indicator);

        // A stored value of 0 or less means no choice was made. Rows then default to 3 in
        // landscape or 5 in portrait, and columns to 5 in landscape or 3 in portrait.
        // applyGridSpans repeats the same rules, so the two must change together.
        int maxLine = SettingStore.getIntItem(SettingStore.appLine) <= 0
                ? (AppUtils.isLandscape(this.mContext) ? 3 : 5)
                : SettingStore.getIntItemIn(SettingStore.appLine.summary, SettingStore.appLine, 0);
        int maxColumn = SettingStore.getIntItem(SettingStore.appColumn) <= 0
                ? (AppUtils.isLandscape(this.mContext) ? 5 : 3)
                : SettingStore.getIntItemIn(SettingStore.appColumn.summary, SettingStore.appColumn, 0);
        this.adapter = new GridAppsAdapter(this, this, maxLine, maxColumn);
        // The observer refreshes the indicator on every adapter change. release detaches it again.
        this.adapter.registerAdapterDataObserver(this.eventHandler);
        if (this.viewPager != null) {
            this.viewPager.setAdapter(this.adapter);
        }
        // The first list arrives asynchronously through the cache, so the loading view stays up
        // until onItemsChanged runs.
        getAppList();
    }

    public abstract void inflateLayout();

    @Override
    public final void release() {
        if (this.adapter != null) {
            this.adapter.release(this.mContext);
            this.adapter.unregisterAdapterDataObserver(this.eventHandler);
            this.adapter = null;
        }
        this.viewPager = null;
        this.indicator = null;
        this.loadingView = null;
    }

    @Override
    public final void onItemsChanged(List items) {
        if (this.adapter != null) {
            this.adapter.paginate(items);
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.indicator != null && this.viewPager != null) {
            this.indicator.bindViewPager(this.viewPager);
        }
    }

    public GridAppsAdapter getAdapter() {
        return adapter;
    }

    public final void getAppList() {
        AppListCache.getInstance().refreshFastListApps(this.mContext, this.appsRuleIndex);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
        AppListCache.getInstance().addListener(this.appsRuleIndex);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
        AppListCache.getInstance().removeListener(this.appsRuleIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LaunchRequest event) {
        if (adapter != null) {
            adapter.handleLaunchRequest(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppsLayoutEvent event) {
        if (adapter == null) {
            return;
        }
        // Dispatch goes by ordinal, so reordering AppsLayoutEvent constants changes behaviour. Ordinals
        // 0 and 1 repaginate. Ordinals 4 and 6 update the rule index, and 5 does not, before a
        // reset is posted 388 ms later.
        int ordinal = event.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            applyGridSpans(mContext, adapter);
        } else if (ordinal == 4) {
            appsRuleIndex.setShowSystem(!SettingStore.getBooleanItem(SettingStore.hideSystemapp));
            postDelayed(new ResetAction(this, (byte) 13), 388L);
        } else if (ordinal == 5) {
            postDelayed(new ResetAction(this, (byte) 13), 388L);
        } else if (ordinal == 6) {
            appsRuleIndex.setAppSort(AppSort.getAppsSort());
            postDelayed(new ResetAction(this, (byte) 13), 388L);
        }
    }

    /**
     * Below API 27 this returns without saving or showing anything. Disabling skips every check
     * and is always saved. Enabling is refused with a toast when the app sits in an enabled embed
     * slot, or is one of the three embed apps while the home widget is EMBED. The saved flag lives
     * under open_outside_ plus the package name. Note that enabling shows the PiP-disabled message
     * and disabling shows the PiP-enabled one.
     */
    public static void setOpenOutside(Context context, AppInfo appInfo, boolean openOutside) {
        if (Build.VERSION.SDK_INT < 27) {
            return;
        }
        if (openOutside) {
            int[] palette = ColorPalette.COLORS;
            if (SettingStore.getBooleanItem(SettingStore.embedSlotsEnable)) {
                for (TaskViewConfig slot : EmbedSlotStore.getSlots(context)) {
                    AppInfo slotApp = slot.getAppInfo();
                    if (slotApp != null && slotApp.equals(appInfo)) {
                        // an app shown in an enabled embed slot cannot be opened outside
                        if (slot.isEnable()) {
                            ToastUtils.showToastRes(context, R.string.index_apps_outside_embed_app, 2);
                            return;
                        }
                        // A disabled slot that holds this app has the app cleared. The loop goes
                        // on, so later slots are still checked.
                        slot.setAppInfo(null);
                    }
                }
            }
        }
        if (HomeWidget.getHomeWidget() == HomeWidget.EMBED && openOutside) {
            PreferenceKey[] embedKeys = {SettingStore.embedApp1, SettingStore.embedApp2, SettingStore.embedApp3};
            for (PreferenceKey key : embedKeys) {
                AppInfo embedApp = AppRepository.resolveAppInfo(SettingStore.getStringItem(key));
                if (embedApp != null && embedApp.equals(appInfo)) {
                    ToastUtils.showToastRes(context, R.string.index_apps_outside_embed_app, 2);
                    return;
                }
            }
        }
        SettingStore.writeBoolean("ixveza_setting", "open_outside_" + appInfo.getPackageName(), openOutside);
        ToastUtils.showToast(context,
                openOutside ? context.getString(R.string.index_apps_pip_disabled_succeed)
                        : context.getString(R.string.index_apps_pip_enabled_succeed), 3);
    }

    /**
     * Reads rows and columns with the same defaults as initViews. It then repaginates every
     * current item under the new span. paginate receives a new list rather than the one
     * getAllItems returns.
     */
    public static void applyGridSpans(Context context, GridAppsAdapter adapter) {
        int maxLine = SettingStore.getIntItem(SettingStore.appLine) <= 0
                ? (AppUtils.isLandscape(context) ? 3 : 5)
                : SettingStore.getIntItemIn(SettingStore.appLine.summary, SettingStore.appLine, 0);
        int maxColumn = SettingStore.getIntItem(SettingStore.appColumn) <= 0
                ? (AppUtils.isLandscape(context) ? 5 : 3)
                : SettingStore.getIntItemIn(SettingStore.appColumn.summary, SettingStore.appColumn, 0);
        adapter.spanColumns = maxColumn;
        adapter.spanRows = maxLine;
        adapter.paginate(new ArrayList<>(adapter.getAllItems()));
    }

    /**
     * The menu holds hide and custom icon. It adds restore default icon only when a saved custom
     * icon path exists.
     */
    public static void showAppIconMenu(GridAppsAdapter adapter, Context context, AppInfo appInfo) {
        String appName = appInfo.getAppName();
        String packageName = appInfo.getPackageName();
        String iconMapper = AppIconLoader.getSavedIconPath(appInfo);
        String text_hide = context.getString(R.string.index_apps_hide);
        String text_icon_custom = context.getString(R.string.index_apps_icon_custom);
        String text_icon_default = context.getString(R.string.index_apps_icon_default);
        List<String> dataList = new ArrayList<>();
        dataList.add(text_hide);
        dataList.add(text_icon_custom);
        if (!TextUtils.isEmpty(iconMapper)) {
            dataList.add(text_icon_default);
        }
        String[] contents = dataList.toArray(new String[0]);
        DialogView dialog = new DialogView(context);
        dialog.setTitle(appName);
        dialog.setMessage(packageName);
        dialog.setItems(contents);
        dialog.menu.setOnIconChangeCallBack(new IconResolver((byte) 0));
        dialog.setItemClickListener(new OwnEntryMenuAction(appInfo, adapter, context, (byte) 0));
        dialog.show();
    }

    /**
     * Items appear in this order: app info, uninstall, rename, custom icon, an optional default
     * icon, hide, then the optional clean and pip items. Because optional items shift the
     * positions, the label strings are handed to the icon provider and the click action.
     */
    public static void showAppContextMenu(GridAppsAdapter adapter, Context context, AppInfo appInfo) {
        String packageName = appInfo.getPackageName();
        boolean hasClean = SettingStore.readBoolean("ixveza_setting", "clean_" + packageName, false);
        // Reads key open_outside_ plus the package name from ixveza_setting, defaulting to
        // false.
        boolean hasPip = SettingStore.readBoolean("ixveza_setting", "open_outside_" + packageName, false);
        String iconMapper = AppIconLoader.getSavedIconPath(appInfo);
        String text_hide = context.getString(R.string.index_apps_hide);
        String text_application_info = context.getString(R.string.index_apps_app_info);
        String text_uninstall = context.getString(R.string.index_apps_uninstall);
        String text_rename = context.getString(R.string.index_apps_rename);
        String text_icon_default = context.getString(R.string.index_apps_icon_default);
        String text_icon_custom = context.getString(R.string.index_apps_icon_custom);
        // Each toggle label is chosen from the current stored state, and the same state is passed
        // to AppContextAction.
        String text_clean = hasClean ? context.getString(R.string.index_apps_open_clean) : context.getString(R.string.index_apps_close_clean);
        String text_pip = hasPip ? context.getString(R.string.index_apps_open_pip) : context.getString(R.string.index_apps_close_pip);
        List<String> dataList = new ArrayList<>();
        dataList.add(text_application_info);
        dataList.add(text_uninstall);
        dataList.add(text_rename);
        dataList.add(text_icon_custom);
        if (!TextUtils.isEmpty(iconMapper)) {
            dataList.add(text_icon_default);
        }
        dataList.add(text_hide);
        // Clean and pip are offered only when PiP is supported and either the home widget is EMBED
        // or an embed slot is enabled. Slots are checked only when the embedSlotsEnable setting is
        // on.
        if (AppUtils.isPipSupported()) {
            int[] enabled = ColorPalette.COLORS;
            boolean hasEnabledSlot = false;
            if (SettingStore.getBooleanItem(SettingStore.embedSlotsEnable)) {
                TaskViewConfig[] slots = EmbedSlotStore.getSlots(context);
                for (TaskViewConfig slot : slots) {
                    if (slot.isEnable()) {
                        hasEnabledSlot = true;
                        break;
                    }
                }
            }

            boolean isEmbedOrPip = HomeWidget.getHomeWidget() == HomeWidget.EMBED || hasEnabledSlot;
            if (isEmbedOrPip) {
                dataList.add(text_clean);
                dataList.add(text_pip);
            }
        }
        String[] contents = dataList.toArray(new String[0]);
        DialogView dialog = new DialogView(context);
        String appName = appInfo.getAppName();
        dialog.setTitle(appName);
        dialog.setMessage(appInfo.getPackageName());
        dialog.setItems(contents);
        AppsIconProvider icons = new AppsIconProvider(text_icon_default, text_uninstall, text_application_info, text_clean, context, text_hide, text_pip, text_rename, text_icon_custom);
        dialog.menu.setOnIconChangeCallBack(new OnIconChangeCallBack<BottomMenu>() {
            @Override
            public int getIcon(BottomMenu menu, int index, String text) {
                return icons.loadPage(index, text);
            }
        });
        dialog.setItemClickListener(new AppContextAction(text_uninstall, context, appInfo, text_application_info, text_clean, hasClean, text_hide, adapter, text_pip, hasPip, text_rename, text_icon_custom, text_icon_default));
        dialog.show();
    }
}
