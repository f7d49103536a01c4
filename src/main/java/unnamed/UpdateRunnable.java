package unnamed;

import com.ixveza.service.TpmsService;
import com.ixveza.utils.model.TirePresInfo;

/**
 * One pressure update of the Levin callback, run on the holder's handler: the index follows the
 * order of its pressure array (left rear, left front, right front, right rear), the flag marks an
 * alarm. Dropped while no TpmsService part is attached, or for other indexes.
 */
public final class UpdateRunnable implements Runnable {
    public final TirePressureCallbackStub stub;
    public final int index;
    public final int pressure;
    public final boolean alarm;

    public UpdateRunnable(TirePressureCallbackStub stub, int index, int pressure, boolean alarm) {
        this.stub = stub;
        this.index = index;
        this.pressure = pressure;
        this.alarm = alarm;
    }

    @Override
    public void run() {
        TirePresInfo.TirePosition[] order = {TirePresInfo.TirePosition.LEFT_REAR, TirePresInfo.TirePosition.LEFT_FRONT,
                TirePresInfo.TirePosition.RIGHT_FRONT, TirePresInfo.TirePosition.RIGHT_REAR};
        if (stub.host.tpmsFragment == null || index < 0 || index >= order.length) {
            return;
        }
        TpmsService.updateInfo(order[index], pressure, alarm, TirePresInfo.UNKNOWN_TEMPERATURE, false, false);
    }
}
