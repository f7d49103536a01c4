package unnamed;

import android.os.Handler;

import java.lang.ref.Reference;

/**
 * Counts elapsed time on its handler, 100 ms a tick (DispatchRunnable kind 3 is the tick), and
 * hands the total to its listener. The shared ticker does not tick while globalState is suspended.
 */
public final class ElapsedTicker {
    public static ElapsedTicker sharedTicker;
    public static ElapsedTicker globalState;

    public boolean suspended;
    public boolean running;
    public Handler handler;
    public long lastUptime;
    public long elapsedMillis;
    public Reference<TickListener> listenerRef;
    public final Runnable tickRunnable = new DispatchRunnable(this, (byte) 3);
}
