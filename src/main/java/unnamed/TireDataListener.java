/*
 * Receives tire-pressure data and connection events from the TPMS SDK and pushes per-wheel
 * readings into TpmsService. A connection state of 1 marks the owner connected and requests data
 * type 1 from its manager. Notifications of value type 1 are then unpacked into TireInfoBeans, and
 * each bean passes through dispatchTirePressure. That method throttles updates per wheel position
 * and maps positions 1 to 4 onto the four tire slots.
 */
package unnamed;

import android.os.IBinder;

import com.ixveza.service.TpmsService;
import com.ixveza.utils.model.TirePresInfo;
import com.minerix.tire.dispark.TpmsSdkManager;
import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.bean.DevTpmsBean;
import com.minerix.tire.dispark.bean.TireInfoBean;
import com.minerix.tire.dispark.interfaces.OnDataListener;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Collections;

public final class TireDataListener extends OnDataListener {
    public final TpmsController owner;

    @Override
    public final IBinder asBinder() {
        // Returns no binder, because the listener is used in-process.
        return null;
    }

    @Override
    public final void onDataNotify(DataWrap dataWrap) {
        if (dataWrap == null || dataWrap.getValue() == null) {
            return;
        }
        if (dataWrap.getValueType() != 1) {
            return;
        }
        // Any exception, such as a value that is not a DevTpmsBean, is swallowed, and the rest of
        // that notification is dropped.
        try {
            DevTpmsBean devTpmsBean = (DevTpmsBean) dataWrap.getValue();
            Collection values = devTpmsBean.values();
            ArrayList list = new ArrayList(values.size());
            for (Object value : values) {
                // A null entry throws here, before any dispatch, so no tire from that notification
                // is delivered.
                Objects.requireNonNull(value);
                list.add(value);
            }
            Iterator iterator = Collections.unmodifiableList(list).iterator();
            while (iterator.hasNext()) {
                dispatchTirePressure((TireInfoBean) iterator.next());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onHostDevConnectStateChange(int i) {
        TpmsController tpmsController = owner;
        // States 0, 2 and 3 clear the flag; state 1 sets it only when a manager exists; any other
        // state leaves it unchanged.
        if (i == 0) {
            tpmsController.connected = false;
        } else if (i == 1) {
            TpmsSdkManager tpmsSdkManager = tpmsController.manager;
            if (tpmsSdkManager != null) {
                tpmsController.connected = true;
                tpmsSdkManager.getData(1);
            }
        } else if (i == 2 || i == 3) {
            tpmsController.connected = false;
        }
    }

    public TireDataListener(TpmsController tpmsController) {
        owner = tpmsController;
    }

    public static void dispatchTirePressure(TireInfoBean tireInfoBean) {
        boolean leaking = tireInfoBean.isFastLeak() || tireInfoBean.isSlowLeak();
        // The raw pressure is converted with the "bar" unit into the integer that TpmsService
        // receives.
        int pressure = ValueConverter.toPressureInt("bar", tireInfoBean.getApOriginal());
        int tpOriginal = tireInfoBean.getTpOriginal();
        boolean lowPower = tireInfoBean.isLowPower();
        boolean sensorInvalid = tireInfoBean.isTyreLongInvalid() || tireInfoBean.isTyreShortInvalid();
        // The key embeds the position, for example "MinerixTpms onTirePres1" for position 1, so
        // each wheel is checked separately against the 1000 ms window, and a throttled reading is
        // dropped.
        if (ClickThrottle.isThrottled("MinerixTpms onTirePres" + tireInfoBean.getPosition(), 1000L)) {
            return;
        }
        int position = tireInfoBean.getPosition();
        // Positions 1 to 4 map to right front, left front, right rear and left rear; any other
        // position is ignored.
        if (position == 1) {
            TpmsService.updateInfo(TirePresInfo.TirePosition.RIGHT_FRONT, pressure, leaking, tpOriginal, lowPower, sensorInvalid);
            return;
        }
        if (position == 2) {
            TpmsService.updateInfo(TirePresInfo.TirePosition.LEFT_FRONT, pressure, leaking, tpOriginal, lowPower, sensorInvalid);
            return;
        }
        if (position == 3) {
            TpmsService.updateInfo(TirePresInfo.TirePosition.RIGHT_REAR, pressure, leaking, tpOriginal, lowPower, sensorInvalid);
        } else if (position == 4) {
            TpmsService.updateInfo(TirePresInfo.TirePosition.LEFT_REAR, pressure, leaking, tpOriginal, lowPower, sensorInvalid);
        }
    }
}
