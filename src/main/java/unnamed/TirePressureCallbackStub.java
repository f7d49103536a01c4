/*
 * Receives tire pressure updates over Binder and posts each one to the host's Handler, so the
 * update runs on that handler's thread rather than the binder thread.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class TirePressureCallbackStub extends Binder
    implements IInterface {
    private static final String DESCRIPTOR = "com.levin.tpms.aidl.ITirePressureCallback";
    private static final int TRANSACTION_ON_PRESSURE_UPDATE = 1;
    public final LevinTpmsSource host;

    public TirePressureCallbackStub(LevinTpmsSource host) {
        super();
        this.host = host;

        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 are the user transaction range, and each must carry the interface
        // descriptor.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor.
        if (code != 1598968902) {
            if (code == TRANSACTION_ON_PRESSURE_UPDATE) {
                // Two ints and an int-encoded boolean are read in this order, which must match the
                // sender. code and flags are reused to hold the ints.
                code = data.readInt();
                flags = data.readInt();
                boolean enabled = data.readInt() != 0;
                host.handler.post(new UpdateRunnable(this, code, flags, enabled));
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        } else {
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }

}
