/*
 * Receives the result of a map-surface request over Binder: a transaction with code 1 carries a
 * long surface id, which onTransact unpacks and passes to onSurfaceResult. A non-negative id is
 * filed in the wrapper's surfaceIds map under surfaceType. The map is created on first use. Any
 * id, negative or not, then goes on to the listener if one was given.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener;
import com.tencent.wecarnavi.sdk.listener.OnMapSurfaceListener;

import java.util.concurrent.ConcurrentHashMap;

/** Passes the id of a newly created map surface to the app's listener and files it under its type in the wrapper. */
public final class SurfaceCreateListenerStub extends Binder implements IMapSurfaceListener {
    public final MapSurfaceWrapper wrapper;
    public final int surfaceType;
    public final OnMapSurfaceListener listener;

    public SurfaceCreateListenerStub(MapSurfaceWrapper wrapper, int surfaceType, OnMapSurfaceListener listener) {
        this.wrapper = wrapper;
        this.surfaceType = surfaceType;
        this.listener = listener;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onSurfaceResult(long surfaceId) {
        // A negative id (for example -1) leaves the map untouched but is still forwarded below.
        if (surfaceId >= 0) {
            if (wrapper.surfaceIds == null) {
                wrapper.surfaceIds = new ConcurrentHashMap();
            }
            wrapper.surfaceIds.put(surfaceType, surfaceId);
        }
        if (listener != null) {
            listener.onSurfaceResult(surfaceId);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // enforceInterface checks that the caller wrote this stub's descriptor before the long is
        // read.
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            onSurfaceResult(data.readLong());
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
