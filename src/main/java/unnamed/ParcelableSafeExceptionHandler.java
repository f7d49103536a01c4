/*
 * Wraps a previous uncaught-exception handler. Crashes whose stack trace matches either of two
 * parcel-related string pairs are swallowed; every other throwable goes on to the wrapped handler.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

public final class ParcelableSafeExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;

    public ParcelableSafeExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;

    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable != null) {
            String stackTrace = Log.getStackTraceString(throwable);
            // Both strings of a pair must appear anywhere in the trace text, causes included.
            if ((stackTrace.contains("BadParcelableException") && stackTrace.contains("ClassNotFoundException"))
                || ((stackTrace.contains("ParcelableException.getCause") && stackTrace.contains("TelephonyManager")))) {
                if (thread == Looper.getMainLooper().getThread()) {
                    // Keep the main looper running instead of letting these known parcel errors kill the app.
                    do {
                        try {
                            Looper.loop();
                        } catch (Throwable ignored) {
                        }
                    } while (true);
                }
                // A match on any thread but the main one returns without calling previousHandler,
                // so that thread simply ends.
                return;
            }
        }
        // With no previous handler, unmatched throwables are dropped here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
