/*
 * Keeps the bound feature interface, registers the callback stub when the service connects and
 * pushes the current readings at once. The interface is cleared when the service disconnects or
 * the binding dies. Readings are converted and sent to TpmsService one wheel at a time, in the
 * order left front, right front, left rear, right rear.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixveza.service.TpmsService;
import com.ixveza.utils.model.TirePresInfo;
import com.torlator.service.aidl.TmpsBean;
import com.torlator.service.aidl.TmpsFeature;

/**
 * The SYT / torlator TPMS app source of TpmsService: binds its TmpsFeature service and forwards
 * every TmpsBean. bound is set while the binding stands.
 */
public final class TpmsConnection implements ServiceConnection
{
    public boolean bound;
    public final TpmsService service;
    public final TirePressureCallback callbackStub;
    public TmpsFeature feature;

    public TpmsConnection(final TpmsService tpmsService) {
        this.service = tpmsService;
        this.callbackStub = new TirePressureCallback();
    }

    public static void sendTirePressure(final TirePresInfo.TirePosition tirePosition, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        // A wheel whose six readings are all zero is skipped, and updateInfo is not called for it.
        if (n != 0 || n2 != 0 || n3 != 0 || n4 != 0 || n5 != 0 || n6 != 0) {
            // Pressure is divided by 10, scaled by 6.89475729 and rounded, so 320 gives 32.0 *
            // 6.89475729 = 220.6, sent as 221. Temperature is offset by 40, so 65 becomes 25.
            // Either leak reading being set marks a leak, and the last two readings are passed as
            // booleans.
            TpmsService.updateInfo(tirePosition, (int)Math.round(n / 10.0 * 6.89475729), n3 != 0 || n4 != 0, n2 - 40, n5 != 0, n6 != 0);
        }
    }

    public static void updatePressures(final TmpsBean tmpsBean) {
        // A null bean sends nothing for any wheel.
        if (tmpsBean == null) {
            return;
        }
        sendTirePressure(TirePresInfo.TirePosition.LEFT_FRONT, tmpsBean.getmLeftFrontPressure(), tmpsBean.getmLeftFrontTemp(), tmpsBean.getmLeftFrontFastleak(), tmpsBean.getmLeftFrontSlowleak(), tmpsBean.getmLeftFrontLowPower(), tmpsBean.getmLeftFrontLossEffects());
        sendTirePressure(TirePresInfo.TirePosition.RIGHT_FRONT, tmpsBean.getmRightFrontPressure(), tmpsBean.getmRightFrontTemp(), tmpsBean.getmRightFrontFastleak(), tmpsBean.getmRightFrontSlowleak(), tmpsBean.getmRightFrontLowPower(), tmpsBean.getmRightFrontLossEffects());
        sendTirePressure(TirePresInfo.TirePosition.LEFT_REAR, tmpsBean.getmLeftBackPressure(), tmpsBean.getmLeftBackTemp(), tmpsBean.getmLeftBackFastleak(), tmpsBean.getmLeftBackSlowleak(), tmpsBean.getmLeftBackLowPower(), tmpsBean.getmLeftBackLossEffects());
        sendTirePressure(TirePresInfo.TirePosition.RIGHT_REAR, tmpsBean.getmRightBackntPressure(), tmpsBean.getmRightBackntTemp(), tmpsBean.getmRightBackntFastleak(), tmpsBean.getmRightBackntSlowleak(), tmpsBean.getmRightBackntLowPower(), tmpsBean.getmRightBackntLossEffects());
    }

    @Override
    public final void onBindingDied(final ComponentName componentName) {
        // Clears the interface; the next onServiceConnected assigns it again.
        this.feature = null;
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        this.feature = TmpsFeature.Stub.asInterface(binder);
        try {
            // The callback is registered before the first pull. A RemoteException or
            // RuntimeException ends this step but leaves feature assigned.
            this.feature.registCallback(this.callbackStub);
            updatePressures(this.feature.getCurrentTempsInfo());
        }
        catch (RemoteException | RuntimeException ex) {}
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        this.feature = null;
    }
}
