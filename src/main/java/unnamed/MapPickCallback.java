package unnamed;

import android.content.Context;

import com.ixveza.utils.model.AppInfo;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * The navigation-app picker's answer: the chosen app becomes the map app (navigMap), the caller's
 * callback hears of it, and when the picker was opened for a map action the app is opened. The
 * picker then closes.
 */
public final class MapPickCallback implements PickedAppHandler {
    public final NaviMapBridge bridge;
    public final boolean openAfterPick;
    public final AppInfo currentApp;
    public final Consumer callback;
    public final boolean isWallpaper;
    public final Context context;

    public MapPickCallback(NaviMapBridge bridge, boolean openAfterPick, AppInfo currentApp, Consumer callback,
            boolean isWallpaper, Context context) {
        this.bridge = bridge;
        this.openAfterPick = openAfterPick;
        this.currentApp = currentApp;
        this.callback = callback;
        this.isWallpaper = isWallpaper;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean accept(AppInfo appInfo) {
        if (appInfo == null) {
            return false;
        }
        if (currentApp == null || !Objects.equals(currentApp.getPackageName(), appInfo.getPackageName())) {
            SettingStore.setStringItem(SettingStore.navigMap, appInfo.getPackageName());
        }
        if (callback != null) {
            callback.accept(appInfo);
        }
        if (openAfterPick && isWallpaper) {
            bridge.launchApp(context, appInfo);
        }
        return false;
    }
}
