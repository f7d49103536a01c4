/*
 * Callback that waits for the navigation service object, then asks it to open a UI page for the
 * given POI info string. Failures are reported through the sdk under the operation name
 * openPoiInfoPageByPoiInfo.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class PoiInfoPageOpener implements AsyncResultCallback {
    public final IProtocolCallback callback;
    public final NaviSdkImpl sdk;
    public final String poiInfo;

    public PoiInfoPageOpener(NaviSdkImpl naviSdk, String poiInfo, IProtocolCallback callback) {
        this.sdk = naviSdk;
        this.poiInfo = poiInfo;
        this.callback = callback;
    }

    @Override // com.tencent.wecarnavi.sdk.AsyncResultCallback
    public final void onFail(Throwable th) {
        this.sdk.onBindUnknownException(this.callback, "openPoiInfoPageByPoiInfo", th);
    }

    @Override // com.tencent.wecarnavi.sdk.AsyncResultCallback
    public final void onSuccess(Object o) {
        // The success value is cast to the service interface before the page call.
        INaviSdkService naviService = (INaviSdkService) o;
        try {
            naviService.openUIPage(3, this.poiInfo, new PoiInfoPageCallback(this));
        } catch (RemoteException e) {
            e.printStackTrace();
            this.sdk.onBindRemoteException(this.callback, "openPoiInfoPageByPoiInfo", e);
        }
    }
}
