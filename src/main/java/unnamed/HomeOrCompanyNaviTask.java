package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Plans (and starts) guidance home or to work: page type 6 with the route parameters as JSON. */
public final class HomeOrCompanyNaviTask extends SdkRequest {
    public final String params;

    public HomeOrCompanyNaviTask(NaviSdkImpl navi, String params, IProtocolCallback callback) {
        super(navi, callback, "naviToHomeOrCompany");
        this.params = params;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.openUIPage(6, params, new SdkResultCallbackAdapter(this));
    }
}
