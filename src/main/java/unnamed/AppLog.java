package unnamed;

import android.util.Log;

/**
 * Debug log of the settings store.
 */
public final class AppLog {

    public static void log(String message) {
        Log.d("ixveza", message);
    }
}
