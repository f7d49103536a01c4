package com.ixveza.tpms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.leco.dex2c.Dex2cBridge;

/**
 * Binder callback that delivers tyre state for one tyre, picked by index, together with its sensor
 * id.
 */
public interface ITpmsCallback extends IInterface {

    public abstract class Stub extends Binder implements ITpmsCallback {

        static {
            // Runs on first use of the class, before any of its native methods can be called.
            Dex2cBridge.ensureLoaded();
        }

        public Stub() {
            // The descriptor must match the one used by the remote side.
            attachInterface(this, DESCRIPTOR);
        }

        public static native ITpmsCallback asInterface(IBinder binder);

        @Override
        public native IBinder asBinder();

        @Override
        public native boolean onTransact(int code, Parcel data, Parcel reply, int flags);

        /**
         * Wire code shared with the other process; renumbering breaks calls between the two sides.
         */
        static final int TRANSACTION_onTirePressureChanged = 1;

        public static class Proxy implements ITpmsCallback {

            static {
                Dex2cBridge.ensureLoaded();
            }

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public native IBinder asBinder();

            public native String getInterfaceDescriptor();

            @Override
            public native void onTirePressureChanged(int index,int tirePressure, int tirePressureUnit,
                                                     boolean isGasLeakage, boolean isHighTemperature, boolean isSensorError,
                                                     String sensorId);
            private IBinder mRemote;
        }

    }

    void onTirePressureChanged(int index,int tirePressure, int tirePressureUnit,
                               boolean isGasLeakage, boolean isHighTemperature, boolean isSensorError,
                               String sensorId);

    /**
     * Interface token for this binder; changing it breaks compatibility with peers.
     */
    public static final String DESCRIPTOR = "com.ixveza.tpms.aidl.ITpmsCallback";
}
