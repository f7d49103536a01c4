/*
 * Carries the result of a wallpaper push across a Binder. The receiving side subclasses Stub and
 * implements onResult; the sending side wraps the remote binder with asInterface and calls
 * onResult on the returned Proxy. The Proxy writes the interface token, the success flag as an int
 * and the message into a parcel and sends transaction 1 one-way. Stub.onTransact checks the token
 * and reads the values back in the same order.
 */
package com.ixveza.lecoapi;

/**
 * One-shot answer to a pushWallpaper call: success and a message. One-way, like ITirePresListener.
 */
public interface IPushWallpaperCallback extends android.os.IInterface {
    String DESCRIPTOR = "com.ixveza.lecoapi.IPushWallpaperCallback";

    void onResult(boolean success, String message) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IPushWallpaperCallback {
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPushWallpaperCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder that lives in this process returns the Stub itself here, so calls skip
            // parceling; any other binder is wrapped in a Proxy.
            android.os.IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IPushWallpaperCallback) {
                return (IPushWallpaperCallback) iInterface;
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
            if (code == TRANSACTION_onResult) {
                // Rejects a parcel whose token is not this DESCRIPTOR. The reads below must keep
                // the order the Proxy writes them: the int flag first, then the string.
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readInt() != 0, data.readString());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IPushWallpaperCallback {
            private final android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public void onResult(boolean success, String message) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(success ? 1 : 0);
                    _data.writeString(message);
                    // One-way with a null reply parcel: transact returns without waiting for the
                    // receiver, and nothing comes back.
                    mRemote.transact(Stub.TRANSACTION_onResult, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, so the pooled parcel is released on every
                    // path.
                    _data.recycle();
                }
            }
        }
    }
}
