/*
 * A binder contract for listeners to day/night changes, with Stub as the receiving side and its
 * Proxy as the sending side. Both sides share DESCRIPTOR and transaction code 1. The mode travels
 * as a presence int followed by the parcelled DayNightMode, written with ILecoApiService's
 * writeTyped and read back in onTransact.
 */
package com.ixveza.lecoapi;

import com.ixveza.lecoapi.model.DayNightMode;

/**
 * Told of every day/night change of the desktop. One-way, like ITirePresListener.
 */
public interface IDayNightModeListener extends android.os.IInterface {
    String DESCRIPTOR = "com.ixveza.lecoapi.IDayNightModeListener";

    void onDayNightModeChanged(DayNightMode mode) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IDayNightModeListener {
        static final int TRANSACTION_onDayNightModeChanged = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process and implements the
         * interface, so in-process calls skip parcelling. A remote binder is wrapped in a Proxy,
         * and a null binder gives null.
         */
        public static IDayNightModeListener asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IDayNightModeListener) {
                return (IDayNightModeListener) iInterface;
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
            if (code == TRANSACTION_onDayNightModeChanged) {
                data.enforceInterface(DESCRIPTOR);
                // A presence int of 0 delivers null to the listener. No reply is written because
                // the call arrives one-way.
                onDayNightModeChanged(data.readInt() != 0 ? DayNightMode.CREATOR.createFromParcel(data) : null);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IDayNightModeListener {
            private final android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public void onDayNightModeChanged(DayNightMode mode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ILecoApiService.Stub.writeTyped(_data, mode);
                    // FLAG_ONEWAY with a null reply parcel means the call returns without waiting
                    // for the listener. Nothing the listener throws comes back to the sender.
                    mRemote.transact(Stub.TRANSACTION_onDayNightModeChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
