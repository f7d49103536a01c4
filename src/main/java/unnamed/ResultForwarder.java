/*
 * Binder callback stub that routes SDK results to the owner's helper, together with the owner's
 * callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class ResultForwarder extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public ResultForwarder(NaviSdkCallback naviSdkCallback) {
        this.owner = naviSdkCallback;
    }

    @Override
    public final void onFail(int i, String str) {
        NaviSdkCallback naviSdkCallback = this.owner;
        // The error code and message pass through unchanged.
        naviSdkCallback.helper.postError(i, str, naviSdkCallback.callback);
    }

    @Override
    public final void onSuccess(String str) {
        NaviSdkCallback naviSdkCallback = this.owner;
        // The success string is dropped; postResult always receives null.
        naviSdkCallback.helper.postResult(naviSdkCallback.callback, null);
    }
}
