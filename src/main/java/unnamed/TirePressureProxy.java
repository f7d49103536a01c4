package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the Levin "com.levin.tpms.aidl.ITirePressureInterface": code 2 reads the four
 * pressures, 3 registers and 4 unregisters the pressure callback.
 */
public final class TirePressureProxy implements TirePressureInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** The four pressures in the order left rear, left front, right front, right rear; null when the app sent none. */
    public int[] getPressures() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LevinTpmsSource.INTERFACE);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void unregisterCallback(TirePressureCallbackStub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LevinTpmsSource.INTERFACE);
            data.writeStrongInterface(callback);
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
