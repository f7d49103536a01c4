package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/**
 * Makes one call on the bound navigation service; bind failures and RemoteExceptions are both
 * reported as "openFavoritePage".
 */
public final class FavoritePageOpener implements AsyncResultCallback {
    public final NaviSdkImpl api;
    public final IProtocolCallback callback;

    public FavoritePageOpener(NaviSdkImpl api, IProtocolCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onFail(Throwable error) {
        this.api.onBindUnknownException(this.callback, "openFavoritePage", error);
    }

    @Override
    public final void onSuccess(Object result) {
        // Only RemoteException is caught; other exceptions propagate out of onSuccess.
        try {
            ((INaviSdkService) result).closeUIPage(14, new FavoritePageResultCallback(this));
        } catch (RemoteException e) {
            e.printStackTrace();
            this.api.onBindRemoteException(this.callback, "openFavoritePage", e);
        }
    }
}
