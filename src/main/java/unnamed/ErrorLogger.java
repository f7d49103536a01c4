package unnamed;

import android.util.Log;

/**
 * Reports misuse and failures: {@link #log} and {@link #logError} only write to the log and let the
 * caller go on; {@link #raise} and {@link #reportError} throw, so the caller stops there.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}
