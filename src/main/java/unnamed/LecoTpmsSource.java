package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.ixveza.service.TpmsService;

/**
 * The Leco TPMS app source of TpmsService: the binder to the app with its back-off retry (5 s,
 * doubling up to one minute), and the receiver of the generic LECO_TIRE_PRES_ACTION broadcast.
 */
public final class LecoTpmsSource {
    public final TpmsService context;
    public final SystemBroadcastReceiver receiver = new SystemBroadcastReceiver((byte) 8);
    public final TpmsServiceBinder binder;
    /** Posted on the main thread to bind again; does nothing once stopped. */
    public final TaggedRunnable2 retryTask = new TaggedRunnable2(this, (byte) 27);
    public volatile boolean stopped = true;
    public boolean bound;
    public boolean scheduled;
    public long retryDelay = 5000L;

    public LecoTpmsSource(TpmsService context) {
        this.context = context;
        this.binder = new TpmsServiceBinder(context);
        binder.retryPolicy = this;
    }

    /** The first extra present under any of the names, or null. */
    public static Object findExtra(Intent intent, String... names) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        for (String name : names) {
            Object value = extras.get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
