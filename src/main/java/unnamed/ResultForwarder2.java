/*
 * Relays the outcome of an SDK call to the owning OpenAroundSearchPageTask's callback through its
 * navi object. Unlike the sibling callbacks, it passes the raw result string on unchanged.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class ResultForwarder2 extends ISdkResultCallback.Stub {
    public final OpenAroundSearchPageTask owner;

    public ResultForwarder2(OpenAroundSearchPageTask task) {
        owner = task;
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.navi.postError(errorCode, errorMessage, owner.callback);
    }

    @Override
    public final void onSuccess(String result) {
        owner.navi.postResult(owner.callback, result);
    }
}
