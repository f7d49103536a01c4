package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Calls its listener on the main thread every TICK_MS while running, with the uptime of the tick,
 * so the playing position can be shown between the player's own reports. There is one shared
 * ticker for the music service and one default ticker; the listener is held weakly.
 */
public final class PositionTicker {
    public static final long TICK_MS = 250L;
    public static final Object serviceLock = new Object();
    public static final Object defaultLock = new Object();
    public static volatile PositionTicker serviceInstance;
    public static volatile PositionTicker defaultInstance;

    public volatile WeakReference<TickListener> listenerRef;
    public volatile boolean running;
    public long lastTickTime;
    public Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = this::tick;

    public PositionTicker(TickListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /** The default ticker, made on first use, now ticking for the given listener. */
    public static PositionTicker obtain(TickListener listener) {
        if (defaultInstance == null) {
            synchronized (defaultLock) {
                if (defaultInstance == null) {
                    defaultInstance = new PositionTicker(listener);
                }
            }
        }
        PositionTicker ticker = defaultInstance;
        ticker.listenerRef = new WeakReference<>(listener);
        return ticker;
    }

    /** Starts ticking; a running ticker is left as it is. */
    public void start() {
        if (running) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        running = true;
        handler.post(tickRunnable);
    }

    private void tick() {
        WeakReference<TickListener> ref = listenerRef;
        TickListener listener = ref == null ? null : ref.get();
        Handler h = handler;
        // A collected listener stops the ticker.
        if (!running || listener == null || h == null) {
            running = false;
            return;
        }
        lastTickTime = SystemClock.uptimeMillis();
        listener.onTick(lastTickTime);
        h.postDelayed(tickRunnable, TICK_MS);
    }
}
