/*
 * Hosts an app inside an EmbedView and keeps its settings (chosen app, dpi, delay, enabled flag)
 * in a TaskViewConfig slot taken from the shared array that Gravity2.getTaskViewIds returns.
 * Almost every method reaches its slot through getTaskViewId, which finds the slot by this
 * widget's key or claims a free one, so even plain getters can bind a slot. Choosing an app is
 * checked against the other slots, so an app held by another enabled slot is rejected. Detaching
 * hides the surface and marks it for showing again on the next attach. Event-bus messages on the
 * main thread schedule a TaskViewRunnable after the slot's delay.
 */
package com.ixveza.widget3.chlid;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.TaskViewId;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget3.enums.EditMode;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.EmbedView;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppIconLoader;
import unnamed.ClickCallback;
import unnamed.AppUtils;
import unnamed.AppsPickerDialog;
import unnamed.ChannelUpmixProcessor;
import unnamed.Gravity2;
import unnamed.MainThreads;
import unnamed.Preconditions;
import unnamed.ResultCallback3;
import unnamed.SettingStore;
import unnamed.TaskViewRunnable;
import unnamed.TaskViewConfig;
import unnamed.ToastUtils;
import unnamed.UiTaskRunnable;
import org.greenrobot.eventbus.Subscribe;

/**
 * Embedded task view whose settings live in a TaskViewConfig, matched by the widget key of its
 * EmbedView.
 */
public class TaskView extends BaseTaskView {
    public static final int flag = 0;
    public final WidgetInfo widgetInfo;
    public final EmbedView embedView;
    /**
     * Set on every detach and cleared only once a later attach has shown the surface again. It
     * starts false, so the first attach never shows the surface from here.
     */
    public boolean pendingShow;

    public TaskView(Context context, EmbedView embedView) {
        super(context);
        // Taken once from the EmbedView at construction; its widget key is what getTaskViewId
        // matches slots against.
        this.widgetInfo = embedView.getWidgetInfo();
        this.embedView = embedView;
    }

    @Override
    public final boolean isDragEnabled() {
        // Outside edit mode this posts a request to enter edit mode and reports true. In edit mode
        // it passes a long click to the container, returning false only when there is no
        // container.
        if (!embedView.editMode) {
            AppUtils.postEvent(EditMode.ENTER);
        } else {
            if (embedView.getWidgetContainer() == null) return false;
            embedView.getWidgetContainer().onLongClick(embedView);
        }
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isTaskOpen() {
        // True when there is no embed view or it is in edit mode.
        return embedView == null || embedView.editMode;
    }

    @Override
    public final void applyDisplayMode(int mode) {
        // Below API 27 the mode is ignored, so neither the slot's stored dpi nor the embedder
        // density changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getTaskViewId().setDpi(mode);
            embedder.setDensityDpi(mode);
        }
    }

    @Override
    public final void onEmbedShown() {
        if (!getTaskViewId().isEnable()) return;

        appBarView.setVisibility(View.VISIBLE);
        updateAppBarPosition();
        // The app bar is shown and placed first; the runnable then runs after the slot's own delay
        // in milliseconds.
        MainThreads.postDelayed(new TaskViewRunnable(this, (byte) 1), getTaskViewId().getDelayMillis());
    }

    @Override
    public final void onHideRequested() {
        if (!getTaskViewId().isEnable()) return;

        hideSurface();
    }

    @Override
    public final void launchDefaultApp() {
        if (!getTaskViewId().isEnable()) return;

        super.launchDefaultApp();
    }

    public final boolean selectApp(final Runnable launchApp, final AppInfo appInfo) {
        // Scans every other slot for the same app. Slots are compared by identity, and
        // getTaskViewId is called again on each pass.
        for (TaskViewConfig taskViewId : Gravity2.getTaskViewIds(mContext)) {
            if (taskViewId != getTaskViewId()) {
                if (Objects.equals(taskViewId.getAppInfo(), appInfo)) {
                    // An enabled slot already holding this app wins: the user sees a toast and
                    // true means the choice was refused.
                    if (taskViewId.isEnable()) {
                        ToastUtils.showToastRes(mContext, R.string.taskview_choice_other, 2);
                        return true;
                    }

                    // A disabled slot holding the app gives it up, so only one slot keeps it.
                    taskViewId.setAppInfo(null);
                }
            }
        }
        // Reached only when no enabled slot conflicts; the slot stores the app and the icon is
        // reloaded from it.
        getTaskViewId().setAppInfo(appInfo);
        AppIconLoader.loadIcon2(appInfo, appIcon, false, -1.0F);
        if (launchApp != null) post(launchApp);
        // The follow-up task runs 500 ms later, after any posted launch.
        postDelayed(new UiTaskRunnable(this, appInfo, (byte) 14), 500L);
        // False means the selection was accepted.
        return false;
    }

    @Override
    public AppInfo getDefaultAppInfo() {
        return getTaskViewId().getAppInfo();
    }

    @Override
    public long getDelayMillis() {
        return getTaskViewId().getDelayMillis();
    }

    @Override
    public final boolean canShowAppBar() {
        return true;
    }

    public TaskViewConfig getTaskViewId() {
        // Pass one takes the first enabled slot whose key equals this widget's key. Pass two, only
        // if that fails, takes the first slot that is disabled or has key 0 and rebinds it to this
        // widget. Whichever slot is picked is then marked enabled.
        TaskViewConfig[] values = Gravity2.getTaskViewIds(mContext);
        TaskViewConfig viewId = null;
        for (TaskViewConfig openViewId : values) {
            if (openViewId.isEnable() && openViewId.getWidgetKey() == widgetInfo.getWidgetKey()) {
                viewId = openViewId;
                break;
            }
        }
        // No slot bound to this widget yet: claim a free one
        if (viewId == null) {
            for (TaskViewConfig openViewId : Gravity2.getTaskViewIds(mContext)) {
                if (!openViewId.isEnable() || openViewId.getWidgetKey() == 0) {
                    openViewId.setWidgetKey(widgetInfo.getWidgetKey());
                    viewId = openViewId;
                    break;
                }
            }
        }
        if (viewId != null) {
            viewId.setEnable(true);
            return viewId;
        }

        // Reached only when every slot is enabled and bound to some other nonzero key; the error
        // is reported and null is returned.
        Preconditions.reportError("embedViewId is null");
        return null;
    }

    @Override
    public int getDip() {
        return getTaskViewId().getDpi();
    }

    @Override
    public final void showAppPicker(ResultCallback3 callback) {
        final Context context = mContext;
        AppsPickerDialog dialog = new AppsPickerDialog(context);
        dialog.setSelectedApp(getDefaultAppInfo());
        dialog.applyFilter(3);
        dialog.popup = new ClickCallback(this, callback, (byte) 27);
        dialog.dismissListener = new ChannelUpmixProcessor((byte) 10);
        dialog.show();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the surface only for a pending show with an installed app and a surface not
        // already visible; otherwise pendingShow stays set for a later attach.
        if (pendingShow && hasInstalledApp() && surfaceView.getVisibility() != View.VISIBLE) {
            showSurface(false, true);
            pendingShow = false;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The surface is hidden before the flag is set and before the superclass detaches.
        hideSurface();
        pendingShow = true;
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskViewConfig taskViewId) {
        // Reacts only to a message carrying this view's own slot instance.
        if (taskViewId == getTaskViewId()) {
            MainThreads.postDelayed(new TaskViewRunnable(this, (byte) 0), getTaskViewId().getDelayMillis());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexModeType indexModeType) {
        // Ignored while the wallpaper-mode setting is on.
        if (!SettingStore.getBooleanItem(SettingStore.WALLPAPER_MODE)) {
            MainThreads.postDelayed(new TaskViewRunnable(this, (byte) 0), getTaskViewId().getDelayMillis());
        }
    }
}
