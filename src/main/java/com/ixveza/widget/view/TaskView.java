/*
 * Hosts one embedded-app slot of a multi-screen home. It attaches or detaches the inherited
 * surfaceView on resume and pause, and tracks whether the embed is shown through widgetShown and
 * manualHidden. It stores the chosen app and dpi under the setting keys of the MultiScreenEmbed
 * resolved from its view id. Showing and hiding go through setEmbedVisible or its manual variant,
 * which toggle awaken suppression and either call hideAll at once or post hideRunnable after 200
 * ms. The slot index 1..3 staggers delayed work by 200 ms per slot, and slots above
 * BaseSwap.getMultiCount() skip the show work, surface hiding and launching. EventBus messages
 * route dpi changes by slot and react to the HOME page.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ixveza.R;
import com.ixveza.utils.enums.EmbedBarPosition;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.MultiScreenEmbed;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget.base.swap.BaseSwap;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppIconLoader;
import unnamed.AppsPickerDialog;
import unnamed.AppUtils2;
import unnamed.CarPlateValidator;
import unnamed.ClickCallback;
import unnamed.ClickThrottle;
import unnamed.ChannelUpmixProcessor;
import unnamed.FloatWidget;
import unnamed.MainThreads;
import unnamed.EmbedDpiEvent;
import unnamed.PreferenceKey;
import unnamed.ResultCallback3;
import unnamed.SettingStore;
import unnamed.ToastUtils;
import unnamed.UiTaskRunnable;
import unnamed.ViewRunnable;
import org.greenrobot.eventbus.Subscribe;

public class TaskView extends BaseTaskView implements FloatWidget {
    /**
     * Resolved once from this view's id when the field initializer runs; every app and dpi setting
     * below is read and written through this embed's keys.
     */
    public final MultiScreenEmbed embed = MultiScreenEmbed.idOf(getId());

    public final ViewRunnable resumeRunnable;
    public final ViewRunnable startRunnable;

    public final ViewRunnable hideRunnable;

    /**
     * Set only by setEmbedVisibleManually: true after a manual hide, false after a manual show.
     * While true, isReady reports ready even if the surface is not visible.
     */
    public boolean manualHidden;

    /**
     * Shown state shared by both visibility setters, hideAll and onFocusChanged. Each setter acts
     * only on a real transition, so repeated calls with the same value do nothing. onPause clears
     * it without posting hideRunnable.
     */
    public boolean widgetShown;

    /**
     * Maps the three layout ids to 1..3. Any other id falls back to 1, so such a view shares
     * widget 1's delay, EmbedDpiEvent routing and count checks.
     */
    public int getWidgetIndex() {
        switch (getWidget().getId()) {
            case R.id.task_view1:
                return 1;
            case R.id.task_view2:
                return 2;
            case R.id.task_view3:
                return 3;
            default:
                return 1;
        }
    }

    public TaskView(Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three runnables are built once, so removeCallbacks can cancel a pending post of the
        // same instance before it is posted again.
        this.resumeRunnable = new ViewRunnable(this, (byte) 4);
        this.startRunnable = new ViewRunnable(this, (byte) 2);
        this.hideRunnable = new ViewRunnable(this, (byte) 3);
    }


    @Override
    public long getDelayMillis() {
        // Staggers slot work: slot 1 waits 200 ms, slot 2 waits 400 ms and slot 3 waits 600 ms, as
        // used by onEmbedShown.
        return getWidgetIndex() * 200L;
    }

    public final void onResume() {
        // Calls within 500 ms under this instance's key are dropped, so a quick flurry of resumes
        // acts once. The key includes hashCode, so each view throttles independently.
        if (!ClickThrottle.isThrottled("TaskView onResume" + hashCode(), 500L)) {
            // Re-adds the surface only if onPause detached it. Index 1 needs at least one child
            // already present, which the child-count check ensures. Alpha is restored because
            // onPause left it at 0.
            if (getChildCount() > 0 && surfaceView.getParent() == null) {
                addView(surfaceView, 1);
                if (surfaceView.getAlpha() != 1.f) {
                    surfaceView.setAlpha(1.f);
                }
            }
            // Cancelling first keeps at most one resumeRunnable pending, so only the last resume
            // within 300 ms runs it.
            removeCallbacks(resumeRunnable);
            postDelayed(resumeRunnable, 300L);
        }
    }

    public final void onPause() {
        if (!ClickThrottle.isThrottled("TaskView onPause" + hashCode(), 500L)) {
            widgetShown = false;
            setAwakenAppSuppressed(true);
            // Pending hide and resume work is dropped so neither runs after the surface is
            // detached.
            removeCallbacks(hideRunnable);
            removeCallbacks(resumeRunnable);
            if (getChildCount() > 0) {
                // The surface is removed from whatever parent holds it, not only from this view,
                // and faded to 0 so onResume can restore it.
                ViewParent parent = surfaceView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(surfaceView);
                    surfaceView.setAlpha(0.f);
                }
            }
        }
    }

    @Override
    public final boolean isTaskOpen() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return manualHidden || surfaceView.getVisibility() == VISIBLE;
    }

    @Override
    public final boolean isDragEnabled() {
        // Each call relaunches the current app, shows the reload toast and reports true.
        relaunchCurrentApp();
        ToastUtils.show(mContext, R.string.task_view_reload, 1);
        return true;
    }

    public final void onFocusChanged(boolean show) {
        if (show) {
            // When the view gains focus while shown, the embed is hidden first. The stored app's
            // icon is then loaded with its touch listener cleared; an unset or uninstalled app
            // leaves the icon as it is.
            if (widgetShown) {
                setEmbedVisible(false);
            }
            AppInfo defaultAppInfo = getDefaultAppInfo();
            if (defaultAppInfo != null && defaultAppInfo.isInstalled()) {
                TaskIcon taskIcon = appIcon;
                taskIcon.setOnTouchListener(null);
                AppIconLoader.loadIcon2(defaultAppInfo, taskIcon, false, -1.0F);
            }
        }
    }

    @Override
    public int getDip() {
        // Reads the dpi stored under this embed's key; applyDisplayMode writes the same key.
        return SettingStore.getIntItem(embed.getDpiSetting());
    }

    @Override
    public final void applyDisplayMode(int dpi) {
        // The value is persisted before the embedder applies it, so getDip returns the new dpi
        // afterwards.
        SettingStore.setIntItem(embed.getDpiSetting(), dpi);
        embedder.applyDpi(dpi);
    }

    /**
     * Manual variant of setEmbedVisible: it also records manualHidden and resets the embedder on
     * hide, which the lifecycle callbacks never do.
     */
    public final void setEmbedVisibleManually(boolean visible) {
        if (visible) {
            if (!widgetShown) {
                manualHidden = false;
                widgetShown = true;
                setAwakenAppSuppressed(true);
                hideAll();
            }
        } else if (widgetShown) {
            widgetShown = false;
            manualHidden = true;
            embedder.reset();
            setAwakenAppSuppressed(false);
            removeCallbacks(hideRunnable);
            // Cancel-then-post keeps one pending hide. A show within 200 ms cancels it through
            // hideAll.
            postDelayed(hideRunnable, 200L);
        }
    }

    /**
     * Showing sets widgetShown before calling hideAll, because hideAll only acts while widgetShown
     * is true.
     */
    public final void setEmbedVisible(boolean visible) {
        if (visible) {
            if (!widgetShown) {
                widgetShown = true;
                setAwakenAppSuppressed(true);
                hideAll();
            }
        } else if (widgetShown) {
            widgetShown = false;
            setAwakenAppSuppressed(false);
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 200L);
        }
    }

    /**
     * Returns true when the choice is rejected and false when it is saved. Example: if another
     * active embed already stores the same package, a toast is shown and nothing is saved.
     */
    public final boolean selectApp(Runnable hideRunnable, AppInfo appInfo) {
        MultiScreenEmbed currentEmbed = this.embed;
        PreferenceKey itemKey = currentEmbed.getAppSetting();

        for (MultiScreenEmbed embedValue : MultiScreenEmbed.values()) {
            if (embedValue != currentEmbed && embedValue.isActive()) {
                String value = SettingStore.getStringItem(embedValue.getAppSetting());
                AppInfo info = AppUtils2.resolveAppInfo(value);
                if (info != null && Objects.equals(info.getPackageName(), appInfo.getPackageName())) {
                    ToastUtils.show(mContext, R.string.taskview_choice_other, 2);
                    return true;
                }
            }
        }
        AppIconLoader.loadIcon2(appInfo, appIcon, false, -1.0F);
        // The icon is updated and the choice persisted first. The optional hideRunnable is posted
        // afterwards, and a UiTaskRunnable with the chosen app follows 500 ms later.
        SettingStore.setStringItem(itemKey, appInfo.toNameInfo());
        if (hideRunnable != null) {
            post(hideRunnable);
        }
        postDelayed(new UiTaskRunnable(this, appInfo, (byte) 15), 500L);
        return false;
    }

    @Override
    public final void showAppPicker(ResultCallback3 callback) {
        AppsPickerDialog picker = new AppsPickerDialog(mContext);
        picker.setSelectedApp(getDefaultAppInfo());
        picker.applyFilter(3);
        picker.popup = new ClickCallback(this, callback, (byte) 28);
        picker.dismissListener = new ChannelUpmixProcessor((byte) 10);
        picker.show();
    }

    @Override
    public AppInfo getDefaultAppInfo() {
        // onFocusChanged checks the resolved result for null before using it.
        String info = SettingStore.getStringItem(this.embed.getAppSetting());
        return AppUtils2.resolveAppInfo(info);
    }

    @Override
    public final boolean canShowAppBar() {
        return EmbedBarPosition.getPosition() != EmbedBarPosition.HIDE;
    }

    public void setSwapCornerHidden(boolean hidden) {
    }

    public final void onEnter() {
        // Lifecycle visibility changes apply only while the split home (swap mode) is on.
        if (CarPlateValidator.isSwapEnabled()) {
            setEmbedVisible(true);
        }
    }

    public final void onBackground() {
        if (CarPlateValidator.isSwapEnabled()) {
            setEmbedVisible(false);
        }
    }

    public final void onForeground() {
        if (CarPlateValidator.isSwapEnabled()) {
            setEmbedVisible(true);
        }
    }

    public final void hideEmbed() {
        this.setEmbedVisible(false);
    }

    public final void hideAll() {
        // Acts only while shown. The app bar is touched only when its position setting allows
        // showing it.
        if (widgetShown) {
            removeCallbacks(hideRunnable);
            removeCallbacks(resumeRunnable);
            hideSurface();
            if (canShowAppBar()) {
                appBarView.setAlpha(0.f);
                appBarView.setVisibility(GONE);
            }
            surfaceView.setAlpha(0.f);
        }
    }

    public final void showEmbed() {
        setEmbedVisible(true);
    }

    @Override
    public final void onEmbedShown() {
        // Slots beyond the configured screen count stay idle. Example: with a count of 2, slot 3
        // returns here while slots 1 and 2 continue.
        if (getWidgetIndex() > BaseSwap.getMultiCount()) {
            return;
        }
        if (canShowAppBar()) {
            updateAppBarPosition();
            appBarView.setVisibility(VISIBLE);
            if (appBarView.getAlpha() != 1f) {
                appBarView.setAlpha(1.f);
            }
        } else {
            appBarView.setVisibility(GONE);
        }
        // Posted on the main thread after the slot's stagger delay of 200 ms per slot index.
        MainThreads.postDelayed(new ViewRunnable(this, (byte) 5), getDelayMillis());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EmbedDpiEvent event) {
        // Events carry a slot index; a view with an unrecognized id answers as slot 1.
        if (event.widgetIndex == getWidgetIndex()) {
            embedder.applyDpi(event.dpi);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexPage index) {
        if (index == IndexPage.HOME) {
            // Only the HOME page triggers work, posted 388 ms later.
            MainThreads.postDelayed(new ViewRunnable(this, (byte) 1), 388L);
        }
    }

    public final void hideDisplay() {
        if (getWidgetIndex() > BaseSwap.getMultiCount()) {
            return;
        }
        hideSurface();
    }

    @Override
    public final void launchDefaultApp() {
        // Same slot guard as onEmbedShown and hideDisplay.
        if (getWidgetIndex() > BaseSwap.getMultiCount()) {
            return;
        }
        super.launchDefaultApp();
    }

    @Override
    public TaskView getWidget() {
        return this;
    }
}
