package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.service.TpmsService;
import com.ixveza.tpms.aidl.ITpmsCallback;
import com.ixveza.utils.model.TirePresInfo;

public final class ServiceBindCallback extends ITpmsCallback.Stub {
    static {
        Dex2cBridge.ensureLoaded();
    }

    public final TpmsServiceBinder owner;

    public ServiceBindCallback(TpmsServiceBinder binder) {
        this.owner = binder;
    }

    /**
     * Receives each tire-pressure change from the TPMS app. Index order is the one of the
     * LECO_TIRE_PRES_ACTION broadcast (0 left rear, 1 left front, 2 right front, 3 right rear); the
     * unit is a TirePresUnit ordinal. Other indexes are dropped.
     */
    @Override
    public final void onTirePressureChanged(int index, int tirePressure, int tirePressureUnit,
                                            boolean isGasLeakage, boolean isHighTemperature,
                                            boolean isSensorError, String sensorId) {
        TirePresInfo.TirePosition[] order = {TirePresInfo.TirePosition.LEFT_REAR, TirePresInfo.TirePosition.LEFT_FRONT,
                TirePresInfo.TirePosition.RIGHT_FRONT, TirePresInfo.TirePosition.RIGHT_REAR};
        if (index < 0 || index >= order.length) {
            return;
        }
        TirePresInfo.TirePresUnit[] units = TirePresInfo.TirePresUnit.values();
        String unit = tirePressureUnit >= 0 && tirePressureUnit < units.length ? units[tirePressureUnit].name() : null;
        TpmsService.updateInfo(order[index], ValueConverter.toPressureInt(unit, tirePressure), isGasLeakage,
                TirePresInfo.UNKNOWN_TEMPERATURE, false, isSensorError);
    }
}
