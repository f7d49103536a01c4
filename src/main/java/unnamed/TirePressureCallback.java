/*
 * Tire pressure service callback that acts only on readings, passing each TmpsBean to
 * TpmsConnection.updatePressures; pairing status and operation results are ignored.
 */
package unnamed;

import com.torlator.service.aidl.TmpsBean;
import com.torlator.service.aidl.TmpsCallback;

public final class TirePressureCallback extends TmpsCallback.Stub {
    @Override // com.torlator.service.aidl.TmpsCallback
    public final void notifyTmpsPairStatus(String succ, String carSerialId) {
    }

    @Override // com.torlator.service.aidl.TmpsCallback
    public final void notifyTmpsInfo(TmpsBean bean) {
        TpmsConnection.updatePressures(bean);
    }

    @Override // com.torlator.service.aidl.TmpsCallback
    public final void notifyTmpsOperateResult(String result) {
    }
}
