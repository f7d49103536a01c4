/*
 * Relays the outcome of a navigation SDK call, received on a binder callback stub, to the owner's
 * helper and callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class ActionResultCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public ActionResultCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }

    @Override
    public final void onSuccess(String result) {
        // Success is reported with a null payload, and the result string is dropped.
        owner.helper.postResult(owner.callback, null);
    }
}
