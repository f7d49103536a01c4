package unnamed;

/**
 * A listener that a monitor (BaseMonitor) keeps registered: the app list cache, location and
 * network monitors each take their own kind of it.
 */
public interface MonitorListener {
}
