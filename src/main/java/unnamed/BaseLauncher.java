package unnamed;

/**
 * What a SystemEventReceiver of kind 0 reports its broadcasts to.
 */
public abstract class BaseLauncher {
    /** Called on the main thread with each broadcast the receiver gets. */
    public abstract void handleBroadcast();
}
