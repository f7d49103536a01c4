/*
 * Binder plumbing for the desktop API: Stub unpacks incoming transactions into calls on the
 * service methods, and Proxy packs the same calls for a client. Both sides must agree on
 * DESCRIPTOR, on transaction codes 1 to 8 and on the order of values in each parcel. Parcelable
 * values go through writeTyped, while listeners and the wallpaper callback cross as binders that
 * each Stub's asInterface turns back into interfaces. Every Proxy method goes through call, so
 * each one waits for the service and rethrows any exception it reported.
 */
package com.ixveza.lecoapi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ixveza.lecoapi.model.DayNightMode;
import com.ixveza.lecoapi.model.WallpaperData;

/**
 * The desktop's API for other apps (bind action LecoApiContract.ACTION_BIND_LECO_API): wallpaper push,
 * day/night mode and tyre pressure.
 */
public interface ILecoApiService extends android.os.IInterface {
    String DESCRIPTOR = "com.ixveza.lecoapi.ILecoApiService";

    void pushWallpaper(WallpaperData data, IPushWallpaperCallback callback) throws RemoteException;

    DayNightMode getDayNightMode() throws RemoteException;

    boolean setDayNightMode(String mode) throws RemoteException;

    void registerDayNightModeListener(IDayNightModeListener listener) throws RemoteException;

    void unregisterDayNightModeListener(IDayNightModeListener listener) throws RemoteException;

    void registerTirePresListener(ITirePresListener listener) throws RemoteException;

    void unregisterTirePresListener(ITirePresListener listener) throws RemoteException;

    void requestTirePresInfos() throws RemoteException;

    abstract class Stub extends android.os.Binder implements ILecoApiService {
        /**
         * These are the wire codes of the eight methods. The range check in onTransact assumes
         * they run 1 to 8, and a peer using other numbers would reach the wrong method.
         */
        static final int TRANSACTION_pushWallpaper = 1;
        static final int TRANSACTION_getDayNightMode = 2;
        static final int TRANSACTION_setDayNightMode = 3;
        static final int TRANSACTION_registerDayNightModeListener = 4;
        static final int TRANSACTION_unregisterDayNightModeListener = 5;
        static final int TRANSACTION_registerTirePresListener = 6;
        static final int TRANSACTION_unregisterTirePresListener = 7;
        static final int TRANSACTION_requestTirePresInfos = 8;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process that implements the interface is returned as is. Any other
         * binder is wrapped in a Proxy, and null stays null.
         */
        public static ILecoApiService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof ILecoApiService) {
                return (ILecoApiService) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** A presence int (0 = null) before the object, like writeTypedObject. */
        static void writeTyped(Parcel parcel, Parcelable value) {
            // For example, a null DayNightMode writes only the int 0. The reader's readInt() != 0
            // test then yields null without reading further.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 8 go to Binder's own handling before enforceInterface. The token
            // check below therefore runs only for this interface's codes.
            if (code < TRANSACTION_pushWallpaper || code > TRANSACTION_requestTirePresInfos) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Cases 1 to 3 write their own reply and return. The listener cases break to the
            // shared writeNoException at the end, and default can only be code 8 because of the
            // range check above.
            switch (code) {
                case TRANSACTION_pushWallpaper:
                    WallpaperData wallpaperData = data.readInt() != 0 ? WallpaperData.CREATOR.createFromParcel(data) : null;
                    // The wallpaper is read before the callback binder, matching the Proxy's write
                    // order. A null binder reaches pushWallpaper as a null callback.
                    pushWallpaper(wallpaperData, IPushWallpaperCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDayNightMode:
                    DayNightMode mode = getDayNightMode();
                    // The exception header goes before the result because the Proxy's
                    // readException reads it first.
                    reply.writeNoException();
                    writeTyped(reply, mode);
                    return true;
                case TRANSACTION_setDayNightMode:
                    boolean accepted = setDayNightMode(data.readString());
                    reply.writeNoException();
                    reply.writeInt(accepted ? 1 : 0);
                    return true;
                case TRANSACTION_registerDayNightModeListener:
                    registerDayNightModeListener(IDayNightModeListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterDayNightModeListener:
                    unregisterDayNightModeListener(IDayNightModeListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_registerTirePresListener:
                    registerTirePresListener(ITirePresListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterTirePresListener:
                    unregisterTirePresListener(ITirePresListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    requestTirePresInfos();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements ILecoApiService {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends one call and waits for its reply; the reply is returned unread past the exception header. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // call takes ownership of data and recycles it in every case, so callers must not
                // touch it afterwards. On success the caller owns the returned reply and must
                // recycle it; on failure the reply is recycled here before the exception is
                // rethrown.
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make this thread block until the service replies, unlike the one-way
                    // listener calls.
                    mRemote.transact(code, data, reply, 0);
                    // An exception the service wrote with writeException is rethrown here, before
                    // any result is read.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                // The service's enforceInterface checks this token, so every parcel sent by the
                // Proxy starts here.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void callWithBinder(int code, android.os.IInterface listener) throws RemoteException {
                Parcel data = start();
                // A null listener is sent as a null binder, which the service side's asInterface
                // turns back into null.
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
                call(code, data).recycle();
            }

            public void pushWallpaper(WallpaperData wallpaperData, IPushWallpaperCallback callback) throws RemoteException {
                Parcel data = start();
                writeTyped(data, wallpaperData);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                call(TRANSACTION_pushWallpaper, data).recycle();
            }

            public DayNightMode getDayNightMode() throws RemoteException {
                Parcel reply = call(TRANSACTION_getDayNightMode, start());
                try {
                    // Reads the presence int written by writeTyped on the service side; 0 means
                    // the service returned no mode.
                    return reply.readInt() != 0 ? DayNightMode.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            public boolean setDayNightMode(String mode) throws RemoteException {
                Parcel data = start();
                data.writeString(mode);
                Parcel reply = call(TRANSACTION_setDayNightMode, data);
                try {
                    // Any nonzero int counts as true; the service side writes 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            public void registerDayNightModeListener(IDayNightModeListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_registerDayNightModeListener, listener);
            }

            public void unregisterDayNightModeListener(IDayNightModeListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_unregisterDayNightModeListener, listener);
            }

            public void registerTirePresListener(ITirePresListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_registerTirePresListener, listener);
            }

            public void unregisterTirePresListener(ITirePresListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_unregisterTirePresListener, listener);
            }

            public void requestTirePresInfos() throws RemoteException {
                // Only the token is sent. The reply carries just the exception header and is
                // recycled at once.
                call(TRANSACTION_requestTirePresInfos, start()).recycle();
            }
        }
    }
}
