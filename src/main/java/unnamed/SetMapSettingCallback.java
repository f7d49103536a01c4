/*
 * Binder callback for a map setting change that reports through the task's navi helper: success
 * posts a null result to the task's callback, and failure posts the code and message.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

public final class SetMapSettingCallback extends ISdkResultCallback.Stub {
    public final SetMapSettingTask task;

    public SetMapSettingCallback(SetMapSettingTask setMapSettingTask) {
        this.task = setMapSettingTask;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        SetMapSettingTask setMapSettingTask = this.task;
        // The success string is ignored; callers only learn that the setting was applied.
        setMapSettingTask.navi.postResult(setMapSettingTask.callback, null);
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int i, String str) {
        SetMapSettingTask setMapSettingTask = this.task;
        setMapSettingTask.navi.postError(i, str, setMapSettingTask.callback);
    }
}
