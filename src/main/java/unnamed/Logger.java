package unnamed;

import android.util.Log;

/** Warnings about unexpected but harmless states. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
