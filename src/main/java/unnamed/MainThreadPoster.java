package unnamed;

import android.os.Looper;

/** Singleton that lets background code post Runnables onto the main thread through a handler
 * bound to the main Looper.
 *
 * <p>Use: <pre>MainThreadPoster.getInstance().post(runnable);</pre> */
public final class MainThreadPoster extends BaseExecutor {

    /**
     * volatile makes the double-checked read in getInstance see a fully built instance.
     */
    public static volatile MainThreadPoster instance;
    public final HandlerHolder handlerHolder = new HandlerHolder();

    /** Double-checked-locking singleton. */
    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    /** Posts {@code action} onto the main-looper Handler. */
    public final void post(Runnable action) {
        HandlerHolder holder = handlerHolder;
        if (holder.handler == null) {
            // Lazily create the main-looper handler once, under the holder's lock.
            synchronized (holder.lock) {
                if (holder.handler == null) {
                    holder.handler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        // Handler.post queues the action for the main looper rather than running it inline, even
        // when called from the main thread.
        holder.handler.post(action);
    }
}
