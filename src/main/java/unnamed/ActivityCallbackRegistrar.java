package unnamed;

import android.app.Activity;

/** Helper that registers activity lifecycle callbacks on a given {@link Activity}. */
public final class ActivityCallbackRegistrar {

    /** Registers a new {@link ActivityTracker.Callbacks} on the given activity. */
    public static void registerLifecycle(Activity activity) {
        // Each call registers a new instance, so calling it twice delivers every lifecycle event
        // twice.
        activity.registerActivityLifecycleCallbacks(new ActivityTracker.Callbacks());
    }
}
