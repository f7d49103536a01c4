package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Forwards both SDK results (the answer's JSON text on success) to the request's callback
 * through its NaviSdkImpl.
 */
public final class SdkResultForwarder extends ISdkResultCallback.Stub {
    public final SearchRequest host;

    public SdkResultForwarder(SearchRequest searchRequest) {
        this.host = searchRequest;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int errCode, String str) {
        this.host.navi.postError(errCode, str, this.host.callback);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        this.host.navi.postResult(this.host.callback, str);
    }
}
