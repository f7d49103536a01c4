/*
 * Each SDK outcome is read through owner at callback time, so the task's current navi and callback
 * fields are used. A failure passes the code and message on, and a success passes the SDK's
 * message on as the result.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Forwards SDK results to the owning task's callback through its NaviSdkImpl.
 */
public final class SdkResultCallback extends ISdkResultCallback.Stub {
    public final DirectToNaviPageTask owner;

    public SdkResultCallback(DirectToNaviPageTask task) {
        owner = task;
    }

    @Override
    public final void onFail(int code, String msg) {
        DirectToNaviPageTask task = owner;
        task.navi.postError(code, msg, task.callback);
    }

    @Override
    public final void onSuccess(String msg) {
        DirectToNaviPageTask task = owner;
        task.navi.postResult(task.callback, msg);
    }
}
