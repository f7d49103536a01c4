package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.location.LocationStatusModel;

/**
 * Answer to the request for the location status: the JSON parsed into a LocationStatusModel (null when it does not parse).
 */
public final class LocationStatusInfoCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public LocationStatusInfoCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, LocationStatusModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
