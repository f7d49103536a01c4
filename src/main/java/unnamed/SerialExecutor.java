/*
 * Runs tasks one at a time on the delegate, in the order they are submitted. execute wraps and
 * queues each task under the lock. scheduleNext polls the next wrapped task into active and hands
 * it to the delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ModeExecutor delegate;
    public final Object lock;
    public final ArrayDeque<Runnable> tasks;
    public Runnable active;

    public SerialExecutor(final ModeExecutor delegate) {
        this.lock = new Object();
        this.tasks = new ArrayDeque<Runnable>();
        this.delegate = delegate;
    }

    @Override
    public void execute(final Runnable task) {
        synchronized (this.lock) {
            this.tasks.add(new DispatchRunnable2(this, task, (byte) 2));
            // Starts a task only when none is active; otherwise it waits in the queue until
            // scheduleNext is called.
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }

    public void scheduleNext() {
        synchronized (this.lock) {
            // When the queue is empty, active becomes null, so the next execute starts right away.
            this.active = this.tasks.poll();
            if (this.active != null) {
                this.delegate.execute(this.active);
            }
        }
    }

}
