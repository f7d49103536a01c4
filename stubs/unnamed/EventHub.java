package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Kuwo car-player SDK's tick hub (the SDK is not on Maven Central; the first commit
 * holds only its callers): tick listeners register here and each tick reaches all of them. The SDK's
 * own clock is not part of the app, so ticks come only from {@link TickScheduler}.
 */
public final class EventHub {
    private static final EventHub INSTANCE = new EventHub();
    private final CopyOnWriteArrayList<TickListener> listeners = new CopyOnWriteArrayList<>();

    private EventHub() {
    }

    /** Adds the listener (once) and gives the hub. */
    public static EventHub register(TickListener listener) {
        INSTANCE.listeners.addIfAbsent(listener);
        return INSTANCE;
    }

    /** Hands the tick value to every registered listener. */
    public static void tick(long value) {
        for (TickListener listener : INSTANCE.listeners) {
            listener.onTick(value);
        }
    }
}
