/*
 * Static helper that registers lifecycle callbacks with one activity by handing them to that
 * activity's own registration method.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityCallbacks
{
    public static final void registerLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks activitylifecyclecallbacks)
    {
        activity.registerActivityLifecycleCallbacks(activitylifecyclecallbacks);
    }
}
