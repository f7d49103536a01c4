/*
 * Static one-line helpers that either throw or log under one tag: the throwing ones take only a
 * message and have no branches, the rethrow pair sorts a throwable by its type, and the logging
 * ones never throw.
 */
package unnamed;

import android.util.Log;

/**
 * Shared failure helpers: each throws the exception its name says (or logs), so callers stay one
 * line long.
 */
public final class Preconditions {
    public static final String TAG = "Preconditions";

    private Preconditions() {
    }

    /** A broken state. */
    public static void fail(String message) {
        // The return type is void, so the compiler does not know this never returns; a caller that
        // needs a value afterwards still needs its own return or throw.
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void requireState(String message) {
        throw new IllegalStateException(message);
    }

    public static void check(String message) {
        throw new IllegalStateException(message);
    }

    public static void checkNotRegistered(String message) {
        // Throws IllegalArgumentException, not IllegalStateException, though it sits among the
        // state helpers.
        throw new IllegalArgumentException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    /** A bad argument. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws t again, wrapped when it is checked. */
    public static void rethrow(Throwable t) {
        // Unchecked throwables pass through as they are, so catch blocks for their own type still
        // match.
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        // Only checked exceptions reach here; for an IOException the caller gets a
        // RuntimeException whose getCause is that IOException.
        throw new RuntimeException(t);
    }

    public static void propagate(Throwable t) {
        rethrow(t);
    }

    /** A failure that is only logged. */
    public static void handle(Throwable t) {
        // Logs the stack trace and returns, so the caller goes on running.
        Log.e(TAG, "unhandled", t);
    }

    public static void handleException(Throwable t) {
        Log.e(TAG, "unhandled", t);
    }

    public static void logError(String message) {
        // Logs the message only, with no stack trace.
        Log.e(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
