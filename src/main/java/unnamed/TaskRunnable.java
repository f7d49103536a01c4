/*
 * Packs many small deferred actions into one Runnable: a target object plus a type byte fixed at
 * construction, which run() uses to cast the target and perform the matching action. Types 0 to 24
 * each have their own case, and any other value falls to the default, which treats the target as a
 * WidgetListFragment. Most cases act directly on views or adapters. Cases 9 and 24 load lists from
 * their databases and send either the result or a failure cleanup through MainThreads.runOnMain,
 * and case 11 posts a follow-up to its view. Case 13 keeps a repeating poll going by re-posting
 * the service's pollTask on its main handler.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.loadState.LoadState;

import com.google.android.material.textfield.TextInputLayout;
import com.ixveza.R;
import com.ixveza.service.TpmsService;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.model.Location;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.utils.model.TirePresInfo;
import com.ixveza.utils.model.WeatherInfo;
import com.ixveza.widget.lview.TimeView;
import com.ixveza.widget2.view.SpeedView;
import com.ixveza.widget2.view.TrafficLightCard;
import com.ixveza.widget2.view.WeatherCard;
import com.ixveza.widget3.base.SizeHandleView;
import com.ixveza.widget3.enums.LightCode;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.minerix.tire.dispark.TpmsSdkManager;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskRunnable implements Runnable {
    /**
     * Must agree with the class of target, because a mismatch surfaces as a ClassCastException
     * when the task runs, not when it is built.
     */
    public final byte type;
    public final Object target;

    public TaskRunnable(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Always builds a type-19 task, so running it calls fail() on the processor.
     */
    public TaskRunnable(WallpaperVideoProcessor processor, Throwable error) {
        this.type = 19;
        this.target = processor;
    }

    // Runs the task selected by type on the stored target.
    @Override
    public final void run() {
        byte taskType = this.type;
        Object taskTarget = this.target;
        switch (taskType) {
            case 0: {
                // The setting is read when the task runs, not when it is posted, so a change made
                // in between still reaches the view.
                boolean fullScreen = SettingStore.getBooleanItem(SettingStore.fullScreenmode);
                ((SizeHandleView) taskTarget).setFullScreenMode(fullScreen);
                return;
            }
            case 1:
                ((SpeedView) taskTarget).resetSpeed();
                return;
            case 2:
                ((com.ixveza.widget.lview.SpeedView) taskTarget).resetSpeed();
                return;
            case 3:
                // Kind 3 was the surface release of the media library's spherical-view copy,
                // which stays out of the build; nothing posts it.
                return;
            case 4:
                ((SwipeRefreshLayout) taskTarget).setRefreshing(false);
                return;
            case 5: {
                View v = ((ParentNode) taskTarget).view;
                // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
                ViewParent parent = v.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(v);
                }

                return;
            }
            case 6: {
                TextInputLayout inputLayout = (TextInputLayout) taskTarget;
                inputLayout.getEditText().requestLayout();
                return;
            }
            case 7: {
                ThemeUtils themeUtils = (ThemeUtils) taskTarget;
                Toast.makeText(themeUtils.context, R.string.theme_loader_parse_for_default, Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                WidgetGroupInfo groupInfo = (WidgetGroupInfo) taskTarget;
                StringBuilder stringBuilder = new StringBuilder();
                String basePath = ThemeUtils.basePath;
                String tem;
                // A null or empty base path becomes an empty prefix. With no base path and widget
                // key clock the deleted directory is /clock; with base path /themes it is
                // /themes/clock.
                if (!TextUtils.isEmpty(basePath)) {
                    tem = basePath;
                } else {
                    tem = "";
                }

                stringBuilder.append(tem).append("/").append(groupInfo.getWidgetKey());
                String dir = stringBuilder.toString();
                AppUtils.deleteRecursively(new java.io.File(dir));
                return;
            }
            case 9: {
                LocalThemeListFragment themeLoadTask = (LocalThemeListFragment) taskTarget;

                try {
                    // The two built-in entries are inserted ahead of the loaded themes, so stored
                    // themes start at index 2. Index 0 is the default theme; index 1 takes the
                    // normal-theme title when createMode is on and the create-theme title when it
                    // is off. Both are LOCAL with version 1.9.
                    List themes = ThemeListDatabase.getInstance().loadSuccessfulThemes();
                    ThemeInfo localDefaultTheme = ThemeInfo.build(AppUtils.getStringSafe(R.string.down_local_default_theme),
                            AppUtils.getStringSafe(DeviceUtils.isYgxDevice() ? R.string.app_name_ygx : R.string.app_name));
                    ResourceSource source = ResourceSource.LOCAL;
                    themes.add(0, localDefaultTheme.setThemeType(source).setVersion(1.9F));
                    ThemeInfo localSecondTheme = ThemeInfo.build(
                            SettingStore.getBooleanItem(SettingStore.createMode)
                                    ? AppUtils.getStringSafe(R.string.down_local_normal_theme)
                                    : AppUtils.getStringSafe(R.string.down_local_create_theme),
                            AppUtils.getStringSafe(DeviceUtils.isYgxDevice() ? R.string.app_name_ygx : R.string.app_name))
                            .setThemeType(source).setVersion(1.9F);
                    themes.add(1, localSecondTheme);
                    // The finished list goes to the main thread as a type-17 UiTaskRunnable for
                    // the fragment.
                    MainThreads.runOnMain(new UiTaskRunnable(themeLoadTask, themes, (byte) 17));
                } catch (Exception e) {
                    // On any failure the adapter gets a null list on the main thread, and the
                    // refresh indicator is stopped only if it is running.
                    MainThreads.runOnMain(() -> {
                        BaseListAdapter adapter = themeLoadTask.adapter;
                        if (adapter != null) {
                            ((ThemeListAdapter) adapter).setThemes((List) null);
                        }

                        Object binding = themeLoadTask.binding;
                        if (binding != null) {
                            SwipeRefreshLayout refreshLayout = ((PageDownThemeBinding) binding).swipeRefresh;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }

                return;
            }
            case 10: {
                ThemeListFragment themeListFragment = (ThemeListFragment) taskTarget;
                // Runs only when both the adapter wrapper and the binding exist. It scrolls
                // the list to the top, then sets paging to not-loading.
                if (themeListFragment.adapterWrapper != null && themeListFragment.binding != null) {
                    ((PageDownThemeBinding) themeListFragment.binding).recyclerView.scrollToPosition(0);
                    MultiTypeHolder multiTypeHolder = themeListFragment.adapterWrapper;
                    LoadState.NotLoading notLoading = new LoadState.NotLoading(false);
                    ((ClickableAdapter) multiTypeHolder.holder).setPagingState(notLoading);
                    return;
                }

                return;
            }
            case 11: {
                TimeUpdateTask timeUpdateTask = (TimeUpdateTask) taskTarget;
                TimeView timeView = timeUpdateTask.timeView;
                String time = timeView.getTime();
                // Only a changed time is posted to the view as a type-21 UiTaskRunnable, so an
                // unchanged text causes no further work.
                boolean unchanged = Objects.equals(timeView.getText(), time);
                if (!unchanged) {
                    UiTaskRunnable uiTaskRunnable = new UiTaskRunnable(timeUpdateTask, time, (byte) 21);
                    timeView.post(uiTaskRunnable);
                    return;
                }

                return;
            }
            case 12: {
                TirePressureView tirePressureView = (TirePressureView) taskTarget;
                TirePresInfo[] tirePresInfos = tirePressureView.tirePresInfos;
                int count = tirePresInfos.length;

                // Each tire entry is applied with the same four pressure views; an empty array
                // leaves the views unchanged.
                for (int index = 0; index < count; ++index) {
                    TirePresInfo presInfo = tirePresInfos[index];
                    TextView leftFrontPresView = tirePressureView.leftFrontPresView;
                    TextView rightFrontPresView = tirePressureView.rightFrontPresView;
                    TextView rightRearPresView = tirePressureView.rightRearPresView;
                    TextView leftRearPresView = tirePressureView.leftRearPresView;
                    TirePresHelper.applyTireStatusToViews(presInfo, leftFrontPresView, rightFrontPresView, rightRearPresView, leftRearPresView);
                }

                return;
            }
            case 13: {
                TpmsService tpmsService = (TpmsService) taskTarget;
                Handler h = tpmsService.mainHandler;
                TaskRunnable runnable = tpmsService.pollTask;
                // Removing before posting keeps a single pending poll, and the next one is due
                // 10000 ms later. Without the removal every run would queue one more callback and
                // the polls would multiply.
                h.removeCallbacks(runnable);
                h.postDelayed(runnable, 10000L);
                TpmsController tpmsController = tpmsService.minerixSdk;
                // Data is requested only when the controller exists, reports connected and holds a
                // manager; the next poll is scheduled either way.
                if (tpmsController != null && tpmsController.connected) {
                    TpmsSdkManager tpmsSdkManager = tpmsController.manager;
                    if (tpmsSdkManager != null) {
                        tpmsSdkManager.getData(1);
                    }
                }

                return;
            }
            case 14:
                CardViewHelper.refreshCard((TrafficLightCard) taskTarget);
                return;
            case 15: {
                ListenerWrapper listenerWrapper = (ListenerWrapper) taskTarget;
                // The listener hears SUCCESS before the shared light state is refreshed.
                listenerWrapper.notifyResult(LightCode.SUCCESS);
                LightController lightController = LightController.getInstance();
                lightController.refreshLightState();
                return;
            }
            case 16: {
                TrafficSoundPlayer dialogManager = (TrafficSoundPlayer) taskTarget;
                dialogManager.dismissAll();
                return;
            }
            case 17: {
                ClickableAdapter clickableAdapter = (ClickableAdapter) taskTarget;
                // Clears the loading-more flag and shows the Loading state before asking the owner
                // for the next page; with no owner the state is still set.
                clickableAdapter.loadingMore = false;
                clickableAdapter.setPagingState(LoadState.Loading.INSTANCE);
                if (clickableAdapter.owner != null) {
                    clickableAdapter.owner.onLoadAfter();
                    return;
                }

                return;
            }
            case 18: {
                PendingAction pendingAction = (PendingAction) taskTarget;
                pendingAction.execute();
                return;
            }
            case 19: {
                WallpaperVideoProcessor wallpaperVideoProcessor = (WallpaperVideoProcessor) taskTarget;
                wallpaperVideoProcessor.fail();
                return;
            }
            case 20: {
                AudioVisualizer audioVisualizer = (AudioVisualizer) taskTarget;
                byte[] fftData;
                synchronized (audioVisualizer.lock) {
                    // Under the lock the pending flag is cleared and the capture time stamped even
                    // when no data is waiting. Taking fftData and nulling the field means each
                    // capture is delivered once.
                    audioVisualizer.pending = false;
                    long now = SystemClock.uptimeMillis();
                    audioVisualizer.lastCaptureTime = now;
                    fftData = audioVisualizer.fftData;
                    if (fftData == null || now < 0L) {
                        return;
                    }

                    audioVisualizer.fftData = null;
                }

                // Listeners are notified after the lock is released, so no callback runs while
                // holding it.
                ArrayList listeners = audioVisualizer.getListeners();
                int size = listeners.size();

                for (int index = 0; index < size; ++index) {
                    Object obj = listeners.get(index);
                    VisualizerCallback listener = (VisualizerCallback) obj;
                    // Only visible, attached views receive the data.
                    if (listener instanceof View) {
                        View view = (View) listener;
                        if (view.isShown() && view.isAttachedToWindow()) {
                            listener.onFftData(fftData);
                        }
                    }
                }

                return;
            }
            case 21:
                CardViewHelper.refreshCard((WeatherCard) taskTarget);
                return;
            case 22: {
                WeatherCardPresenter cardPresenter = (WeatherCardPresenter) taskTarget;
                WeatherHelper instance = WeatherHelper.getInstance();
                // The presenter is registered first and is then given, at once, the weather
                // WeatherHelper holds now.
                instance.register(cardPresenter);
                WeatherInfo info = instance.weatherInfo;
                cardPresenter.showWeather(info);
                // The title fades to the address only when the address is non-empty and differs
                // from the current text. An exception while updating the title is caught, so it
                // does not escape run.
                if (!TextUtils.isEmpty(info.getAddress())) {
                    String newAddress = info.getAddress();

                    try {
                        com.ixveza.widget.lview.FadingTextView addressView = cardPresenter.titleView;
                        if (addressView != null && !addressView.getText().equals(newAddress)) {
                            addressView.fadeTo(newAddress, true);
                        }
                    } catch (Exception e) {
                    }

                    return;
                }

                return;
            }
            case 23: {
                WeatherHelper weatherHelper = (WeatherHelper) taskTarget;
                Location location = weatherHelper.location;
                // Weather is requested only once a location is known; with none the task does
                // nothing.
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    weatherHelper.requestWeather(latitude, longitude, true);
                    return;
                }

                return;
            }
            case 24: {
                LocalWidgetListFragment loadTask = (LocalWidgetListFragment) taskTarget;

                try {
                    // Same pattern as type 9. On success the groups go to the main thread as a
                    // type-15 TaskRunnable2. On failure the adapter is cleared and the refresh
                    // indicator stopped, also on the main thread.
                    ArrayList groupInfos = WidgetListDatabase.getInstance().loadSuccessfulGroups();
                    MainThreads.runOnMain(new TaskRunnable2(loadTask, groupInfos, (byte) 15));
                } catch (Exception e) {
                    MainThreads.runOnMain(() -> {
                        BaseListAdapter adapter = loadTask.adapter;
                        if (adapter != null) {
                            ((WidgetAdapter) adapter).setItems((List) null);
                        }

                        Object binding = loadTask.binding;
                        if (binding != null) {
                            SwipeRefreshLayout refreshLayout = ((PageDownThemeBinding) binding).swipeRefresh;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }

                return;
            }
            default: {
                // Any type outside 0 to 24 lands here. It mirrors case 10 for a WidgetListFragment
                // and acts only when both the binding and the adapter wrapper exist.
                WidgetListFragment widgetFragment = (WidgetListFragment) taskTarget;
                if (widgetFragment.binding != null && widgetFragment.adapterWrapper != null) {
                    ((PageDownThemeBinding) widgetFragment.binding).recyclerView.scrollToPosition(0);
                    MultiTypeHolder multiTypeHolder = widgetFragment.adapterWrapper;
                    LoadState.NotLoading notLoading = new LoadState.NotLoading(false);
                    ((ClickableAdapter) multiTypeHolder.holder).setPagingState(notLoading);
                    return;
                }

                return;
            }
        }
    }
}
