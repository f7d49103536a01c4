package unnamed;

import android.util.Log;

/**
 * Global state of the navigation SDK client: the one SdkManager with its parts, and whether the
 * navigation app reports guidance running (6001/6002 broadcasts).
 */
public final class SdkGlobals {
    public static final SdkManager sdkManager = new SdkManager();
    public static volatile boolean naviRunning;

    static {
        sdkManager.dispatcher = new CallbackDispatcher2();
        sdkManager.naviSdk = new NaviSdkImpl(sdkManager);
        sdkManager.appHolder = new MapSurfaceWrapper(sdkManager);
        sdkManager.broadcastReceiver = new SystemBroadcastReceiver((byte) 9);
    }

    private SdkGlobals() {
    }

    public static void log(String message) {
        Log.d("NaviSdk", message);
    }

    public static void logTag(String tag, String message) {
        Log.d(tag, message);
    }
}
