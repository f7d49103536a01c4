package unnamed;

import android.util.Log;

/**
 * Logs a branch or state that should not happen. Nothing is thrown here: each caller decides
 * what follows (return null, throw, or carry on).
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    /** A switch reached a value it does not list. */
    public static void report() {
        Log.e(TAG, "no branch for this value", new IllegalStateException());
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void reportUnexpected() {
        Log.e(TAG, "unexpected value", new IllegalStateException());
    }

    public static void unreachable() {
        Log.e(TAG, "unreachable code reached", new IllegalStateException());
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void reportMissing(String message) {
        Log.w(TAG, message);
    }
}
