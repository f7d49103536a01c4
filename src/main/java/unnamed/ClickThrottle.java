package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Time windows by key: a call that passes opens a window, and calls with the same key inside it
 * are throttled.
 */
public final class ClickThrottle {
    /** Key -> end of its window (elapsed realtime, ms). */
    private static final HashMap<Object, Long> windows = new HashMap<>();

    private ClickThrottle() {
    }

    /** True while the key's window is open; otherwise opens a window of {@code ms} and returns false. */
    public static synchronized boolean isThrottled(Object key, long ms) {
        if (isActive(key)) {
            return true;
        }
        throttle(ms, key);
        return false;
    }

    /** The other way round: true (and the window opened) when the key is free. */
    public static boolean tryAcquire(Object key, long ms) {
        return !isThrottled(key, ms);
    }

    public static boolean isTooFrequent(Class<?> key, int ms) {
        return isThrottled(key, ms);
    }

    /** True while a window opened for the key has not ended. */
    public static synchronized boolean isActive(Object key) {
        Long end = windows.get(key);
        return end != null && SystemClock.elapsedRealtime() < end;
    }

    /** Opens (or renews) the key's window for {@code ms}. */
    public static synchronized void throttle(long ms, Object key) {
        windows.put(key, SystemClock.elapsedRealtime() + ms);
    }

    /** Ends the key's window at once. */
    public static synchronized void clear(Object key) {
        windows.remove(key);
    }
}
