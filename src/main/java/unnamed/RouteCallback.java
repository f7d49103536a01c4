/*
 * Forwards SDK results to the owner's navi, aimed at the owner's callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class RouteCallback extends ISdkResultCallback.Stub {

    public final NaviCallbackDispatcher owner;

    public RouteCallback(NaviCallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String message) {
        // The success message is ignored and a null result is posted.
        owner.navi.postResult(owner.callback, null);
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        // The error code and message pass through unchanged.
        owner.navi.postError(errorCode, errorMsg, owner.callback);
    }
}
