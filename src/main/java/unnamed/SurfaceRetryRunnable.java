/*
 * Makes a second call to updater.applyToSurface with the same surface and change. If that call
 * also throws, the first failure is attached to the new exception, which is logged and not
 * rethrown.
 */
package unnamed;

import android.view.SurfaceControl;

/** Retries a surface change once; a second failure is logged with the first one's cause. */
public final class SurfaceRetryRunnable implements Runnable {
    public final SurfaceUpdater updater;
    public final SurfaceControl surfaceControl;
    public final int change;
    public final Exception firstFailure;

    public SurfaceRetryRunnable(SurfaceUpdater updater, SurfaceControl surfaceControl, int change, Exception firstFailure) {
        this.updater = updater;
        this.surfaceControl = surfaceControl;
        this.change = change;
        this.firstFailure = firstFailure;
    }

    @Override
    public void run() {
        try {
            updater.applyToSurface(surfaceControl, change);
        } catch (Exception e) {
            // One logged report then carries both failures.
            e.addSuppressed(firstFailure);
            ExceptionLogger.logException(e);
        }
    }
}
