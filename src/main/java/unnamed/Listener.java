package unnamed;

/** A listener that a ListenerRegistry2 holds: added and removed, never called through this type. */
public interface Listener {
}
