package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts the playing position of a player that reports only play/pause (the Kuwo car app): while
 * running it adds the time since its last tick to {@link #elapsed} every second and hands the
 * position to its listener on the main thread.
 */
public final class ProgressTicker {
    public static final long TICK_MS = 1000L;

    public final TickListener listener;
    public Handler handler;
    public boolean running;
    /** Uptime of the last tick; 0 until the first tick of a run. */
    public long startTime;
    /** Position counted so far, in ms. */
    public long elapsed;
    public final Runnable tickTask = this::tick;

    public ProgressTicker(TickListener listener) {
        this.listener = listener;
    }

    public static ProgressTicker register(TickListener listener) {
        return new ProgressTicker(listener);
    }

    /** Starts counting from the current position; a running ticker goes on as it is. */
    public void start() {
        if (running) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        running = true;
        startTime = 0L;
        handler.post(tickTask);
    }

    private void tick() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime != 0L) {
            elapsed += now - startTime;
        }
        startTime = now;
        listener.onTick(elapsed);
        handler.postDelayed(tickTask, TICK_MS);
    }
}
