/*
 * Sends two notices from the host app to the launcher over Binder. The Proxy writes the interface
 * token and then either a 1 followed by the parcelled DataWrap (a lone 0 stands for null) or the
 * plain int state, and transacts with code 1 or 2. Stub.onTransact checks the token and reads the
 * same layout back before calling the implementation.
 */
package com.minerix.tire.dispark;

import com.minerix.tire.dispark.base.bean.DataWrap;

/*
 * Stand-in for the Minerix T620 TPMS SDK (vendor code no registry serves): only the members the
 * launcher calls, as standard Binder Stub/Proxy code.
 */

/** Data and host-link notices from the TPMS host app. */
public interface DataListener extends android.os.IInterface {
    String DESCRIPTOR = "com.minerix.tire.dispark.DataListener";

    void onDataNotify(DataWrap data) throws android.os.RemoteException;

    void onHostDevConnectStateChange(int state) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements DataListener {
        static final int TRANSACTION_onDataNotify = 1;
        static final int TRANSACTION_onHostDevConnectStateChange = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DataListener asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DataListener) {
                return (DataListener) iin;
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
                case TRANSACTION_onDataNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    onDataNotify((data.readInt() != 0 ? DataWrap.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onHostDevConnectStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    onHostDevConnectStateChange(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements DataListener {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onDataNotify(DataWrap data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (data != null) { _data.writeInt(1); data.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onDataNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onHostDevConnectStateChange(int state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    mRemote.transact(TRANSACTION_onHostDevConnectStateChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
