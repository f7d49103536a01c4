/*
 * Holds an optional failure cause. The shared ready and notReady instances are created only when
 * Waiter.GENERATE_CAUSES is false; otherwise both stay null.
 */
package unnamed;

public final class ProbeResult {
    public final Throwable cause;
    public static ProbeResult notReady;
    public static ProbeResult ready;

    static {
        if (Waiter.GENERATE_CAUSES) {
            ready = null;
            notReady = null;
        } else {
            notReady = new ProbeResult(false, null);
            ready = new ProbeResult(true, null);
        }
    }

    public ProbeResult(boolean ready, Throwable cause) {
        this.cause = cause;
    }
}
