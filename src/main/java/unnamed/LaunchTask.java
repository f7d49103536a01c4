package unnamed;

import android.content.Context;

import com.ixveza.utils.model.AppInfo;

import java.lang.ref.WeakReference;

/**
 * Opens an app off the main thread. Kind 0 (AppLauncher) launches it on the default display or
 * moves its task there; kind 1 (NaviMapBridge) opens the navigation app the way the home screen
 * embeds or floats it.
 */
public final class LaunchTask implements Runnable {
    public final Context context;
    public final AppInfo appInfo;
    public final byte kind;

    public LaunchTask(Context context, AppInfo appInfo, byte kind) {
        this.context = context;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    public LaunchTask(NaviMapBridge bridge, AppInfo appInfo, Context context) {
        this(context, appInfo, (byte) 1);
    }

    @Override
    public final void run() {
        if (kind == 0) {
            AppLauncher.launchOnDisplay(new WeakReference<>(context), appInfo);
        } else {
            NaviMapBridge.openWallpaperOrApp(context, appInfo);
        }
    }
}
