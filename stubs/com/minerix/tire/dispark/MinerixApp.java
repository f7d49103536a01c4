/*
 * Defines seven Binder calls into the host service, numbered 1 to 7 in declaration order, and
 * Proxy and Stub.onTransact must use the same numbers. Each Proxy method writes the interface
 * token and its arguments, transacts, rethrows any remote exception through readException, reads
 * the result and recycles both parcels in finally. onTransact checks the token, reads the
 * arguments in the same order, runs the implementation and writes the reply. A nullable DataWrap
 * or RequestBuild travels as a 1 followed by its body, or a lone 0. Listeners and callbacks travel
 * as binders, which asInterface turns back into the local object in the same process or into a
 * Proxy otherwise.
 */
package com.minerix.tire.dispark;

import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.base.bean.RequestBuild;

/*
 * Stand-in for the Minerix T620 TPMS SDK (vendor code no registry serves): only the members the
 * launcher calls, as standard Binder Stub/Proxy code.
 */

/** Service of the TPMS host app (bound by BindManager). */
public interface MinerixApp extends android.os.IInterface {
    String DESCRIPTOR = "com.minerix.tire.dispark.MinerixApp";

    void registerDataListener(DataListener listener) throws android.os.RemoteException;

    int executeRequest(RequestBuild request, ResultCallback callback) throws android.os.RemoteException;

    void doTest(int value) throws android.os.RemoteException;

    DataWrap getData(int dataType) throws android.os.RemoteException;

    int getHostDevConnectState() throws android.os.RemoteException;

    String getHostAppVersion() throws android.os.RemoteException;

    String getRemoteSdkVersion() throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements MinerixApp {
        static final int TRANSACTION_registerDataListener = 1;
        static final int TRANSACTION_executeRequest = 2;
        static final int TRANSACTION_doTest = 3;
        static final int TRANSACTION_getData = 4;
        static final int TRANSACTION_getHostDevConnectState = 5;
        static final int TRANSACTION_getHostAppVersion = 6;
        static final int TRANSACTION_getRemoteSdkVersion = 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MinerixApp asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof MinerixApp) {
                return (MinerixApp) iin;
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
                case TRANSACTION_registerDataListener: {
                    data.enforceInterface(DESCRIPTOR);
                    registerDataListener(DataListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_executeRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = executeRequest((data.readInt() != 0 ? RequestBuild.CREATOR.createFromParcel(data) : null), ResultCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_doTest: {
                    data.enforceInterface(DESCRIPTOR);
                    doTest(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    DataWrap _result = getData(data.readInt());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_getHostDevConnectState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getHostDevConnectState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getHostAppVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getHostAppVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getRemoteSdkVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRemoteSdkVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements MinerixApp {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerDataListener(DataListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    mRemote.transact(TRANSACTION_registerDataListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int executeRequest(RequestBuild request, ResultCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) { _data.writeInt(1); request.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    mRemote.transact(TRANSACTION_executeRequest, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doTest(int value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_doTest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DataWrap getData(int dataType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(dataType);
                    mRemote.transact(TRANSACTION_getData, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? DataWrap.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getHostDevConnectState() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getHostDevConnectState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getHostAppVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getHostAppVersion, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRemoteSdkVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getRemoteSdkVersion, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
