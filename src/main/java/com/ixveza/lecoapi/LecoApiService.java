/*
 * Exposes the desktop's day/night theme, wallpaper push and tyre-pressure readings to other
 * processes through the binder that onBind returns. Incoming calls land in the Stub. It checks the
 * apiReceiveIgnored setting on every call except the two unregister calls, then either answers
 * directly, posts work through MainThreads, or schedules a TPMS refresh. Data going out comes from
 * two sources: the theme observer registered in onCreate, and tyre events that EventBus delivers
 * on the main thread. Both are mapped to the API models and broadcast to the two
 * RemoteCallbackLists. The static instance field, set in onCreate and cleared in onDestroy, lets
 * destroyIfDisabled stop the running service.
 */
package com.ixveza.lecoapi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ixveza.activity.MainActivity;
import com.ixveza.lecoapi.model.DayNightMode;
import com.ixveza.lecoapi.model.TirePresInfo;
import com.ixveza.lecoapi.model.WallpaperData;
import com.ixveza.service.AutoService;
import com.ixveza.service.TpmsService;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.AppInfo;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig2;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.MainThreads;
import unnamed.SettingStore;
import unnamed.ThemeObserver;
import unnamed.ThemeUtils;
import unnamed.TpmsRefreshTask;
import unnamed.WallpaperPushTask;
import org.greenrobot.eventbus.Subscribe;

/**
 * Cross-process bridge that exposes the desktop's day/night mode,
 * wallpaper push and tyre pressure data to other apps.
 *
 * <p>While the user has enabled 'Ignore API data', onBind declines the
 * binding and every operation no-ops; the service also stops itself.
 */
public class LecoApiService extends Service {

    // ==================== single instance ====================

    private static volatile LecoApiService instance;

    public LecoApiService() {
    }

    // ==================== listeners ====================

    private final RemoteCallbackList<ITirePresListener> tirePresListeners = new RemoteCallbackList<>();
    /**
     * RemoteCallbackList drops a listener when its process dies and lets listeners register or
     * unregister while a broadcast runs.
     */
    private final RemoteCallbackList<IDayNightModeListener> dayNightListeners = new RemoteCallbackList<>();

    // ==================== state ====================

    private final ThemeObserver themeObserver = new ThemeObserver() {
        // Orders by priority, then by identity so distinct observers never compare equal.
        @Override
        public int compareTo(ThemeObserver other) {
            // A null argument compares as smaller, so this observer sorts after it.
            if (other == null) {
                return 1;
            }
            if (this == other) {
                return 0;
            }
            int compare = Integer.compare(getPriority(), other.getPriority());
            if (compare != 0) {
                return compare;
            }
            return Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
        }

        @Override
        public int getPriority() {
            return 2;
        }

        @Override
        public void onThemeChanged(int theme) {
            // The theme int is ignored; listeners receive a fresh snapshot built by
            // buildDayNightMode.
            notifyDayNightModeChanged();
        }
    };

    // ==================== theme state (read-only bridge) ====================

    /** Builds a snapshot of the current day/night mode and {@link UIMode}. */
    private static DayNightMode buildDayNightMode() {
        DayNightMode mode = new DayNightMode();
        // Produces "DARK" or "LIGHT", the same two values setDayNightMode accepts.
        mode.setMode(ThemeUtils.isDarkMode() ? "DARK" : "LIGHT");
        UIMode uiMode = UIMode.getUIMode();
        // The UI mode crosses as its enum name, or as null when getUIMode returns none.
        mode.setUiMode(uiMode == null ? null : uiMode.name());
        return mode;
    }

    // ==================== lifecycle ====================

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the disabled check so that destroyIfDisabled can reach this instance.
        instance = this;
        AppUtils.registerEventBus(this);
        ThemeManager.registerThemeListener(this, themeObserver);
        // A disabled service still registers and then stops itself; onDestroy undoes those
        // registrations.
        if (isDisabled()) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder reaches the client as onNullBinding, which LecoApiClient records as
        // ERROR_API_DISABLED before unbinding.
        return isDisabled() ? null : binder;
    }

    @Override
    public void onDestroy() {
        // Cleared first so destroyIfDisabled no longer sees an instance that is being destroyed.
        instance = null;
        AppUtils.unregisterEventBus(this);
        ThemeManager.checkInitialized();
        // Drop the theme observers registered for this service.
        Map map = ThemeManager.instance.themeListeners;
        // Removes the entry keyed by this service from ThemeManager's listener map, undoing the
        // registerThemeListener call in onCreate.
        Collection observers = (Set) map.get(this);
        if (observers != null) {
            observers.clear();
            map.remove(this);
        }
        // kill unregisters every callback and makes later broadcasts on the list deliver to no
        // one.
        tirePresListeners.kill();
        dayNightListeners.kill();
        super.onDestroy();
    }

    /** Stops the running instance when the user has disabled the API. */
    public static void destroyIfDisabled() {
        // Reads the same setting as isDisabled; when the API is enabled or no instance runs,
        // nothing happens.
        if (SettingStore.getBooleanItem(SettingStore.apiReceiveIgnored)) {
            Service current = instance;
            if (current != null) {
                current.stopSelf();
            }
        }
    }

    private static boolean isDisabled() {
        return SettingStore.getBooleanItem(SettingStore.apiReceiveIgnored);
    }

    // ==================== binder ====================

    private final ILecoApiService.Stub binder = new ILecoApiService.Stub() {

        @Override
        public void pushWallpaper(WallpaperData wallpaperData, IPushWallpaperCallback callback) {
            if (isDisabled()) {
                // Every failure path reports through the callback and returns, because the method
                // itself returns nothing.
                AppConfig2.notifyWallpaperResult(callback, false, LecoApiContract.ERROR_API_DISABLED);
                return;
            }
            if (wallpaperData == null) {
                AppConfig2.notifyWallpaperResult(callback, false, "wallpaperData is null");
                return;
            }
            final Context appContext = getApplicationContext();
            MainActivity mainActivity = MainActivity.getInstance();
            // Refuses while no MainActivity exists or while a wallpaper dialog is already showing.
            if (mainActivity == null || AppConfig2.wallpaperDialogShowing) {
                AppConfig2.notifyWallpaperResult(callback, false, mainActivity == null
                        ? "main activity not ready" : "wallpaper dialog is showing");
                return;
            }
            AutoService.launchMainActivity();
            String packageName = wallpaperData.getPackageName();
            AppInfo appInfo = AppUtils2.resolveAppInfo(packageName);
            // Label for the push: the installed app's name, otherwise the raw package name,
            // otherwise "API" when the package name is null or empty; an uninstalled "a.b" yields
            // "a.b".
            String appName = (appInfo != null && appInfo.isInstalled())
                    ? appInfo.getAppName()
                    : (TextUtils.isEmpty(packageName) ? "API" : packageName);
            final boolean[] notified = {false};
            // The actual push runs 500 ms later on the main thread, and this binder call returns
            // at once.
            MainThreads.postDelayed(
                    new WallpaperPushTask(mainActivity, appName, notified,
                            callback, appContext, wallpaperData),
                    500L);
        }

        @Override
        public DayNightMode getDayNightMode() {
            return isDisabled() ? null : buildDayNightMode();
        }

        @Override
        public void registerDayNightModeListener(IDayNightModeListener listener) {
            if (isDisabled() || listener == null)
                return;
            dayNightListeners.register(listener);
        }

        @Override
        public void unregisterDayNightModeListener(IDayNightModeListener listener) {
            if (listener != null)
                dayNightListeners.unregister(listener);
        }

        @Override
        public boolean setDayNightMode(String mode) {
            // Only exact, case-sensitive matches pass; "dark" or null returns false and changes
            // nothing.
            if (isDisabled() || !("LIGHT".equals(mode) || "DARK".equals(mode)))
                return false;
            // The switch runs later on the main thread, so true means the change was queued, not
            // that it was applied.
            MainThreads.runOnMain(() -> {
                int dark = "DARK".equals(mode) ? 1 : 0;
                ThemeManager.setTheme(dark);
                UIMode.setUIMode(dark != 0 ? UIMode.DARK : UIMode.LIGHT);
            });
            return true;
        }

        @Override
        public void registerTirePresListener(ITirePresListener listener) {
            if (isDisabled()) return;
            // When TPMS is not running, its refresh task is rescheduled 3.5 s out; removing it
            // first leaves only one pending copy.
            if (!TpmsService.running) {
                TpmsRefreshTask task = TpmsService.refreshTask;
                MainThreads.removeCallbacks(task);
                MainThreads.postDelayed(task, 3500L);
            }
            // A null listener still triggers the refresh scheduling above; only the registration
            // is skipped.
            if (listener != null)
                tirePresListeners.register(listener);
        }

        @Override
        public void unregisterTirePresListener(ITirePresListener listener) {
            if (listener != null)
                tirePresListeners.unregister(listener);
        }

        @Override
        public void requestTirePresInfos() {
            if (isDisabled()) return;
            if (!TpmsService.running) {
                TpmsRefreshTask task = TpmsService.refreshTask;
                MainThreads.removeCallbacks(task);
                MainThreads.postDelayed(task, 3500L);
            }
            // Cached readings go to every registered listener, not only to the caller.
            notifyTirePresSnapshot();
        }
    };

    // ==================== notifications ====================

    private void notifyDayNightModeChanged() {
        if (isDisabled())
            return;
        DayNightMode mode = buildDayNightMode();
        // beginBroadcast takes a snapshot of the listeners, and finishBroadcast must follow it
        // before the next beginBroadcast.
        int count = dayNightListeners.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                dayNightListeners.getBroadcastItem(i).onDayNightModeChanged(mode);
            } catch (RemoteException ignored) {
            }
        }
        dayNightListeners.finishBroadcast();
    }

    /**
     * Synchronized because RemoteCallbackList allows one broadcast at a time, and tyre info
     * arrives both from the main-thread event handler and from binder threads through
     * requestTirePresInfos.
     */
    private synchronized void notifyTirePresInfo(TirePresInfo info) {
        int count = tirePresListeners.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                tirePresListeners.getBroadcastItem(i).onTirePresChanged(info);
            } catch (RemoteException ignored) {
            }
        }
        tirePresListeners.finishBroadcast();
    }

    /** Pushes the latest cached TPMS info of every wheel. */
    private void notifyTirePresSnapshot() {
        com.ixveza.utils.model.TirePresInfo[] cachedInfos = TpmsService.cachedInfos;
        // The shared cache array is locked while it is iterated; null slots are skipped.
        synchronized (cachedInfos) {
            for (com.ixveza.utils.model.TirePresInfo raw : cachedInfos) {
                if (raw != null)
                    notifyTirePresInfo(mapTirePresInfo(raw));
            }
        }
    }

    // ==================== EventBus ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.ixveza.utils.model.TirePresInfo rawInfo) {
        // ThreadMode.MAIN delivers this on the main thread; events are dropped while the API is
        // disabled.
        if (rawInfo == null || isDisabled())
            return;
        notifyTirePresInfo(mapTirePresInfo(rawInfo));
    }

    // ==================== mapping ====================

    private static TirePresInfo mapTirePresInfo(com.ixveza.utils.model.TirePresInfo raw) {
        // Copies each field from the internal model into the API model; enum fields become their
        // names, and null stays null.
        TirePresInfo out = new TirePresInfo();
        // Enums cross the wire by name.
        out.setTirePosition(raw.getTirePosition() == null ? null : raw.getTirePosition().name());
        out.setPres(raw.getPres());
        out.setTemp(raw.getTemp());
        out.setLeakage(raw.isLeakage());
        out.setLowPower(raw.isLowPower());
        out.setNoSignal(raw.isNoSignal());
        out.setPresUnit(raw.getPresUnit() == null ? null : raw.getPresUnit().name());
        return out;
    }
}
