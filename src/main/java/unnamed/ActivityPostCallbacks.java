/*
 * Keeps a shared ProcessLifecycleTracker's started count and forwards each post-resume to it. It
 * dispatches ON_START to the tracker's registry when the first activity starts after an ON_STOP
 * was sent.
 */
package unnamed;

import android.app.Activity;
import androidx.lifecycle.EmptyActivityLifecycleCallbacks;

public final class ActivityPostCallbacks extends EmptyActivityLifecycleCallbacks {
  final ProcessLifecycleTracker owner;

  public ActivityPostCallbacks(ProcessLifecycleTracker processLifecycleOwner) {
    owner = processLifecycleOwner;
  }

  @Override public void onActivityPostStarted(Activity activity) {
    activity.getClass();
    ProcessLifecycleTracker tracker = owner;
    int count = tracker.startedCount + 1;
    tracker.startedCount = count;
    // Only the step from 0 to 1 started activities, after an earlier ON_STOP, sends ON_START;
    // clearing stopSent keeps later starts from sending it again.
    if (count == 1 && tracker.stopSent) {
      tracker.registry.handleEvent(AnnotationValue.ON_START);
      tracker.stopSent = false;
    }
  }

  @Override public void onActivityPostResumed(Activity activity) {
    activity.getClass();
    owner.activityResumed();
  }
}
