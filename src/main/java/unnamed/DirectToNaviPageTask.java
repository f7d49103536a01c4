/*
 * Asks the navigation service to open its guidance page. The SDK's answer reaches the caller's
 * callback through an SdkResultCallback bound to this request.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Brings the navigation app to its guidance page. */
public final class DirectToNaviPageTask extends SdkRequest {
    public DirectToNaviPageTask(NaviSdkImpl navi, IProtocolCallback callback) {
        super(navi, callback, "directToNaviPage");
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.openUIPage(2, null, new SdkResultCallback(this));
    }
}
