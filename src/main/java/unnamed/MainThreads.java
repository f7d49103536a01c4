package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utilities for safely executing code on the main thread.
 */
public abstract class MainThreads {
    /**
     * Every post from this class goes through this one handler, bound to the main looper when the
     * class loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the runnable immediately if called on the main thread, otherwise posts it
     * to the main thread to be run.
     *
     * @param runnable The new runnable to run.
     */
    public static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs synchronously, so the caller sees its effects
        // before this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Removes pending posts of the runnable on the main thread.
     *
     * @param runnable The runnable to remove from the message handling queue.
     */
    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void postDelayed(Runnable runnable, long timeout) {
        mainHandler.postDelayed(runnable, timeout);
    }

    /**
     * Runs the task once the main thread is idle, or after a timeout at the latest.
     */
    public static void runOnMainIdle(Runnable task) {
        // Looper.myQueue() is the calling thread's queue, so registration is re-posted to make the
        // idle handler land on the main queue.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreads.mainHandler.post(() -> runOnMainIdle(task));
            return;
        }
        // The idle handler and the timeout share hasRun, so the task runs once, whichever fires
        // first. A task that throws is not retried, and its exception is swallowed.
        final AtomicBoolean hasRun = new AtomicBoolean(false);
        Runnable once = () -> {
            if (hasRun.compareAndSet(false, true)) {
                try {
                    task.run();
                } catch (Exception ignored) {
                }
            }
        };
        MessageQueue.IdleHandler idleTask = () -> {
            once.run();
            return false;
        };
        Looper.myQueue().addIdleHandler(idleTask);
        // Math.max(3000, 1000) is always 3000, so the timeout is 3 seconds.
        MainThreads.mainHandler.postDelayed(() -> {
            Looper.myQueue().removeIdleHandler(idleTask);
            once.run();
        }, Math.max(3000L, 1000L));
    }
}
