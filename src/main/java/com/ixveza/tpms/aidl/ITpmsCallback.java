/*
 * Binder interface for receiving tire pressure updates across processes. A receiver subclasses
 * Stub and implements onTirePressureChanged. A sender turns a received IBinder into a callback
 * with Stub.asInterface, which returns the local object in the same process and a Proxy otherwise.
 * Proxy writes the seven arguments into a Parcel in a fixed order, and Stub.onTransact reads them
 * back in that same order, with each boolean carried as an int. Both ends must agree on DESCRIPTOR
 * and the transaction code.
 */
package com.ixveza.tpms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.leco.dex2c.Dex2cBridge;

public interface ITpmsCallback extends IInterface {

    public abstract class Stub extends Binder implements ITpmsCallback {

        static {
            // Runs on first use of the class.
            Dex2cBridge.ensureLoaded();
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it and
            // asInterface can skip the Proxy in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITpmsCallback asInterface(IBinder binder) {
            // A null binder gives a null callback rather than a Proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process, calls go straight to the object with no parceling.
            if (local instanceof ITpmsCallback) {
                return (ITpmsCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query without calling into the implementation.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onTirePressureChanged) {
                // Rejects a parcel whose interface token is not DESCRIPTOR before any argument is
                // read.
                data.enforceInterface(DESCRIPTOR);
                // Reads follow the Proxy's write order: index, pressure, unit, then the three
                // flags as ints, where any nonzero value means true, then the sensor id.
                // Reordering either side scrambles the values.
                onTirePressureChanged(data.readInt(), data.readInt(), data.readInt(),
                        data.readInt() != 0, data.readInt() != 0, data.readInt() != 0, data.readString());
                // Writes the no-exception header that Proxy checks with readException.
                reply.writeNoException();
                return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Shared by Proxy and onTransact to name the single call.
         */
        static final int TRANSACTION_onTirePressureChanged = 1;

        public static class Proxy implements ITpmsCallback {

            static {
                // Proxy is initialized as its own class, so it repeats the load call.
                Dex2cBridge.ensureLoaded();
            }

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this object, so passing the proxy along hands on
                // the original connection.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onTirePressureChanged(int index,int tirePressure, int tirePressureUnit,
                                              boolean isGasLeakage, boolean isHighTemperature, boolean isSensorError,
                                              String sensorId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(index);
                    data.writeInt(tirePressure);
                    data.writeInt(tirePressureUnit);
                    // Booleans are sent as 1 or 0.
                    data.writeInt(isGasLeakage ? 1 : 0);
                    data.writeInt(isHighTemperature ? 1 : 0);
                    data.writeInt(isSensorError ? 1 : 0);
                    data.writeString(sensorId);
                    // Flag 0 makes this a blocking two-way call that waits for the reply.
                    mRemote.transact(TRANSACTION_onTirePressureChanged, data, reply, 0);
                    // Rethrows on this side any exception the receiver recorded in the reply
                    // header.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool whether or not the call threw.
                    reply.recycle();
                    data.recycle();
                }
            }
            private IBinder mRemote;
        }

    }

    /**
     * Called with one tire's reading. Proxy and Stub carry the arguments in the declared order.
     */
    void onTirePressureChanged(int index,int tirePressure, int tirePressureUnit,
                               boolean isGasLeakage, boolean isHighTemperature, boolean isSensorError,
                               String sensorId) throws RemoteException;

    /**
     * Interface token written by Proxy and checked by Stub.
     */
    public static final String DESCRIPTOR = "com.ixveza.tpms.aidl.ITpmsCallback";
}
