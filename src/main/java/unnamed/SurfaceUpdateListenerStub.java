/*
 * Forwards the result of a map-surface update, received over Binder as transaction code 1 with a
 * long id, to the app's listener. Unlike the create stub, it stores nothing.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener;
import com.tencent.wecarnavi.sdk.listener.OnMapSurfaceListener;


/** Passes the result of a map-surface update to the app's listener. */
public final class SurfaceUpdateListenerStub extends Binder implements IMapSurfaceListener {
    public final OnMapSurfaceListener listener;

    public SurfaceUpdateListenerStub(OnMapSurfaceListener listener) {
        this.listener = listener;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onSurfaceResult(long surfaceId) {
        // With no listener, the result is dropped silently.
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
        // The descriptor token is checked before the long is read; any other code falls through to
        // Binder's default handling.
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            onSurfaceResult(data.readLong());
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
