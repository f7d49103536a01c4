/*
 * Runs one BackgroundLoader load: run calls the owner's executeLoad, and postResult sends a
 * TaskResult as message 1 to a main-looper CallbackDispatcher2 that all instances share and that
 * is created on first use. The pool is static and volatile, starting as DEFAULT_EXECUTOR, so a
 * swap affects every runner.
 */
package unnamed;

import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTaskRunner implements Runnable {
    public static volatile ThreadPoolExecutor executor;
    public static CallbackDispatcher2 mainHandler;
    public final BackgroundLoader owner;
    public final TaskFuture taskRunnable;
    /**
     * Standard ThreadPoolExecutor order applies: up to 5 threads, then up to 10 queued tasks, then
     * extra threads up to 128; e.g. with 5 tasks running and 10 queued, the 16th starts a sixth
     * thread.
     */
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), new ExecutorHelper((byte) 1));
    public volatile int state = 1;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean finished = new AtomicBoolean();
    public final TaskWorker callback = new TaskWorker(this, (byte) 1);
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    static {
        executor = DEFAULT_EXECUTOR;
    }

    public BackgroundTaskRunner(BackgroundLoader loader) {
        this.owner = loader;
        // Field initializers have already run here, so TaskFuture receives a non-null TaskWorker.
        this.taskRunnable = new TaskFuture(this, this.callback);
    }

    public final void waitForCompletion() {
        BackgroundLoader loader = this.owner;
        Iterator it = loader.pendingClients.iterator();
        if (it.hasNext()) {
            ((LoaderClient) it.next()).getClass();
            throw new UnsupportedOperationException();
        }
        try {
            loader.semaphore.tryAcquire(0, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Interruption is not rethrown, but the thread's interrupt flag is restored for
            // callers.
            Thread.currentThread().interrupt();
        }
    }

    public final void postResult(Object obj) {
        CallbackDispatcher2 callbackDispatcher2;
        // The class lock makes concurrent first calls create only one handler; the message is sent
        // after the lock is released.
        synchronized (BackgroundTaskRunner.class) {
            if (mainHandler == null) {
                mainHandler = new CallbackDispatcher2(Looper.getMainLooper(), (byte) 0);
            }
            callbackDispatcher2 = mainHandler;
        }
        callbackDispatcher2.obtainMessage(1, new TaskResult(this, obj)).sendToTarget();
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.executeLoad();
    }
}
