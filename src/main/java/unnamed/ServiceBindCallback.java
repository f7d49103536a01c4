package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.tpms.aidl.ITpmsCallback;

public final class ServiceBindCallback extends ITpmsCallback.Stub {
    static {
        // The static block runs at class initialization, before any native method here can be
        // called.
        Dex2cBridge.ensureLoaded();
    }

    public final TpmsServiceBinder owner;

    public ServiceBindCallback(TpmsServiceBinder binder) {
        this.owner = binder;
    }

    /**
     * Implemented natively; it receives each tire-pressure change from the binder callback.
     */
    @Override
    public final native void onTirePressureChanged(int position, int isHeightPressure, int isLowPressure,
                                             boolean isLowVoltage,
                                             boolean isHeightTemperature, boolean isLowAir, String id);
}
