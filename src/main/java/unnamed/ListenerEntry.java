package unnamed;

import androidx.media3.common.FlagSet;

/**
 * One listener of a listener set: the event flags gathered since the last iteration, whether an
 * event reached it (dirty) and whether it was removed (released entries get no more events).
 */
public final class ListenerEntry {
    public final Object listener;
    public FlagSet.Builder flags = new FlagSet.Builder();
    public boolean dirty;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
