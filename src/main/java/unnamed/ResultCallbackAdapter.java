package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Bridges the SDK's Binder result callback to NaviCallbackDispatcher. On success it posts a null
 * result to the dispatcher's callback and ignores resultJson. On failure it posts the error code
 * and message to that same callback.
 */
public final class ResultCallbackAdapter extends ISdkResultCallback.Stub {
    public final NaviCallbackDispatcher owner;

    public ResultCallbackAdapter(NaviCallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String resultJson) {
        NaviCallbackDispatcher that = owner;
        that.navi.postResult(that.callback, null);
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        NaviCallbackDispatcher that = owner;
        that.navi.postError(errorCode, errorMsg, that.callback);
    }
}
