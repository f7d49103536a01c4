/*
 * Runnable that forwards one tire reading to TpmsService, but only while the owner's host still
 * has a tpms fragment. The position index maps to a tire: 0 to left rear, 1 to left front, 2 to
 * right front, and any other value, negatives included, to right rear.
 */
package unnamed;

import com.ixveza.service.TpmsService;
import com.ixveza.utils.model.TirePresInfo;

public final class TpmsUpdateTask implements Runnable {
    public final TirePressureCallbackStub owner;
    public final int position;
    public final int value;
    public final boolean flag;

    public TpmsUpdateTask(TirePressureCallbackStub owner, int position, int value, boolean flag) {
        this.owner = owner;
        this.position = position;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (this.owner.host.tpmsFragment != null) {
            int index = this.position;
            TirePresInfo.TirePosition tirePosition;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        tirePosition = TirePresInfo.TirePosition.RIGHT_REAR;
                    } else {
                        tirePosition = TirePresInfo.TirePosition.RIGHT_FRONT;
                    }
                } else {
                    tirePosition = TirePresInfo.TirePosition.LEFT_FRONT;
                }
            } else {
                tirePosition = TirePresInfo.TirePosition.LEFT_REAR;
            }

            // The value and flag pass through unchanged; the other three arguments are fixed at
            // Integer.MIN_VALUE, false and false on every call.
            TpmsService.updateInfo(tirePosition, this.value, this.flag, Integer.MIN_VALUE, false, false);
        }
    }
}
