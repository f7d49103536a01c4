package unnamed;

import android.util.Log;

/** Shared log calls, and the device MAC address read once at start-up. */
public final class LogUtil {
    private static final String TAG = "LogUtil";
    /** Wi-Fi MAC address; empty when it cannot be read. */
    public static String macAddress = "";

    private LogUtil() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
