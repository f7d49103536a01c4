package unnamed;

import java.util.concurrent.FutureTask;

/**
 * A preparation step of a WallpaperVideoProcessor; when it ends (done or cancelled) it stops being
 * the processor's current task, unless a newer one has taken its place.
 */
public final class CancellableTask extends FutureTask<Object> {
    public final WallpaperVideoProcessor owner;

    public CancellableTask(WallpaperVideoProcessor owner, Runnable runnable) {
        super(runnable, null);
        this.owner = owner;
    }

    @Override
    protected void done() {
        owner.currentTask.compareAndSet(this, null);
    }
}
