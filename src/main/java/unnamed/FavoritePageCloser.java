/*
 * Once the navigation service binding resolves, asks the service to close UI page code 14 and
 * passes a FavoritePageResultCallback wrapping this object to receive the reply.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/**
 * Asks the bound navigation service to close the favourites page; bind failures and
 * RemoteExceptions are both reported as "openFavoritePage".
 */
public final class FavoritePageCloser implements AsyncResultCallback {
    public final NaviSdkImpl api;
    public final IProtocolCallback callback;

    public FavoritePageCloser(NaviSdkImpl api, IProtocolCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onFail(Throwable error) {
        // The bind failed, so no close request is sent; the error goes to api together with the
        // caller's callback.
        this.api.onBindUnknownException(this.callback, "openFavoritePage", error);
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            ((INaviSdkService) result).closeUIPage(14, new FavoritePageResultCallback(this));
        } catch (RemoteException e) {
            e.printStackTrace();
            // The stack trace is printed first, and the failure is then reported through
            // onBindRemoteException, which keeps it separate from bind failures.
            this.api.onBindRemoteException(this.callback, "openFavoritePage", e);
        }
    }
}
