package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds back a value for delayMillis; a newer value given meanwhile replaces it and restarts the
 * wait, so only the last one of a burst reaches the media callback. Runs on the thread that made it.
 */
public final class Debouncer {
    public final long delayMillis = 200L;
    public final Handler handler;
    public final PendingTask task;
    public volatile Object value;

    public Debouncer(MediaControllerCallback target) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.task = new PendingTask(this, target);
    }
}
