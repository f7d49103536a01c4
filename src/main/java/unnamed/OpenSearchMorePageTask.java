/*
 * Asks the bound navigation service to open its search page (type 5). The outcome goes through
 * ResultCallbackAdapter2 to the callback given to SdkRequest.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Opens the navigation app's search page (page type 5). */
public final class OpenSearchMorePageTask extends SdkRequest {
    public OpenSearchMorePageTask(NaviSdkImpl navi, IProtocolCallback callback) {
        super(navi, callback, "openSearchMorePage");
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        // This page takes no extra arguments.
        service.openUIPage(5, null, new ResultCallbackAdapter2(this));
    }
}
