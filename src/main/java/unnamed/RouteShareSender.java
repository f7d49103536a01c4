/*
 * Once the navigation service binding resolves, sends a route-share request with three strings and
 * a RouteShareCallback that wraps this sender. Every failure reaches the caller's callback under
 * "startRouteShare".
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class RouteShareSender implements AsyncResultCallback {
    public final NaviSdkImpl api;
    public final String start;
    public final String middle;
    public final String end;
    public final IProtocolCallback callback;

    public RouteShareSender(NaviSdkImpl api, String str, String str2, String str3, IProtocolCallback callback) {
        this.api = api;
        this.start = str;
        this.middle = str2;
        this.end = str3;
        this.callback = callback;
    }

    @Override
    public final void onFail(Throwable error) {
        // The bind failed, so no request is sent.
        this.api.onBindUnknownException(this.callback, "startRouteShare", error);
    }

    @Override
    public final void onSuccess(Object result) {
        // The strings go out in constructor order: start, middle, end.
        try {
            ((INaviSdkService) result).startRouteShare(this.start, this.middle, this.end, new RouteShareCallback(this));
        } catch (RemoteException e) {
            // The exception is printed first and then reported as a remote error rather than an
            // unknown one.
            e.printStackTrace();
            this.api.onBindRemoteException(this.callback, "startRouteShare", e);
        }
    }
}
