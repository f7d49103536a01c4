/*
 * Carries tyre-pressure updates one way across processes as a Binder callback that receives a
 * TirePresInfo. The sending side wraps the listener's IBinder with Stub.asInterface, which returns
 * the listener object itself when it lives in the same process and a Proxy otherwise. The Proxy
 * writes the interface token and the info into a Parcel and sends transaction 1 without waiting.
 * On the listener's side, Stub.onTransact checks the token, reads the info back through _Parcel
 * and calls onTirePresChanged. The presence flag that writeTypedObject puts before the object must
 * match what readTypedObject expects.
 */
package com.ixveza.lecoapi;

import com.ixveza.lecoapi.model.TirePresInfo;

public interface ITirePresListener extends android.os.IInterface {
    String DESCRIPTOR = "com.ixveza.lecoapi.ITirePresListener";

    void onTirePresChanged(TirePresInfo info) throws android.os.RemoteException;

    /**
     * No-op implementation whose asBinder returns null, so it has no Binder to send transactions
     * through.
     */
    class Default implements ITirePresListener {
        @Override
        public void onTirePresChanged(TirePresInfo info) {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends android.os.Binder implements ITirePresListener {
        /**
         * Shared by Proxy.transact and the switch in onTransact; both sides must agree on this
         * code.
         */
        static final int TRANSACTION_onTirePresChanged = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITirePresListener asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: the object is returned directly and no parceling happens.
            if (iInterface != null && iInterface instanceof ITirePresListener) {
                return (ITirePresListener) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only call transactions carry the token; enforceInterface throws SecurityException
            // when the token differs from DESCRIPTOR.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onTirePresChanged:
                    // Nothing is written to reply, which matches the Proxy's one-way send with a
                    // null reply parcel.
                    onTirePresChanged((TirePresInfo) _Parcel.readParcelable(data, TirePresInfo.CREATOR));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ITirePresListener {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onTirePresChanged(TirePresInfo info) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTirePresInfo(_data, info);
                    // FLAG_ONEWAY returns once the transaction is queued, so the sender never
                    // blocks on the listener.
                    mRemote.transact(Stub.TRANSACTION_onTirePresChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // The finally block returns the Parcel to the pool even when transact throws.
                    _data.recycle();
                }
            }
        }
    }

    class _Parcel {
        private static <T> T readTypedObject(android.os.Parcel parcel, android.os.Parcelable.Creator<T> creator) {
            // The leading int is a presence flag: 0 yields null, and any other value means an
            // object follows.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        /**
         * Writes 1 and then the object, or only 0 for null, which is the layout readTypedObject
         * reads.
         */
        private static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

        public static Object readParcelable(android.os.Parcel _aidl_source, android.os.Parcelable.Creator _aidl_creator) {
            return readTypedObject(_aidl_source, _aidl_creator);
        }

        public static void writeTirePresInfo(android.os.Parcel _aidl_source, TirePresInfo _aidl_parcelable) {
            writeTypedObject(_aidl_source, _aidl_parcelable, 0);
        }
    }
}
