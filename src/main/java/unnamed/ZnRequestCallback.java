/*
 * Binder callback for the request kept in CallbackHolder. Success posts the raw response string as
 * the result. Failure posts the code and message to the same callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class ZnRequestCallback extends ISdkResultCallback.Stub {
    public final CallbackHolder holder;

    public ZnRequestCallback(CallbackHolder callbackHolder) {
        this.holder = callbackHolder;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        CallbackHolder callbackHolder = this.holder;
        // The response string is passed through unparsed, so the receiver must interpret it.
        callbackHolder.navi.postResult(callbackHolder.callback, str);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int i, String str) {
        CallbackHolder callbackHolder = this.holder;
        callbackHolder.navi.postError(i, str, callbackHolder.callback);
    }
}
