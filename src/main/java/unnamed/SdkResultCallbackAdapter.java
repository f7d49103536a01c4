/*
 * Binder callback stub that passes a success string straight to the request's callback, and sends
 * the failure code and message through ProtocolCallbackRunnable.reportFailure.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class SdkResultCallbackAdapter extends ISdkResultCallback.Stub {
    public final SdkRequest request;

    public SdkResultCallbackAdapter(SdkRequest handler) {
        this.request = handler;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int i, String str) {
        ProtocolCallbackRunnable.reportFailure(i, str, this.request.callback);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        this.request.callback.onSuccess(str);
    }
}
