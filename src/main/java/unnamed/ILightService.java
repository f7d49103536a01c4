/*
 * Client side of a three-call remote service. Stub.asInterface returns the in-process
 * implementation when the binder carries one, and otherwise wraps the binder in Proxy. Each Proxy
 * method writes the interface token and its argument into a fresh Parcel, sends it through call
 * with its transaction code, and reads the reply. call always recycles the request parcel and
 * recycles the reply on failure; on success the caller must recycle the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * "com.ixveza.service.ILightService" of LightService (served by LightServiceStub): 1 registers and
 * 2 unregisters a LightCallback, 3 enables the engine for a device id.
 */
public interface ILightService extends IInterface {
    String DESCRIPTOR = "com.ixveza.service.ILightService";

    void registerCallback(LightCallback callback) throws RemoteException;

    void unregisterCallback(LightCallback callback) throws RemoteException;

    boolean enable(long deviceId) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        /** The local LightServiceStub in this process, else a proxy for the remote one. */
        public static ILightService asInterface(IBinder binder) {
            // A null binder gives null, so callers must check the result.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process under
            // the same descriptor; calls then skip parceling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILightService) {
                return (ILightService) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements ILightService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        private Parcel call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply, so a
                // remote failure surfaces here as a local throw.
                reply.readException();
                return reply;
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private Parcel withCallback(LightCallback callback) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            // A null callback is sent as a null binder instead of failing.
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
            return data;
        }

        @Override
        public void registerCallback(LightCallback callback) throws RemoteException {
            call(1, withCallback(callback)).recycle();
        }

        @Override
        public void unregisterCallback(LightCallback callback) throws RemoteException {
            call(2, withCallback(callback)).recycle();
        }

        @Override
        public boolean enable(long deviceId) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(deviceId);
            Parcel reply = call(3, data);
            try {
                // The service answers with an int, and any nonzero value counts as true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
            }
        }
    }
}
