package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Plans a route to a place: page type 8 with the route parameters as JSON. */
public final class GoToPoiTask extends SdkRequest {
    public final String params;

    public GoToPoiTask(NaviSdkImpl navi, String params, IProtocolCallback callback) {
        super(navi, callback, "startRoute");
        this.params = params;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.openUIPage(8, params, new SdkResultCallbackAdapter(this));
    }
}
