/*
 * Receives SDK results through the binder stub and hands each one, together with the owning
 * invoker's callback, to that invoker's naviSdkImpl: failures go through postError with code and
 * message, and successes go through postResult with the result string.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class SdkResultCallbackAdapter2 extends ISdkResultCallback.Stub {
    public final NaviSdkCallInvoker owner;

    public SdkResultCallbackAdapter2(NaviSdkCallInvoker owner) {
        this.owner = owner;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public void onFail(int code, String str) {
        NaviSdkCallInvoker invoker = this.owner;
        invoker.naviSdkImpl.postError(code, str, invoker.callback);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public void onSuccess(String str) {
        NaviSdkCallInvoker invoker = this.owner;
        invoker.naviSdkImpl.postResult(invoker.callback, str);
    }
}
