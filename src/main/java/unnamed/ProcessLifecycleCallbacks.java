/*
 * Receives activity lifecycle callbacks for a shared ProcessLifecycleTracker and updates its
 * counts. Pre-create registers an ActivityPostCallbacks on each activity, which counts starts and
 * resumes. Pause and stop count them back down. When the last resumed activity pauses, a runnable
 * is posted with a 700 ms delay. When the last started activity stops after pause was sent,
 * ON_STOP is dispatched.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.lifecycle.EmptyActivityLifecycleCallbacks;

public final class ProcessLifecycleCallbacks extends EmptyActivityLifecycleCallbacks {
  final ProcessLifecycleTracker owner;

  public ProcessLifecycleCallbacks(ProcessLifecycleTracker processLifecycleOwner) {
    owner = processLifecycleOwner;
  }

  @Override public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    activity.getClass();
    // The per-activity callbacks count starts and resumes in the post phase, after the activity's
    // own handlers have run.
    PostBootCallbacks.registerLifecycleCallbacks(activity, new ActivityPostCallbacks(owner));
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activity.getClass();
    // Below API 29 onActivityPreCreated is not delivered, so the tracker's listener reaches the
    // activity through the report fragment instead.
    if (Build.VERSION.SDK_INT < 29) {
      // hand the owner's listener to the report fragment attached to the activity
      Fragment fragment = activity.getFragmentManager()
        .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
      ((LifecycleReportFragment) fragment).processListener = owner.initListener;
    }
  }

  @Override public void onActivityPaused(Activity activity) {
    ProcessLifecycleTracker tracker = owner;
    activity.getClass();
    int count = tracker.resumedCount - 1;
    tracker.resumedCount = count;
    if (count == 0) {
      Handler handler = tracker.handler;
      handler.getClass();
      // The pause is not handled here; the tracker's runnable runs only after 700 ms, once
      // resumedCount has reached 0.
      handler.postDelayed(tracker.delayedPauseRunnable, 700L);
    }
  }

  @Override public void onActivityStopped(Activity activity) {
    ProcessLifecycleTracker tracker = owner;
    activity.getClass();
    int count = tracker.startedCount - 1;
    tracker.startedCount = count;
    // ON_STOP is sent only when the count reaches 0 and pause was already sent, so stop never
    // comes before pause; stopSent lets the next first start send ON_START.
    if (count == 0 && tracker.pauseSent) {
      tracker.registry.handleEvent(AnnotationValue.ON_STOP);
      tracker.stopSent = true;
    }
  }
}
