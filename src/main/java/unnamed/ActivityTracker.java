/*
 * Tracks activity lifecycle events for the app. Created activities go to the front of the shared
 * tempActivity.instance list and destroyed ones are removed from it. A count of started activities
 * decides the shared inForeground flag, and a stop caused by a configuration change does not clear
 * that flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public int startedCount;
    public boolean configChanging;

    @Override
    public final void onActivityCreated(Activity activity, Bundle saved) {
        tempActivity temp = tempActivity.instance;
        temp.activities.addFirst(activity);
        // Keep at most 100 tracked activities
        if (temp.activities.size() > 100) {
            // New activities are added at the front, so dropping from the end discards the oldest
            // one still tracked.
            temp.activities.removeLast();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity destroyed) {
        tempActivity temp = tempActivity.instance;
        temp.activities.remove(destroyed);
    }

    @Override
    public final void onActivityPaused(Activity paused) {
    }

    @Override
    public final void onActivityResumed(Activity resumed) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The flag is set only when the count goes from 0 to 1. After a configuration-change stop
        // the flag was never cleared, so it is not set again.
        if (++startedCount == 1 && !configChanging) {
            tempActivity.instance.inForeground = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // This is stored before the decrement so that the next onActivityStarted knows whether
        // this stop was a configuration change.
        boolean changing = activity.isChangingConfigurations();
        configChanging = changing;
        if (--startedCount == 0 && !changing) {
            tempActivity.instance.inForeground = false;
        }
    }
}
