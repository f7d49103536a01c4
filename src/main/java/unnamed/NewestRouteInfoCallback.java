package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;

/**
 * Answer to the request for the newest route information: the JSON parsed into a RouteInfoModel (null when it does not parse).
 */
public final class NewestRouteInfoCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public NewestRouteInfoCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, RouteInfoModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
