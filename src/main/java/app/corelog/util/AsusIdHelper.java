/*
 * Fetches a device identifier from a vendor service and hands it to a listener. requestId binds
 * the service and blocks until onServiceConnected puts the binder into binderQueue. It then reads
 * the identifier and a flag through AsusDidProxy and reports both to the callback. It unbinds
 * before returning, so each call does one full bind, read and unbind cycle.
 */
package app.corelog.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class AsusIdHelper{
    public Context context;
    public final String tag = "ASUSDeviceIDHelper";

    public AsusIdHelper(Context context) {
        this.context = context;
    }

    /**
     * Capacity one hands the binder from the connection callback to the thread waiting in
     * requestId; put blocks if an earlier binder is still untaken.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception ex) {
                LogUtil.error(tag, "onServiceConnected", ex);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Synchronized so only one caller at a time binds, takes from the shared queue and unbinds.
     */
    public synchronized void requestId(OaidProvider.OaidListener idCallBack) {
        try {
            // A failed package lookup is only logged; the bind below is still attempted.
            context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0);
        } catch (Exception ex) {
            LogUtil.error(tag, "getID", ex);
        }
        Intent intent = new Intent();
        intent.setAction("com.asus.msa.action.ACCESS_DID");
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID",
                        "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        // A false result means no connection is made, so nothing is queued and the callback is
        // never called.
        boolean isSupport = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (isSupport) {
            try {
                // blocks until the service connection delivers its binder
                IBinder iBinder = binderQueue.take();
                AsusDidProxy asusDidProxy = new AsusDidProxy(iBinder);
                String id = asusDidProxy.getId();
                // The proxy's isSupported result is what the listener receives as its second
                // argument.
                boolean isLimit = asusDidProxy.isSupported();
                if (idCallBack != null) {
                    idCallBack.onOaidUpdate(id, isLimit);
                }
            } catch (Exception ex) {
                LogUtil.error(tag, "getID", ex);
            } finally {
                try {
                    // Runs on every outcome once the bind succeeded, including when the proxy
                    // calls throw.
                    context.unbindService(serviceConnection);
                } catch (Exception ex) {
                    LogUtil.error(tag, "unbindService", ex);
                }
            }
        }
    }

}
