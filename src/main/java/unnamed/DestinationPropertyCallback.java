package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Answer to the request for the properties of the destination (JSON): the JSON text is handed on as it is.
 */
public final class DestinationPropertyCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public DestinationPropertyCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, json);
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
