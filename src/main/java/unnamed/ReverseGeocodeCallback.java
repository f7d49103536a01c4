/*
 * Handles the outcome of obtaining the navigation service for one reverse-geocode request. On
 * success it runs antiGeoSearch at the stored coordinates, passing a ReverseGeocodeResultListener
 * built from this object. onFail and a RemoteException from that call both go to NaviSdkImpl with
 * the tag "reverseGeocode" and the caller's IProtocolCallback.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class ReverseGeocodeCallback implements AsyncResultCallback {
    public final NaviSdkImpl navi;
    public final double latitude;
    public final double longitude;
    public final IProtocolCallback callback;

    public ReverseGeocodeCallback(NaviSdkImpl naviSdkImpl, double latitude, double longitude, IProtocolCallback iProtocolCallback) {
        this.navi = naviSdkImpl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = iProtocolCallback;
    }

    @Override
    public final void onFail(Throwable th) {
        IProtocolCallback iProtocolCallback = this.callback;
        this.navi.onBindUnknownException(iProtocolCallback, "reverseGeocode", th);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value must be the INaviSdkService itself; anything else fails this cast.
        INaviSdkService iNaviSdkService = (INaviSdkService) obj;
        try {
            iNaviSdkService.antiGeoSearch(new GeoCoordinate(this.latitude, this.longitude), new ReverseGeocodeResultListener(this));
        } catch (RemoteException e) {
            e.printStackTrace();
            IProtocolCallback iProtocolCallback = this.callback;
            this.navi.onBindRemoteException(iProtocolCallback, "reverseGeocode", e);
        }
    }
}
