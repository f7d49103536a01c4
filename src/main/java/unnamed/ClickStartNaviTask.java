package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Starts guidance on the route the navigation app shows (the start button of its route page). */
public final class ClickStartNaviTask extends SdkRequest {
    public ClickStartNaviTask(NaviSdkImpl navi, IProtocolCallback callback) {
        super(navi, callback, "clickStartNavi");
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.tryStartNavi(null, new RouteCallback2(this));
    }
}
