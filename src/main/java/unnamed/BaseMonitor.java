package unnamed;

import java.util.ArrayList;

/**
 * Base of the process-wide monitors (location, lights, weather, lyrics...): a listener list that
 * subclasses notify. Each listener is kept once; getListeners returns a snapshot.
 */
public abstract class BaseMonitor {
    private final ArrayList<Object> listeners = new ArrayList<>();

    public void addListener(Object listener) {
        addToListeners(listener);
    }

    public void removeListener(Object listener) {
        removeFromListeners(listener);
    }

    public final synchronized void addToListeners(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final synchronized void removeFromListeners(Object listener) {
        listeners.remove(listener);
    }

    public final synchronized ArrayList getListeners() {
        return new ArrayList<>(listeners);
    }

    /** Same as addListener (the weather cards' name for it). */
    public void register(Object listener) {
        addListener(listener);
    }

    /** Same as removeListener. */
    public void unregister(Object listener) {
        removeListener(listener);
    }

    /** Same as getListeners. */
    public final ArrayList getObservers() {
        return getListeners();
    }
}
