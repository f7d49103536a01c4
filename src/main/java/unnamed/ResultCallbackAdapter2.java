/*
 * Binder callback stub that forwards the SDK's outcome to the owning task's NaviSdkImpl: success
 * data to postResult and failures to postError, each with the task's callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class ResultCallbackAdapter2 extends ISdkResultCallback.Stub {
    public final OpenSearchMorePageTask owner;

    public ResultCallbackAdapter2(OpenSearchMorePageTask owner) {
        this.owner = owner;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public void onSuccess(String data) {
        NaviSdkImpl naviSdkImpl;
        // navi and callback are read from owner when the result arrives, not at construction.
        naviSdkImpl = this.owner.navi;
        naviSdkImpl.postResult(this.owner.callback, data);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public void onFail(int errCode, String errMsg) {
        NaviSdkImpl naviSdkImpl;
        naviSdkImpl = this.owner.navi;
        naviSdkImpl.postError(errCode, errMsg, this.owner.callback);
    }
}
