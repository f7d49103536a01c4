/*
 * Connects the launcher to the navigation app chosen in settings. It classifies that app from its
 * stored package name, then opens the map or starts a home or work route, and keeps the map's
 * day/night look in step with the launcher. getInstance creates a single instance lazily. When the
 * detected type is 2 and that app's package is installed, it starts the shared SDK manager with
 * this object as the callback. onSuccess then registers this object for protocol models and style
 * changes, whose handlers post work to the main thread only while the UI mode follows the map. The
 * other types are driven through broadcasts or plain app launches.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixveza.App;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.MapOpenType;
import com.ixveza.utils.enums.MapUiMode;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.swap.BaseSwap;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.ProtocolErrorModel;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.map.AutoStatusModel;
import com.tencent.wecarnavi.sdk.bean.map.SdkAutoStatus;
import com.tencent.wecarnavi.sdk.bean.route.RouteHomeOrCompanyModel;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolListener;
import com.tencent.wecarnavi.sdk.listener.OnStyleModeChangedListener;

import java.util.Objects;

import java.util.function.Consumer;

public final class NaviMapBridge implements OnStyleModeChangedListener, IProtocolCallback, IProtocolListener {
    /**
     * volatile so that double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    public static volatile NaviMapBridge instance;
    /**
     * Assigned only in getInstance for type 2 with the package installed. While it is null,
     * onSuccess and onModelReceived return at once.
     */
    public static SdkManager sharedProtocolHolder;
    /**
     * Set false at creation. onModelReceived posts its refresh whenever this is false; when it is
     * true, the refresh is posted only on an APP_START status.
     */
    public boolean manuallyManaged;
    /** Set once the map style has been read from the navigation app (DispatchRunnable kind 5). */
    public boolean initialized;

    /**
     * Maps LIGHT, DARK and AUTO to the SDK's day, night and auto skin values, then writes the
     * result through setMapSetting.
     */
    public static void applySkinMode(MapUiMode mode) {
        int targetValue;
        switch (mode) {
            case LIGHT:
                targetValue = SdkConfig.ConfigSkinMode.SKIN_DAY.value;
                break;
            case DARK:
                targetValue = SdkConfig.ConfigSkinMode.SKIN_NIGHT.value;
                break;
            case AUTO:
                targetValue = SdkConfig.ConfigSkinMode.SKIN_AUTO.value;
                break;
            // Any other mode reports a failed match and writes nothing.
            default:
                SwitchErrors.noMatch();
                return;
        }
        SdkGlobals.sdkManager.naviSdk.setMapSetting(5003, targetValue, null);
    }

    public static NaviMapBridge getInstance() {
        // The second null check inside the lock stops two racing threads from each building and
        // starting an instance.
        if (instance == null) {
            synchronized (NaviMapBridge.class) {
                if (instance == null) {
                    NaviMapBridge naviMapBridge = new NaviMapBridge();
                    naviMapBridge.manuallyManaged = false;
                    switch (detectNaviAppType()) {
                        case 2:
                            // Without that package, the SDK is never started and
                            // sharedProtocolHolder keeps its prior value.
                            if (AppUtils.isPackageInstalled("com.tencent.wecarnavi")) {
                                sharedProtocolHolder = SdkGlobals.sdkManager;
                                sharedProtocolHolder.init(App.instance, naviMapBridge);
                            }
                            break;
                    }
                    // Published only after SDK start-up has been requested, so no caller sees the
                    // instance before that call.
                    instance = naviMapBridge;
                }
            }
        }
        return instance;
    }

    public static void sendDayNightBroadcast(Context context, MapUiMode mode) {
        try {
            Intent intent = new Intent();
            intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
            // The mode travels as its ordinal, so reordering MapUiMode constants changes the value
            // the map receives.
            intent.putExtra("KEY_TYPE", 10048);
            intent.putExtra("EXTRA_DAY_NIGHT_MODE", mode.ordinal());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // A rejected broadcast, such as one refused by the system, is shown to the user as a
            // toast with the exception text.
            ToastHelper.showToast(context, "发送日夜主题广播给地图被拒绝：" + e, 2);
        }
    }

    public static void applyDayNightMode(Context context, MapUiMode mode) {
        // Index 0 gets only the broadcast, 1 only the SDK skin setting, and 2 and 3 both; any
        // other index does nothing.
        switch (Gravity2.toIndex(detectNaviAppType())) {
            case 0:
                sendDayNightBroadcast(context, mode);
                return;
            case 1:
                applySkinMode(mode);
                return;
            case 2:
            case 3:
                applySkinMode(mode);
                sendDayNightBroadcast(context, mode);
                return;
            default:
                return;
        }
    }

    // 1: AutoNavi, 2: Tencent, 3: Baidu, 4: none or unknown
    public static int detectNaviAppType() {
        // An empty setting or a package that is not installed gives 4 before any lookup.
        PreferenceKey navigMap = SettingStore.navigMap;
        String packageName = SettingStore.getStringOrDefault(navigMap.key, navigMap, "com.autonavi.amapautp");
        if (packageName.isEmpty() || !AppUtils.isPackageInstalled(packageName)) {
            return 4;
        }
        AppInfo appInfo = AppUtils2.resolveAppInfo(packageName);
        if (appInfo != null && appInfo.isInstalled()) {
            // The substring checks run in this order, so a package name containing both "autonavi"
            // and "baidu" is classed as 1.
            if (appInfo.getPackageName().contains("autonavi")) {
                return 1;
            }
            if (appInfo.getPackageName().contains("baidu")) {
                return 3;
            }
            return appInfo.getPackageName().contains("tencent") ? 2 : 4;
        }
        return 4;
    }

    /** The navigation app type (see detectNaviAppType) that day/night sync talks to; 1 is AutoNavi. */
    public static int getSyncMode() {
        return detectNaviAppType();
    }

    public static boolean isFollowAmapUi() {
        return UIMode.getUIMode() == UIMode.FOLLOW_AMAP;
    }

    /**
     * An empty or uninstalled choice reaches the picker dialog at the end. A resolved app that is
     * null or not installed returns silently without a dialog.
     */
    public final void openNavi(Context context, MapOpenType openType) {
        String naviApp = SettingStore.getStringItem(SettingStore.navigMap);
        if (!naviApp.isEmpty() && AppUtils.isPackageInstalled(naviApp)) {
            AppInfo appInfo = AppUtils2.resolveAppInfo(naviApp);
            if (appInfo == null || !appInfo.isInstalled()) {
                return;
            }
            switch (Gravity2.toIndex(detectNaviAppType())) {
                case 0:
                    Intent intent = new Intent();
                    // A MAP request only launches the app. HOME and WORK also queue an intent with
                    // DEST 1 for WORK and 0 for HOME.
                    switch (openType) {
                        case MAP:
                            launchApp(context, appInfo);
                            return;
                        case HOME:
                        case WORK:
                            intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
                            intent.putExtra("KEY_TYPE", 10040);
                            intent.putExtra("DEST", openType == MapOpenType.WORK ? 1 : 0);
                            intent.putExtra("IS_START_NAVI", 1);
                            intent.putExtra("SOURCE_APP", "示例启动器");
                            launchApp(context, appInfo);
                            // The launch runs on the IO pool while this intent is posted 250 ms
                            // later on the main side, so the two are ordered only by timing.
                            MainThreads.postDelayed(new PackageChangeReceiverTask(context, intent, (byte) 0), 250L);
                            return;
                        default:
                            return;
                    }
                case 1:
                    switch (openType) {
                        case HOME:
                        case WORK:
                            RouteHomeOrCompanyModel goHomeModel = new RouteHomeOrCompanyModel();
                            // The SDK receives a route request with the home flag true for HOME
                            // and false for WORK, and no app launch is made.
                            goHomeModel.setGoHomeOrCompany(openType == MapOpenType.HOME);
                            goHomeModel.setActionType(0);
                            goHomeModel.setStrategy(4);
                            SdkGlobals.sdkManager.naviSdk.naviToHomeOrCompany(goHomeModel, null);
                            return;
                        case MAP:
                            launchApp(context, appInfo);
                            return;
                        default:
                            return;
                    }
                case 2:
                    Intent intent2 = new Intent();
                    switch (openType) {
                        case HOME:
                        case WORK:
                            intent2.setAction("com.baidu.naviauto.action.recv");
                            intent2.putExtra("CMD_TYPE", 10008);
                            // TYPE 1 selects WORK and 0 selects HOME; the intent follows the
                            // launch after 250 ms, as for index 0.
                            intent2.putExtra("TYPE", openType == MapOpenType.WORK ? 1 : 0);
                            launchApp(context, appInfo);
                            MainThreads.postDelayed(new PackageChangeReceiverTask(context, intent2, (byte) 1), 250L);
                            return;
                        case MAP:
                            launchApp(context, appInfo);
                            return;
                        default:
                            return;
                    }
                // At this index every open type, including HOME and WORK, only launches the app.
                case 3:
                    launchApp(context, appInfo);
                    return;
                default:
                    return;
            }
        }
        showInstallPrompt(context, true, true, null);
    }

    /**
     * The dialog preselects the currently stored app. MapPickCallback receives the flags, the
     * caller's callback and the context to act on the user's choice.
     */
    public final void showInstallPrompt(Context context, boolean forceHome, boolean isWallpaper, Consumer callback) {
        AppInfo currentApp = AppUtils2.resolveAppInfo(SettingStore.getStringItem(SettingStore.navigMap));
        AppsPickerDialog dialog = new AppsPickerDialog(context);
        dialog.setSelectedApp(currentApp);
        dialog.applyFilter(3);
        dialog.popup = new MapPickCallback(this, forceHome, currentApp, callback, isWallpaper, context);
        dialog.show();
    }

    public final void launchApp(Context context, AppInfo appInfo) {
        // Runs on the IO pool, so this returns before the app has started.
        ThreadPools.executeIo(new LaunchTask(this, appInfo, context));
    }

    public static void openWallpaperOrApp(Context context, AppInfo appInfo) {
        try {
            // Below API 27 nothing is opened at all.
            if (Build.VERSION.SDK_INT < 27) {
                return;
            }
            // Wallpaper mode opens the wallpaper app first, and the page switches to HOME before
            // the target app is handled.
            if (SettingStore.getBooleanItem(SettingStore.wallpaperMode)) {
                AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
            }
            if (IndexPage.getCurrentPage() != IndexPage.HOME) {
                IndexPage.skipPage(IndexPage.HOME);
            }
            // In create mode, the first enabled slot whose app equals the target receives an
            // event. If none matches, the app is opened with a delay instead.
            if (SettingStore.getBooleanItem(SettingStore.createMode)) {
                for (TaskViewConfig modelLoader : EmbedSlotStore.getSlots(context)) {
                    if (modelLoader.isEnable() && modelLoader.getAppInfo() != null && Objects.equals(modelLoader.getAppInfo(), appInfo)) {
                        AppUtils.postEvent(modelLoader);
                        return;
                    }
                }
                AppLauncher.openAppDelayed(context, appInfo);
                return;
            } else if (Objects.equals(appInfo.toNameInfo(), SettingStore.getStringItem(SettingStore.embedApp))) {
                AppLauncher.startAppWithModeOption(appInfo, true, OpenMode.FIRST);
                return;
            } else if (BaseSwap.getMultiCount() >= 2 && Objects.equals(appInfo.toNameInfo(), SettingStore.getStringItem(SettingStore.embedApp2))) {
                AppLauncher.startAppWithModeOption(appInfo, true, OpenMode.SECOND);
                return;
            } else if (BaseSwap.getMultiCount() >= 3 && Objects.equals(appInfo.toNameInfo(), SettingStore.getStringItem(SettingStore.embedApp3))) {
                AppLauncher.startAppWithModeOption(appInfo, true, OpenMode.THIRD);
                return;
            } else {
                AppLauncher.startApp(appInfo, true);
                return;
            }
        } catch (Exception e) {
            // Any failure along the way is reported as a toast on the main thread.
            MainThreads.runOnMain(new ErrorToastRunnable(context, e, (byte) 4));
        }
    }

    public static void sendFollowAmapBroadcast(Context context) {
        // Sends nothing unless the UI mode follows the map, and any exception thrown here is
        // ignored.
        try {
            if (isFollowAmapUi()) {
                Intent intent = new Intent();
                intent.setAction(EncodedStrings.decode(""));
                intent.putExtra(EncodedStrings.decode(""), 13030);
                intent.putExtra(EncodedStrings.decode(""), App.instance.getPackageName());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Acts only while following the map with type 2, forwarding the new mode to the main thread.
     */
    @Override // com.tencent.wecarnavi.sdk.listener.OnStyleModeChangedListener
    public void onStyleModeChanged(int mode) {
        if (isFollowAmapUi()) {
            switch (detectNaviAppType()) {
                case 2:
                    MainThreads.runOnMain(new SettingsRunnable(mode, (byte) 2));
                    return;
                default:
                    return;
            }
        }
    }

    @Override // com.tencent.wecarnavi.sdk.listener.IProtocolCallback
    public void onFail(ProtocolErrorModel error) {
    }

    /**
     * Called once the SDK protocol is set up; this object is registered for both models and style
     * changes only at this point.
     */
    @Override // com.tencent.wecarnavi.sdk.listener.IProtocolCallback
    public void onSuccess(Object result) {
        if (sharedProtocolHolder == null) {
            return;
        }
        sharedProtocolHolder.naviSdk.setProtocolListener(this);
        sharedProtocolHolder.appHolder.addStyleModeChangedListener(0L, this);
    }

    @Override // com.tencent.wecarnavi.sdk.listener.IProtocolListener
    public void onHideReceived(String result) {
    }

    @Override // com.tencent.wecarnavi.sdk.listener.IProtocolListener
    public void onModelReceived(ProtocolBaseModel model) {
        if (sharedProtocolHolder == null) {
            return;
        }
        if (!isFollowAmapUi()) {
            return;
        }
        switch (detectNaviAppType()) {
            case 2:
                // Only AutoStatusModel payloads matter. Within this branch the inner type and mode
                // checks already hold, so the test reduces to: not manually managed, or status
                // APP_START.
                if (Objects.equals(model.getProtocolID(), "AutoStatusModel") && (model instanceof AutoStatusModel)) {
                    SdkAutoStatus status = SdkAutoStatus.findByValue(((AutoStatusModel) model).status);
                    if (!this.manuallyManaged || (isFollowAmapUi() && detectNaviAppType() == 2 && status == SdkAutoStatus.APP_START)) {
                        // The refresh runs one second later on the main thread; with
                        // manuallyManaged true and a status other than APP_START, nothing is
                        // posted.
                        MainThreads.postDelayed(new DispatchRunnable(this, (byte) 5), 1000L);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
