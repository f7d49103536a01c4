package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler through which the navigation SDK client hands results, errors and pushed
 * models to the app's callbacks, in the order they were queued.
 */
public final class CallbackDispatcher2 extends Handler {
    public final byte kind;

    public CallbackDispatcher2() {
        this(Looper.getMainLooper(), (byte) 0);
    }

    public CallbackDispatcher2(Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
    }

    /** Queues the task behind those already waiting. */
    public void enqueue(Runnable task) {
        post(task);
    }

    /** Queues the task behind those already waiting. */
    public void dispatch(Runnable task) {
        post(task);
    }
}
