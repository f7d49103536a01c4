/*
 * An idle handler that runs the wrapped task once the main message queue goes idle, and removes
 * any copy of the same task still posted to the main handler.
 */
package unnamed;

import android.os.MessageQueue;

public final class IdleTask implements MessageQueue.IdleHandler {

    public final DispatchRunnable2 task;

    public IdleTask(DispatchRunnable2 task) {
        this.task = task;
    }

    @Override
    public final boolean queueIdle() {
        DispatchRunnable2 task = this.task;
        task.run();
        MainThreads.mainHandler.removeCallbacks(task);
        // Returning false unregisters this handler after one run.
        return false;
    }
}
