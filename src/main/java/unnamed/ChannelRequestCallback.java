/*
 * Binder callback that forwards a navigation SDK result to the NaviSdkCallback it wraps: success
 * posts a null result to the stored callback, and failure posts the error code and message through
 * the same helper.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class ChannelRequestCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback sdkCallback;

    public ChannelRequestCallback(NaviSdkCallback naviSdkCallback) {
        this.sdkCallback = naviSdkCallback;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        NaviSdkCallback naviSdkCallback = this.sdkCallback;
        // The success string is dropped; only completion is reported.
        naviSdkCallback.helper.postResult(naviSdkCallback.callback, null);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int i, String str) {
        NaviSdkCallback naviSdkCallback = this.sdkCallback;
        naviSdkCallback.helper.postError(i, str, naviSdkCallback.callback);
    }
}
