package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * The Levin TPMS source of TpmsService (one per process): binds the Levin app's
 * ITirePressureInterface, registers the pressure callback and rebinds after the binder dies while
 * enabled. tpmsFragment is the TpmsService part that receives the readings.
 */
public final class LevinTpmsSource {
    public static final String INTERFACE = "com.levin.tpms.aidl.ITirePressureInterface";
    public static final String PACKAGE = "com.levin.tpms";

    private static LevinTpmsSource instance;

    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile TirePressureInterface tpmsInterface;
    public final BinderDeathRecipient deathRecipient = new BinderDeathRecipient(this, (byte) 0);
    public final TirePressureCallbackStub callback = new TirePressureCallbackStub(this);
    public final ServiceConnector connector = new ServiceConnector(this, (byte) 1);
    public LevinTpmsClient tpmsFragment;
    public boolean enabled;

    public static synchronized LevinTpmsSource getInstance() {
        if (instance == null) {
            instance = new LevinTpmsSource();
        }
        return instance;
    }

    /** Binds the Levin app when it offers the interface; does nothing otherwise. */
    public synchronized void connect() {
        Intent intent = new Intent(INTERFACE).setPackage(PACKAGE);
        if (context == null || context.getPackageManager().resolveService(intent, 0) == null) {
            return;
        }
        enabled = true;
        try {
            context.bindService(intent, connector, Context.BIND_AUTO_CREATE);
        } catch (SecurityException ignored) {
        }
    }
}
