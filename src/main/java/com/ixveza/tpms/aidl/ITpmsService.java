package com.ixveza.tpms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.leco.dex2c.Dex2cBridge;

/**
 * Binder interface of the tyre pressure service; every call passes the caller's package name and a
 * signature.
 */
public interface ITpmsService extends IInterface {

    public abstract class Stub extends Binder implements ITpmsService {

        static {
            // Runs on first use of the class, before any of its native methods can be called.
            Dex2cBridge.ensureLoaded();
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static native ITpmsService asInterface(IBinder binder);

        @Override
        public native IBinder asBinder();

        @Override
        public native boolean onTransact(int code, Parcel data, Parcel reply, int flags);

        /**
         * Wire codes are numbered 1 to 4 in method order and must match the service side.
         */
        static final int TRANSACTION_authenticate = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unregisterCallback = 3;
        static final int TRANSACTION_isStarted = 4;

        public static class Proxy implements ITpmsService {

            static {
                Dex2cBridge.ensureLoaded();
            }

            /**
             * Holds the remote binder that all calls go through.
             */
            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public native IBinder asBinder();

            public native String getInterfaceDescriptor();

            @Override
            public native String authenticate(
                    String appKey, long timestamp, String nonce, String signature);

            @Override
            public native boolean registerCallback(ITpmsCallback callback, String packageName, String signature);

            @Override
            public native void unregisterCallback(ITpmsCallback callback, String packageName, String signature);

            @Override
            public native boolean isStarted(String packageName, String signature);

            private IBinder mRemote;
        }
    }

    String authenticate(
            String appKey, long timestamp, String nonce, String signature);


    boolean registerCallback(ITpmsCallback callback, String packageName, String signature);

    void unregisterCallback(ITpmsCallback callback, String packageName, String signature);

    boolean isStarted(String packageName, String signature);

    /**
     * Interface token for this binder; changing it breaks compatibility with peers.
     */
    public static final String DESCRIPTOR = "com.ixveza.tpms.aidl.ITpmsService";
}
