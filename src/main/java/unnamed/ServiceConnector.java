/*
 * Handles binding callbacks for both kinds. On connect, kind 0 stores the LogcatService in the
 * client, adds the client to the service's listeners once, starts the reader and marks the client
 * bound. Other kinds resolve the tire-pressure interface, watch the binder for death, register the
 * holder's callback and post a task that pushes the current pressures. On disconnect, each side
 * clears its references.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixveza.service.LogcatService;

import java.util.Objects;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One connection class for two services, picked by kind. Kind 0 binds a LogcatService through a
 * LogcatBinder. Any other kind binds a remote tire-pressure interface held in a LevinTpmsSource.
 */
public final class ServiceConnector implements ServiceConnection {
    /**
     * 0 selects the logcat path in both callbacks; every other value selects the tire-pressure
     * path.
     */
    public final
    byte kind;

    /**
     * A ServiceClient2 for kind 0 and a LevinTpmsSource otherwise; it is cast again in each
     * callback.
     */
    public final
    Object target;

    public ServiceConnector(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        switch (this.kind) {
            case 0:
                // The cast needs a LogcatBinder, so kind 0 works only for an in-process service.
                LogcatBinder localBinder = (LogcatBinder) iBinder;
                ServiceClient2 client = (ServiceClient2) this.target;
                LogcatService service = localBinder.service;
                client.service = service;
                CopyOnWriteArrayList cowal = service.listeners;
                // The contains check keeps a reconnect from adding the same client twice.
                if (!cowal.contains(client)) {
                    cowal.add(client);
                }

                service.startReader();

                // bound is set only after the reader has been started.
                client.bound = true;
                return;
            default:
                Objects.toString(componentName);
                LevinTpmsSource binderHolder = (LevinTpmsSource) this.target;
                TirePressureInterface tpms;
                if (iBinder == null) {
                    tpms = null;
                } else {
                    // An in-process implementation is used directly; anything else is wrapped in a
                    // TirePressureProxy around the binder.
                    IInterface localInterface = iBinder.queryLocalInterface("com.levin.tpms.aidl.ITirePressureInterface");
                    if (localInterface != null && localInterface instanceof TirePressureInterface) {
                        tpms = (TirePressureInterface) localInterface;
                    } else {
                        TirePressureProxy newProxy = new TirePressureProxy();
                        tpms = newProxy;
                        newProxy.remote = iBinder;
                    }
                }
                binderHolder.tpmsInterface = tpms;
                try {
                    // linkToDeath gives the holder's deathRecipient to the binder so it is told if
                    // the remote side dies.
                    iBinder.linkToDeath(binderHolder.deathRecipient, 0);
                    TirePressureInterface tireInterface = binderHolder.tpmsInterface;
                    if (tireInterface != null) {
                        TirePressureCallbackStub tpmsCallback = binderHolder.callback;
                        Parcel parcel = Parcel.obtain();
                        Parcel parcel1 = Parcel.obtain();
                        try {
                            // Registration is sent by hand as transaction 3: the interface token,
                            // then the callback binder. readException rethrows a failure reported
                            // by the remote side, and both parcels are recycled in finally.
                            parcel.writeInterfaceToken("com.levin.tpms.aidl.ITirePressureInterface");
                            parcel.writeStrongInterface(tpmsCallback);
                            iBinder.transact(3, parcel, parcel1, 0);
                            parcel1.readException();
                        } finally {
                            parcel1.recycle();
                            parcel.recycle();
                        }
                    }
                } catch (RemoteException e) {
                }
                // Also reached after a RemoteException from linking or registering is dropped. The
                // posted task runs on the handler's thread and checks the fragment and interface
                // again.
                Handler handler = binderHolder.handler;
                handler.post(() -> {
                    TirePressureInterface current = binderHolder.tpmsInterface;
                    if (binderHolder.tpmsFragment == null || current == null) {
                        return;
                    }
                    try {
                        // Each reported pressure is passed, with its array index, to an
                        // UpdateRunnable that runs at once on this thread.
                        int[] pressures = ((TirePressureProxy) current).getPressures();
                        for (int i = 0; pressures != null && i < pressures.length; i++) {
                            new UpdateRunnable(binderHolder.callback, i, pressures[i], false).run();
                        }
                    } catch (RemoteException ignored) {
                    }
                });
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                ServiceClient2 client = (ServiceClient2) this.target;
                // Only the client's own fields are reset here.
                client.bound = false;
                client.service = null;
                break;
            default:
                Objects.toString(componentName);
                LevinTpmsSource holder = (LevinTpmsSource) this.target;
                // The interface is cleared at once; the rest of the disconnect work is posted as a
                // DisconnectAction of kind 2.
                holder.tpmsInterface = null;
                Handler handler = holder.handler;
                handler.post(new DisconnectAction(this, (byte) 2));
                return;
        }
    }
}
