package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;

/**
 * Answer to the request for the speed limit of the current road (JSON): the JSON text is handed on as it is.
 */
public final class RoadSpeedLimitCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public RoadSpeedLimitCallback(NaviSdkCallback owner) {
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
