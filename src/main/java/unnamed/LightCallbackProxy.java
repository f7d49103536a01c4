/*
 * Carries LightService's callbacks to a client across the binder: each method writes the interface
 * token and its int arguments in order, then sends one transaction with code 1, 2 or 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client-process LightCallback as seen from LightService: each call is one transaction. */
public final class LightCallbackProxy implements LightCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * readException rethrows any exception the client wrote into the reply; both parcels are
     * recycled even when transact or readException throws.
     */
    private void call(int code, int... values) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            for (int value : values) {
                data.writeInt(value);
            }
            // Flag 0 makes the call wait for the client's reply.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPhase(int dir, int type, int seconds) throws RemoteException {
        call(1, dir, type, seconds);
    }

    @Override
    public void onDistance(int distance) throws RemoteException {
        call(2, distance);
    }

    @Override
    public void onStateChanged(int code) throws RemoteException {
        call(3, code);
    }
}
