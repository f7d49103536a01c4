package unnamed;

import android.util.Log;

/** Raises or reports the errors of view lookups. */
public final class ErrorHelper {
    private static final String TAG = "ErrorHelper";

    private ErrorHelper() {
    }

    /** A required view is missing from an inflated layout. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Logs a fault that the caller goes on past. */
    public static void reportError(String message) {
        Log.e(TAG, message);
    }
}
