/*
 * Keeps one scheduler per thread that collects frame callbacks and drives them from Choreographer
 * frames. getInstance creates the thread's instance on first use. addFrameCallback adds a callback
 * and, when the list was empty, posts a FrameRefresher wrapping refreshTask to the Choreographer.
 * On API 33 and later it also caches the animator duration scale and registers one listener for
 * scale changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayList;

// FrameScheduler: per-thread singleton that schedules animation frame callbacks
// via Choreographer, handling duration-scale changes for animator scale API 33+.
public final class FrameScheduler {
  /**
   * Each thread sees its own instance, so callbacks added on one thread never mix with another
   * thread's list.
   */
  public static final ThreadLocal<FrameScheduler> sInstance = new ThreadLocal<>();

  public final TaggedHolder3 choreographerHolder; // primary=Choreographer, secondary=Looper
  public final SimpleMap callbacks = new SimpleMap(0);
  public final ArrayList frameCallbacks = new ArrayList();

  public final BufferPool frameRunnable = new BufferPool(this, (byte) 3);
  public final RefreshTask refreshTask = new RefreshTask(this, (byte) 0);

  public DurationScaleHolder durationScaleListener;
  public boolean isDurationScaleListening = false;
  public float durationScale = 1.0F;

  public FrameScheduler(TaggedHolder3 pair) {
    choreographerHolder = pair;
  }

  /**
   * The first call on a thread builds the instance and stores it; later calls on that thread
   * return the same one.
   */
  public static FrameScheduler getInstance() {
    FrameScheduler scheduler;
    ThreadLocal tl = sInstance;
    if (tl.get() == null) {
      scheduler = new FrameScheduler(new TaggedHolder3((byte) 4));
      tl.set(scheduler);
    }
    return (FrameScheduler) tl.get();
  }

  /**
   * Compares the calling thread with the thread of the Looper kept as the holder's secondary
   * value.
   */
  public boolean isMainThread() {
    Looper mainLooper = (Looper) choreographerHolder.secondary;
    if (Thread.currentThread() != mainLooper.getThread()) return false;
    return true;
  }

  public void addFrameCallback(Transitionable frameCallback) {
    ArrayList list = frameCallbacks;
    // A frame is posted only when the list goes from empty to non-empty, so adding more callbacks
    // before that frame does not post again.
    if (list.size() == 0) {
      // First callback: post frame callback to Choreographer
      Object frameCallbackTarget = choreographerHolder.primary;
      FrameRefresher frameRefresher = new FrameRefresher(refreshTask);
      ((Choreographer) frameCallbackTarget).postFrameCallback(frameRefresher);
      if (Build.VERSION.SDK_INT >= 33) {
        durationScale = ValueAnimator.getDurationScale();
        DurationScaleHolder holder = durationScaleListener;
        if (holder == null) {
          holder = new DurationScaleHolder();
          holder.scheduler = this;
          durationScaleListener = holder;
        }
        // The holder and its listener are created once and reused, so the change listener is
        // registered at most once per scheduler.
        if ((DurationScaleListener) holder.listener == null) {
          DurationScaleListener scaleListener = new DurationScaleListener(holder);
          holder.listener = scaleListener;
          ValueAnimator.registerDurationScaleChangeListener(scaleListener);
        }
      }
    }
    // Adding a callback already in the list leaves the list as it is.
    if (!list.contains(frameCallback)) {
      list.add(frameCallback);
    }
  }
}
