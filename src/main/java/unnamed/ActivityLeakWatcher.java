/*
 * Watches one activity through the activity lifecycle callbacks and queues a one-time task once
 * that activity has been destroyed without ever having started. A start callback for the watched
 * instance sets started, and a destroy callback sets destroyed and drops the reference. Each later
 * pause checks those flags, then matches the paused activity by token identity against retainedRef
 * and by the saved hash code. On a match it reads the owner through ActivityRegistry, posts a
 * ReceivedEventTask to the front of the main handler's queue and marks itself cleaned up.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLeakWatcher implements Application.ActivityLifecycleCallbacks {
    public boolean destroyed;
    public boolean started;
    /**
     * Kept so the activity can still be recognised in onActivityPaused after watchedActivity has
     * been cleared.
     */
    public final int activityHash;
    public Activity watchedActivity;
    public boolean cleanedUp = false;
    public Object retainedRef = null;

    public ActivityLeakWatcher(Activity activity) {
        this.watchedActivity = activity;
        this.activityHash = activity.hashCode();
        this.started = false;
        this.destroyed = false;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        if (this.watchedActivity == activity) {
            // Dropping the reference keeps the watcher from holding the destroyed activity.
            this.watchedActivity = null;
            this.destroyed = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        if (!this.destroyed || this.cleanedUp || this.started) {
            return;
        }
        Object obj = this.retainedRef;
        try {
            Object token = ActivityRegistry.tokenAccessor.get(activity);
            if (token != obj || activity.hashCode() != this.activityHash) {
                return;
            }
            Object owner = ActivityRegistry.ownerAccessor.get(activity);
            ActivityRegistry.mainHandler.postAtFrontOfQueue(new ReceivedEventTask(owner, token, (byte) 4));
        } catch (Throwable th) {
            // Lookup failures leave the watcher state unchanged.
            return;
        }
        // Reached only after a successful post; a failed lookup returns earlier, so a later pause
        // can try again.
        this.cleanedUp = true;
        this.retainedRef = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        if (this.watchedActivity == activity) {
            this.started = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
