package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Forwards SDK result callbacks to the owning task's listener, passing the task's target along.
 */
public final class SdkResultCallback extends ISdkResultCallback.Stub {
    public final DirectToNaviPageTask owner;

    public SdkResultCallback(DirectToNaviPageTask task) {
        owner = task;
    }

    @Override
    public final void onFail(int code, String msg) {
        DirectToNaviPageTask task = owner;
        task.listener.onFail(code, msg, task.target);
    }

    @Override
    public final void onSuccess(String msg) {
        DirectToNaviPageTask task = owner;
        // Success passes the target before the message; failure passes it last.
        task.listener.onSuccess(task.target, msg);
    }
}
