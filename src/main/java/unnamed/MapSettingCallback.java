package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Answer to the request for a map setting (JSON): the JSON text is handed on as it is.
 */
public final class MapSettingCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallInvoker owner;

    public MapSettingCallback(NaviSdkCallInvoker owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.naviSdkImpl.postResult(owner.callback, json);
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.naviSdkImpl.postError(errorCode, errorMessage, owner.callback);
    }
}
