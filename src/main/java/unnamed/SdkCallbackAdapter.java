package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Forwards SDK results to the held callback. On success the result string is dropped and null is
 * passed instead.
 */
public final class SdkCallbackAdapter extends ISdkResultCallback.Stub {
    public final CallbackHolder wrapper;

    @Override
    public final void onSuccess(String str) {
        this.wrapper.callback.onSuccess(null);
    }

    @Override
    public final void onFail(int i, String str) {
        UiUtils.reportFailure(i, str, this.wrapper.callback);
    }

    public SdkCallbackAdapter(CallbackHolder callbackHolder) {
        this.wrapper = callbackHolder;
    }
}
