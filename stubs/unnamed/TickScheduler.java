package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Kuwo car-player SDK's tick scheduler (the SDK is not on Maven Central): a tick
 * posted with a delay reaches {@link EventHub}'s listeners on the main thread once the delay is over.
 */
public final class TickScheduler {
    private static final TickScheduler INSTANCE = new TickScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TickScheduler getInstance() {
        return INSTANCE;
    }

    public void post(long delayMs, long value) {
        handler.postDelayed(() -> EventHub.tick(value), delayMs);
    }
}
