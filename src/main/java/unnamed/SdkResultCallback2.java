/*
 * Binder callback that relays SDK outcomes through the owner's helper to its callback: failures
 * keep the code and message, and successes carry no result.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class SdkResultCallback2 extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public SdkResultCallback2(NaviSdkCallback naviSdkCallback) {
        owner = naviSdkCallback;
    }

    @Override
    public final void onFail(int code, String msg) {
        NaviSdkCallback callback = owner;
        callback.helper.postError(code, msg, callback.callback);
    }

    @Override
    public final void onSuccess(String msg) {
        NaviSdkCallback callback = owner;
        // The SDK's success message is discarded, so receivers always get null.
        callback.helper.postResult(callback.callback, null);
    }
}
