/*
 * Card that shows a grid of app shortcuts, built from XML attributes or from a WidgetInfo. Each
 * constructor settles an AppConfig and a tag, inflates the layout, and then creates and loads an
 * AppListPresenter, with this card as both host and callback. createAdapter wires a grid adapter
 * to that presenter as item source and listener. The tag ties the card to its saved settings and
 * to EventBus events. The presenter's settings listen to the app list cache only while the card is
 * attached.
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.model.AppConfig;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.widget.PGLayoutManager;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.model.CardInfo;
import com.ixveza.widget2.model.WidgetInfo;

import java.util.Objects;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppEditCallback;
import unnamed.AppGridAdapter;
import unnamed.AppListCache;
import unnamed.AppListCallback;
import unnamed.AppListHost;
import unnamed.AppListPresenter;
import unnamed.AppUtils;
import unnamed.CallbackConsumer;
import unnamed.DispatchRunnable2;
import unnamed.DoubleReducer;
import unnamed.JsonUtils;
import unnamed.LaunchRequest;
import unnamed.Preconditions;
import unnamed.SettingStore;
import unnamed.StyleableAttrs2;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

// 其中第一个char类型的数字表示宽度，第二个表示高度！
public class AppsCard extends BaseWidgetChild implements AppEditCallback,
        AppListCallback, AppListHost {

    public static final int DEFAULT_VALUE3 = 0;

    public final String tag;
    public final int spanCount;
    public final AppConfig appConfig;

    public final AttributeSet attributeSet2;
    public final AppListPresenter presenter;

    @NonNull
    @Override
    public PGLayoutManager getLayoutManager() {
        // Builds a fresh layout manager on every call from the configured rows and columns and
        // from spanCount. spanCount is 0 for cards built from a WidgetInfo.
        return new PGLayoutManager(appConfig.getRows(), appConfig.getColumns(), spanCount);
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public final AppGridAdapter createAdapter(AppListPresenter presenter) {
        AppGridAdapter adapter = new AppGridAdapter(mContext, appConfig);
        adapter.itemSource = presenter;
        adapter.itemListener = presenter;
        return adapter;
    }

    @Override
    public AppGridAdapter getAdapter() {
        return presenter.adapter;
    }

    @Override
    public final void applyAppConfig(@NonNull AppConfig appConfig) {
        // The success toast is shown on every call, even when the config is unchanged and nothing
        // is saved.
        ToastUtils.showToastRes(mContext, R.string.apps_card_succeed, 3);
        // Only a config that differs from the current one is posted and saved; this card's own
        // appConfig is not changed here.
        if (!this.appConfig.equals(appConfig)) {
            AppUtils.postEvent(appConfig);
            String configJson = JsonUtils.toJson(appConfig);
            if (configJson != null) {
                // The key joins the theme name and the card tag, so each theme keeps its own
                // config per card. Nothing is written when serialization yields null.
                SettingStore.writeString("ixveza_setting",
                        "app_config_" + ThemeUtils.themeName + tag, configJson);
            }
        }
    }

    @Override
    public AppEditCallback getDialogAppEditCallback() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        // WidgetInfo cards pick a layout by size. XML cards pick by theme: dark gives
        // widget2_apps_card and light gives the _ver variant.
        if (this.widgetInfo != null)
            switch (this.widgetInfo.getSize()) {
                case SIZE_4x1:
                    return R.layout.widget2_apps_card_4x1;
                case SIZE_4x2:
                    return R.layout.widget2_apps_card_4x2;
                case SIZE_4x3:
                    return R.layout.widget2_apps_card_4x3;
                case SIZE_4x4:
                    return R.layout.widget2_apps_card_4x4;
            }
        else
            return isDarkTheme() ? R.layout.widget2_apps_card : R.layout.widget2_apps_card_ver;
        DoubleReducer.unreachable();
        return 0;
    }

    public final void loadLayout() {
        boolean classic;
        // A layout named in XML is inflated by name. If that fails, an error naming the layout is
        // posted after 500 ms, and getLayoutRes is not used as a fallback.
        if (!TextUtils.isEmpty(layoutName)) {
            classic = ThemeUtils.getInstance(mContext)
                    .defaultInflater()
                    .inflateByName(this, layoutName, true) != null;
            if (!classic){
                String error = String.format(mContext.getString(R.string.widget2_layout_not_exist),
                        "AppsCard", layoutName);
                postDelayed(new DispatchRunnable2(this, error, (byte) 7), 500);
            }
        } else {
            // Used by WidgetInfo cards, whose layoutName is null, and by XML cards that give no
            // layout name. attributeSet2 is null for WidgetInfo cards.
            ThemeUtils.getInstance(mContext)
                    .inflater(this.attributeSet2)
                    .inflateLayout(this, getLayoutRes(), true);
        }
    }

    @Override
    public String getTag() {
        return tag;
    }

    public final void showMessage(String message) {
        ToastUtils.showToast(mContext, message, 2);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the cache holds the settings
        // listener only while the card is in a window.
        AppListCache.getInstance().addListener(presenter.settings);
    }

    @Override
    public final void onAppInfoChanged(int state, AppInfo newAppInfo) {
        presenter.updateApp(newAppInfo, state, false);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppListCache.getInstance().removeListener(presenter.settings);
    }

    @Override
    public final void release() {
        // Skips releasing the presenter when the view already reports itself released.
        if (this.released) return;
        presenter.release();
        super.release();
    }

    public AppsCard(@NonNull Context context) throws Exception {
        this(context, (AttributeSet) null);
    }

    public AppsCard(@NonNull Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public AppsCard(@NonNull Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        attributeSet2 = attrs;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs2.APPS_CARD);
        try {
            spanCount = typedArray.getInt(4, DEFAULT_VALUE3);
            appConfig = ToastUtils.readAppConfig(mContext, typedArray);
            tag = appConfig.getTag();
        } finally {
            typedArray.recycle();
        }

        loadLayout();
        presenter = new AppListPresenter(this, this);
        presenter.load();
    }

    public AppsCard(@NonNull Context context, WidgetInfo widgetInfo) {
        super(context, widgetInfo);
        CardInfo cardInfo = widgetInfo.getCardInfo();
        Objects.requireNonNull(cardInfo);

        AppConfig appInfo = cardInfo.getAppConfig();
        if (appInfo == null) {
            // A WidgetInfo card needs an AppConfig to get its tag. Without one, construction ends
            // with a NullPointerException.
            Preconditions.fail("AppConfig is null");
            throw new NullPointerException();
        }
        // A config saved under the tag takes precedence. Only when none loads is the given
        // AppConfig filled with defaults.
        AppConfig appConfig = ToastUtils.loadAppConfig(appInfo.getTag());
        if (appConfig == null) {
            int rows;
            // Rows follow the size-chosen layout, with three columns each. For example, SIZE_4x3
            // gives 3 rows and 9 slots, and any other layout gives 1 row and 3 slots.
            int layoutRes = getLayoutRes();
            if (layoutRes == R.layout.widget2_apps_card_4x2) {
                rows = 2;
            } else if (layoutRes == R.layout.widget2_apps_card_4x3) {
                rows = 3;
            } else if (layoutRes == R.layout.widget2_apps_card_4x4) {
                rows = 4;
            } else {
                rows = 1;
            }
            // The defaults are written into the CardInfo's own AppConfig object, so the CardInfo
            // sees them as well.
            appConfig = appInfo.setRows(rows)
                    .setColumns(3)
                    .setCounts(rows * 3)
                    .setShowName(false)
                    .setIconRound(false)
                    .setNameSize(16);
        }
        this.appConfig = appConfig;
        this.tag = this.appConfig.getTag();
        attributeSet2 = null;
        spanCount = 0;
        loadLayout();
        presenter = new AppListPresenter(this, this);
        presenter.load();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexPage indexPage) {
        if (presenter.adapter == null)
            return;
        // Selection mode is on for every page except HOME. Sticky delivery hands a newly
        // registered card the latest page at once.
        presenter.adapter.updateSelection(indexPage != IndexPage.HOME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LaunchRequest event) {
        int what = event.action;
        AppInfo baseInfo = event.appInfo;
        AppGridAdapter adapter = presenter.adapter;
        if (adapter == null)
            return;
        // Action 8 replaces one slot, but only for this card's tag, a non-null app and an in-range
        // position; it then saves the adapter's whole list. Every other action goes to the shared
        // launch handler.
        if (what == 8) {
            if (event.tag.equals(tag) && baseInfo != null && baseInfo.copy() != null) {
                if (event.position >= 0 && event.position < adapter.getItemCount()) {
                    adapter.replaceItem(event.position, baseInfo.copy());
                    List<AppInfo> dataList = adapter.getItems();
                    presenter.settings.saveFastListApps(dataList);
                }
            }
        } else {
            ToastUtils.handleLaunchRequest(this, event, new CallbackConsumer(this, (byte) 2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig appConfig) {
        // Equal configs are ignored. A differing config with this card's tag is copied into the
        // existing appConfig object in place, so the reference the adapter received in
        // createAdapter stays current.
        if (this.appConfig.equals(appConfig))
            return;
        if (appConfig.getTag().equals(this.tag)) {
            this.appConfig.set(appConfig);
            presenter.refresh();
        }
    }
}
