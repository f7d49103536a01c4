package unnamed;

import android.util.Log;

/**
 * Log helper of the navigation SDK client: debug-level lines are written only while
 * {@link #debugEnabled} is on (set by SdkManager at init); info, warnings and errors always go out.
 */
public final class Logger2 {
    private static final String TAG = "NaviSdk";

    public static boolean debugEnabled;

    private Logger2() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /** An error line that names the calling frame. */
    public static void errorWithStack(String tag, String msg, StackTraceElement caller) {
        Log.e(tag, msg + " at " + caller);
    }
}
