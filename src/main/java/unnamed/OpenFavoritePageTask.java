package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Opens the navigation app's favourites page (page type 14, the one closeFavoritePage closes). */
public final class OpenFavoritePageTask extends SdkRequest {
    public OpenFavoritePageTask(NaviSdkImpl navi, IProtocolCallback callback) {
        super(navi, callback, "openFavoritePage");
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.openUIPage(14, null, new SdkResultCallbackAdapter(this));
    }
}
