/*
 * Receives TPMS data and connection-state callbacks and passes them to TpmsSdkManager. On the main
 * looper it notifies the manager directly; from any other thread it hands the event to the
 * manager's handler2. Data whose value is a DevTpmsBean is also cached on the manager. Any
 * connection state other than 1 clears that cache and the queued type-1 messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minerix.tire.dispark.TpmsSdkManager;
import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.bean.DevTpmsBean;
import com.minerix.tire.dispark.interfaces.OnDataListener;

public final class TpmsDataListener extends OnDataListener {
    public final TpmsSdkManager manager;

    public TpmsDataListener(TpmsSdkManager tpmsSdkManager) {
        this.manager = tpmsSdkManager;
    }

    @Override
    public final void onDataNotify(DataWrap dataWrap) {
        // Null wraps and other payload types are still forwarded, but only DevTpmsBean data
        // replaces the cache.
        boolean bl = dataWrap != null && dataWrap.getValue() instanceof DevTpmsBean;
        TpmsSdkManager tpmsSdkManager = this.manager;
        if (bl) {
            tpmsSdkManager.cachedData = dataWrap;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            tpmsSdkManager.notifyData(dataWrap);
            return;
        }
        Message message = Message.obtain();
        // what is 1 for tire data and 0 for anything else, which lets a state change remove only
        // queued tire data.
        message.what = bl ? 1 : 0;
        message.obj = dataWrap;
        tpmsSdkManager.handler2.sendMessage(message);
    }

    @Override
    public final void onHostDevConnectStateChange(int n) {
        TpmsSdkManager tpmsSdkManager = this.manager;
        Handler handler = tpmsSdkManager.handler2;
        // A state other than 1 drops queued tire-data messages and the cached data, so older
        // readings are not delivered after the change.
        if (1 != n) {
            handler.removeMessages(1);
            tpmsSdkManager.cachedData = null;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            tpmsSdkManager.notifyConnectState(n);
            return;
        }
        // Posted through handler2, so the notification runs after any messages already queued
        // there.
        handler.post(() -> tpmsSdkManager.notifyConnectState(n));
    }
}
