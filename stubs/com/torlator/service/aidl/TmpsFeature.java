package com.torlator.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
 * Stand-in for the service interface of the SYT TPMS app (com.syt.tmps, torlator AIDL), which no
 * registry serves: only the members the launcher calls, as a standard Binder Stub/Proxy.
 */

/** Service side of the SYT TPMS app: callback registration and the current readings. */
public interface TmpsFeature extends IInterface {
    String DESCRIPTOR = "com.torlator.service.aidl.TmpsFeature";

    void registCallback(TmpsCallback callback) throws RemoteException;

    void unregistCallback(TmpsCallback callback) throws RemoteException;

    TmpsBean getCurrentTempsInfo() throws RemoteException;

    abstract class Stub extends android.os.Binder implements TmpsFeature {
        static final int TRANSACTION_registCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregistCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getCurrentTempsInfo = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TmpsFeature asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof TmpsFeature) {
                return (TmpsFeature) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registCallback:
                    data.enforceInterface(DESCRIPTOR);
                    registCallback(TmpsCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregistCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unregistCallback(TmpsCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCurrentTempsInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    TmpsBean bean = getCurrentTempsInfo();
                    reply.writeNoException();
                    if (bean != null) {
                        reply.writeInt(1);
                        bean.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements TmpsFeature {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void callWithCallback(int code, TmpsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registCallback(TmpsCallback callback) throws RemoteException {
                callWithCallback(TRANSACTION_registCallback, callback);
            }

            @Override
            public void unregistCallback(TmpsCallback callback) throws RemoteException {
                callWithCallback(TRANSACTION_unregistCallback, callback);
            }

            @Override
            public TmpsBean getCurrentTempsInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentTempsInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? TmpsBean.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
