package unnamed;

import android.view.SurfaceControl;

/**
 * Applies a change to an embedded task's surface. A failed change is retried (SurfaceRetryRunnable)
 * after the delay of the host's task view.
 */
public abstract class SurfaceUpdater {
    public final Host host;

    protected SurfaceUpdater(Host host) {
        this.host = host;
    }

    public abstract void applyToSurface(SurfaceControl surfaceControl, int change) throws Exception;

    /** The owner of the updater and of its task view. */
    public interface Host {
        TaskViewDelay getTaskView();
    }

    /** How long the task view waits before retrying. */
    public interface TaskViewDelay {
        long getDelayMillis();
    }
}
