package com.tencent.wecarnavi.sdk.bean;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Answer of one navigation-service request: a JSON result or an error. */
public interface ISdkResultCallback extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.ISdkResultCallback";

    void onSuccess(String result) throws android.os.RemoteException;

    void onFail(int errorCode, String errorMessage) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ISdkResultCallback {
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFail = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISdkResultCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISdkResultCallback) {
                return (ISdkResultCallback) iin;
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
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFail:
                    data.enforceInterface(DESCRIPTOR);
                    onFail(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ISdkResultCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(String result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(errorMessage);
                    mRemote.transact(TRANSACTION_onFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
