/*
 * Binder interface for a tire pressure service with four calls: authenticate, register a callback,
 * unregister a callback, and ask whether the service has started. Stub.onTransact maps each
 * transaction code to a method, reads arguments in the order the Proxy writes them, and writes any
 * result after the no-exception header. Each Proxy method builds its request with start, which
 * writes the interface token, appends its arguments, and sends the request through call. call
 * returns the reply for the method to read and recycle. Callbacks travel as binders and are
 * rebuilt on the service side with ITpmsCallback.Stub.asInterface.
 */
package com.ixveza.tpms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.leco.dex2c.Dex2cBridge;

public interface ITpmsService extends IInterface {

    public abstract class Stub extends Binder implements ITpmsService {

        static {
            // Runs on first use of the class.
            Dex2cBridge.ensureLoaded();
        }

        public Stub() {
            // Lets asInterface return this object directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITpmsService asInterface(IBinder binder) {
            // A null binder gives a null service rather than a Proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITpmsService) {
                return (ITpmsService) local;
            }
            // Callers in other processes get a Proxy that sends each call through the binder.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the descriptor query directly.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_authenticate: {
                    // Each case checks the token before reading any argument.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read as string, long, string, string, matching the writes in
                    // Proxy.authenticate.
                    String result = authenticate(data.readString(), data.readLong(), data.readString(), data.readString());
                    reply.writeNoException();
                    // The result follows the no-exception header, which is where Proxy.call leaves
                    // the reply's read position.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The binder is turned back into a callback. asInterface gives null for a null
                    // binder, so a registration without a callback reaches the implementation as
                    // null.
                    boolean result = registerCallback(ITpmsCallback.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readString());
                    reply.writeNoException();
                    // true is sent as 1 and false as 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // There is no result to write, so only the header goes back.
                    unregisterCallback(ITpmsCallback.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    // Package name and then signature, in the order Proxy.isStarted writes them.
                    boolean result = isStarted(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Codes 1 to 4 are handled above, and anything else goes to Binder.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * These numbers tie each Proxy method to its case in onTransact, so a change must be made
         * on both ends.
         */
        static final int TRANSACTION_authenticate = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unregisterCallback = 3;
        static final int TRANSACTION_isStarted = 4;

        public static class Proxy implements ITpmsService {

            static {
                // Proxy is initialized as its own class, so it repeats the load call.
                Dex2cBridge.ensureLoaded();
            }

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder that every request is sent through.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /** Sends one call; the reply is returned past its exception header, for the caller to read and recycle. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // On success the caller owns this parcel and must recycle it.
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    // Checked before returning, so a service-side exception is thrown here and
                    // callers read a result only from a reply with no exception.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // On failure the reply is freed here, because the caller never receives it.
                    reply.recycle();
                    throw e;
                } finally {
                    // The request is freed on every path, so callers must not touch data after
                    // passing it to call.
                    data.recycle();
                }
            }

            /**
             * Every request starts with the token that onTransact checks with enforceInterface.
             */
            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public String authenticate(
                    String appKey, long timestamp, String nonce, String signature) throws RemoteException {
                Parcel data = start();
                data.writeString(appKey);
                // The timestamp goes as a long, and the read side must use readLong at this same
                // position.
                data.writeLong(timestamp);
                data.writeString(nonce);
                data.writeString(signature);
                // call has already recycled data, so only reply is left to free.
                Parcel reply = call(TRANSACTION_authenticate, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean registerCallback(ITpmsCallback callback, String packageName, String signature) throws RemoteException {
                Parcel data = start();
                // A null callback is sent as a null binder instead of failing on asBinder.
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                data.writeString(packageName);
                data.writeString(signature);
                Parcel reply = call(TRANSACTION_registerCallback, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void unregisterCallback(ITpmsCallback callback, String packageName, String signature) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                data.writeString(packageName);
                data.writeString(signature);
                // The empty reply is freed at once, because call has already checked its exception
                // header.
                call(TRANSACTION_unregisterCallback, data).recycle();
            }

            @Override
            public boolean isStarted(String packageName, String signature) throws RemoteException {
                Parcel data = start();
                data.writeString(packageName);
                data.writeString(signature);
                Parcel reply = call(TRANSACTION_isStarted, data);
                try {
                    // Any nonzero int counts as true, matching the 1 or 0 that onTransact writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            private IBinder mRemote;
        }
    }

    /**
     * The service's string answer is returned as written, and a null result stays null across the
     * parcel.
     */
    String authenticate(
            String appKey, long timestamp, String nonce, String signature) throws RemoteException;


    boolean registerCallback(ITpmsCallback callback, String packageName, String signature) throws RemoteException;

    void unregisterCallback(ITpmsCallback callback, String packageName, String signature) throws RemoteException;

    /**
     * Takes the same package name and signature as registration, but no callback.
     */
    boolean isStarted(String packageName, String signature) throws RemoteException;

    /**
     * Interface token written by Proxy.start and checked by Stub.
     */
    public static final String DESCRIPTOR = "com.ixveza.tpms.aidl.ITpmsService";
}
