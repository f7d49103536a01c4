package unnamed;

import android.util.Log;

/**
 * Log of the settings store: debug notes, and reported errors (a write of the wrong type).
 */
public final class AppLog {

    public static void log(String message) {
        Log.d("ixveza", message);
    }

    public static void report(String message) {
        Log.e("ixveza", message);
    }
}
