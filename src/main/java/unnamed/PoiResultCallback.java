/*
 * Relays the outcome of a navigation SDK call to the dispatcher's navi object and callback.
 * Success is reported with a null payload, and the result string is ignored.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class PoiResultCallback extends ISdkResultCallback.Stub {
    public final NaviCallbackDispatcher owner;

    public PoiResultCallback(NaviCallbackDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        this.owner.navi.postError(errorCode, errorMessage, this.owner.callback);
    }

    @Override
    public final void onSuccess(String result) {
        this.owner.navi.postResult(this.owner.callback, null);
    }
}
