/*
 * Binder callback that reports a navigation SDK request's outcome through the owner of the wrapped
 * MapOperationCallback: success posts a null result to the stored callback, and failure posts the
 * code and message.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class NavRequestCallback extends ISdkResultCallback.Stub {
    public final MapOperationCallback operation;

    public NavRequestCallback(MapOperationCallback mapOperationCallback) {
        this.operation = mapOperationCallback;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        MapOperationCallback mapOperationCallback = this.operation;
        // The response string is not forwarded; only completion is reported.
        mapOperationCallback.owner.postResult(mapOperationCallback.callback, null);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int i, String str) {
        MapOperationCallback mapOperationCallback = this.operation;
        mapOperationCallback.owner.postError(i, str, mapOperationCallback.callback);
    }
}
