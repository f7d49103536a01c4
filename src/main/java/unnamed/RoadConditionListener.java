/*
 * Receives road-condition updates from the navigation service, either through onTransact or by a
 * direct local call. Each update string is parsed with Gson into a RoadConditionModel, and a null
 * result is dropped. Otherwise owner.dispatcher runs a loop that passes the model to every
 * listener in owner.roadConditionListeners.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.IRoadConditionUpdateListener;
import com.tencent.wecarnavi.sdk.bean.guide.RoadConditionModel;
import com.tencent.wecarnavi.sdk.listener.ISdkStateListener;

/**
 * The one road-condition listener registered with the navigation service; it parses each update
 * into a RoadConditionModel and hands it to the app's listeners on the main thread.
 */
public final class RoadConditionListener extends Binder implements IRoadConditionUpdateListener {
    public final NaviSdkImpl owner;

    public RoadConditionListener(NaviSdkImpl owner) {
        this.owner = owner;
        // Attaching the interface lets a same-process lookup return this object directly.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onRoadConditionUpdate(String condition) {
        final RoadConditionModel model = (RoadConditionModel) UiUtils.resolveByClass(GsonHolder.gson, RoadConditionModel.class, condition);
        if (model == null) {
            return;
        }
        owner.dispatcher.dispatch(() -> {
            // The loop runs over a copy, so listeners added or removed during the callbacks do not
            // disturb it.
            for (Object listener : new java.util.ArrayList<Object>(owner.roadConditionListeners)) {
                ((ISdkStateListener) listener).onStateChanged(model);
            }
        });
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Transaction code 1 carries one string, read after the interface token is checked.
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            onRoadConditionUpdate(data.readString());
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
