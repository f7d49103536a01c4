package unnamed;

import android.os.Process;

/**
 * Runs the wrapped task on a pool thread after giving that thread the pool's process priority
 * (a nice value: higher runs later).
 */
public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable task;

    public PriorityRunnable(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Process.setThreadPriority(priority);
        } catch (Throwable ignored) {
        }
        task.run();
    }
}
