/*
 * Carries one request's answer back over Binder with code 1. The Proxy writes the interface token
 * and then either a 1 followed by the parcelled DataWrap or a lone 0 for null. Stub.onTransact
 * checks the token and rebuilds the DataWrap, or null, before calling onCallback.
 */
package com.minerix.tire.dispark;

import com.minerix.tire.dispark.base.bean.DataWrap;

/*
 * Stand-in for the Minerix T620 TPMS SDK (vendor code no registry serves): only the members the
 * launcher calls, as standard Binder Stub/Proxy code.
 */

/** Answer of one request to the TPMS host app. */
public interface ResultCallback extends android.os.IInterface {
    String DESCRIPTOR = "com.minerix.tire.dispark.ResultCallback";

    void onCallback(DataWrap result) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ResultCallback {
        static final int TRANSACTION_onCallback = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ResultCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ResultCallback) {
                return (ResultCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    onCallback((data.readInt() != 0 ? DataWrap.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ResultCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCallback(DataWrap result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) { _data.writeInt(1); result.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
