/*
 * Binder stub that relays SDK results to the invoker's callback. Success becomes onSuccess(null),
 * dropping the string, and failure goes through naviSdkImpl.postError with the code, message and
 * callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class SdkCallbackAdapter extends ISdkResultCallback.Stub {
    public final NaviSdkCallInvoker wrapper;

    @Override
    public final void onSuccess(String str) {
        this.wrapper.callback.onSuccess(null);
    }

    @Override
    public final void onFail(int i, String str) {
        this.wrapper.naviSdkImpl.postError(i, str, this.wrapper.callback);
    }

    public SdkCallbackAdapter(NaviSdkCallInvoker callbackHolder) {
        this.wrapper = callbackHolder;
    }
}
