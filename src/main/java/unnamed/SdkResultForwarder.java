package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Forwards both SDK results to the request's listener. requestKey is the last argument on failure
 * but the first on success.
 */
public final class SdkResultForwarder extends ISdkResultCallback.Stub {
    public final SearchRequest host;

    public SdkResultForwarder(SearchRequest searchRequest) {
        this.host = searchRequest;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int errCode, String str) {
        this.host.listener.onFail(errCode, str, this.host.requestKey);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        this.host.listener.onSuccess(this.host.requestKey, str);
    }
}
