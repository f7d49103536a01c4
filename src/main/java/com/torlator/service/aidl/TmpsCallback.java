/*
 * Binder interface through which tire monitoring results are delivered across processes: an
 * operation result as JSON, a pairing state as two strings, and a TmpsBean snapshot. The sending
 * side wraps a remote IBinder in Proxy, which writes the interface token and arguments and blocks
 * on transact. The receiving side subclasses Stub, whose onTransact checks the token, reads the
 * arguments in the same order and calls the matching method. _Parcel frames a TmpsBean behind a
 * presence int so that null can travel, and Default does nothing and has no binder.
 */
package com.torlator.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public
interface TmpsCallback extends IInterface {
    /**
     * Every Proxy call writes this as the interface token and Stub.onTransact checks it, so both
     * processes must use this exact string.
     */
    public static final String DESCRIPTOR = "com.torlator.service.aidl.TmpsCallback";

    public void notifyTmpsOperateResult(String jsonData) throws RemoteException;
    public void notifyTmpsPairStatus(String paired, String status) throws RemoteException;
    public void notifyTmpsInfo(TmpsBean tmpsInfo) throws RemoteException;

    public static class Default implements
            com.torlator.service.aidl.TmpsCallback {
        @Override
        public void notifyTmpsOperateResult(String jsonData) {
        }

        @Override
        public void notifyTmpsPairStatus(String paired, String status) {
        }

        @Override
        public void notifyTmpsInfo(TmpsBean tmpsInfo) {
        }

        @Override
        public IBinder asBinder() {
            // Returns null because a Default instance has no binder to hand to another process.
            return null;
        }
    }

    public static abstract
    class Stub extends Binder implements TmpsCallback {
        /**
         * These codes identify the method on the wire; with FIRST_CALL_TRANSACTION being 1,
         * notifyTmpsInfo travels as 3, and both sides must share this numbering.
         */
        static final int TRANSACTION_notifyTmpsOperateResult = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_notifyTmpsPairStatus = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_notifyTmpsInfo = (FIRST_CALL_TRANSACTION + 2);
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object when the binder lives in this
         * process; otherwise it returns a Proxy that marshals every call.
         */
        public static TmpsCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof TmpsCallback))) {
                return ((TmpsCallback) iin);
            }
            return new TmpsCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only method codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION are not checked.
            if ((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION)) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_notifyTmpsOperateResult: {
                    // Arguments are read in the order Proxy wrote them, and writeNoException lets
                    // the caller's readException return normally.
                    this.notifyTmpsOperateResult(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyTmpsPairStatus: {
                    this.notifyTmpsPairStatus(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyTmpsInfo: {
                    TmpsBean _arg0;
                    // Gets null when the sender passed null, because the presence int was 0.
                    _arg0 = _Parcel.readTypedValue(data, TmpsBean.CREATOR);
                    this.notifyTmpsInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here go to Binder, which handles system codes and returns false
            // for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements TmpsCallback {

            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void notifyTmpsOperateResult(String jsonData) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonData);
                    // Flags 0 make this a blocking call that waits for the receiver to finish.
                    this.mRemote.transact(TRANSACTION_notifyTmpsOperateResult, _data, _reply, 0);
                    // Rethrows on this side any exception the receiving Stub wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void notifyTmpsPairStatus(String paired, String status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(paired);
                    _data.writeString(status);
                    this.mRemote.transact(TRANSACTION_notifyTmpsPairStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void notifyTmpsInfo(TmpsBean tmpsInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null bean is allowed here and is sent as a single 0.
                    _Parcel.writeTypedValue(_data, tmpsInfo);
                    this.mRemote.transact(TRANSACTION_notifyTmpsInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public static class _Parcel {
        public static void writeTypedValue(Parcel parcel, TmpsBean value) {
            writeTypedObject(parcel, value, 0);
        }

        public static <T> T readTypedValue(Parcel parcel, Parcelable.Creator<T> creator) {
            return readTypedObject(parcel, creator);
        }

        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // A non-zero int means a bean follows and is read through the creator; 0 means null
            // was sent.
            if ((parcel.readInt() != 0)) {
                return creator.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                // Writes 1 and then the bean's own fields, which matches the check in
                // readTypedObject.
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }
}
