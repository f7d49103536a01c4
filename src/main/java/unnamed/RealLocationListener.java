/*
 * Accepts transaction 1, reads one JSON string from the parcel, parses it into LocationDetailInfo,
 * and posts one task through the owner's dispatcher that passes that fix to each of the owner's
 * listeners.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.listener.ISdkStateListener;

/**
 * The one location listener registered with the navigation service (transaction 1 carries the
 * location as JSON); each fix goes to the app's location listeners on the main thread.
 */
public final class RealLocationListener extends Binder implements ISdkResultStateListener {
    /**
     * Must match the token the caller writes, or enforceInterface below throws SecurityException.
     */
    public static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener";
    public final NaviSdkImpl owner;

    public RealLocationListener(NaviSdkImpl owner) {
        this.owner = owner;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void onLocationChanged(String json) {
        final LocationDetailInfo info = (LocationDetailInfo) UiUtils.resolveByClass(GsonHolder.gson, LocationDetailInfo.class, json);
        // A fix that does not parse is dropped, and no listener is told.
        if (info == null) {
            return;
        }
        owner.dispatcher.dispatch(() -> {
            // Iterates a copy, so a listener that adds or removes listeners during the loop does
            // not change the list being walked.
            for (Object listener : new java.util.ArrayList<Object>(owner.realLocationListeners)) {
                ((ISdkStateListener) listener).onStateChanged(info);
            }
        });
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            onLocationChanged(data.readString());
            reply.writeNoException();
            return true;
        }
        // Every other code goes to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
