/*
 * Relays bind and unbind callbacks to a ju0 client. On connect it stores a broker interface in the
 * client's K field under the client's J lock and posts message 7 with connectionId to the client's
 * handler G. On disconnect it clears K under the same lock and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binds a client to the GMS service broker and forwards connection changes to the client's handler.
 */
public final class GmsServiceConnection implements ServiceConnection {

    public final ju0 client;
    /**
     * Sent as arg1 of every message this connection posts.
     */
    public final int connectionId;

    public GmsServiceConnection(ju0 serviceClient, int i) {
        this.client = serviceClient;
        this.connectionId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ju0 serviceClient = this.client;
        // A null binder is passed to ju0.L and nothing is stored or posted.
        if (iBinder == null) {
            ju0.L(serviceClient);
            return;
        }
        synchronized (serviceClient.J) {
            // queryLocalInterface returns an in-process object only; otherwise the binder is
            // wrapped in a new lh3.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            serviceClient.K = localInterface instanceof lh3 ? (lh3) localInterface : new lh3(iBinder);
        }

        Handler handler = serviceClient.G;
        handler.sendMessage(handler.obtainMessage(7, connectionId, -1, new wh3(serviceClient, 0)));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ju0 serviceClient = this.client;
        synchronized (serviceClient.J) {
            serviceClient.K = null;
        }
        Handler handler = serviceClient.G;
        // arg2 is 1 here, while the connect message uses -1 and carries a wh3 object.
        handler.sendMessage(handler.obtainMessage(6, connectionId, 1));
    }
}
