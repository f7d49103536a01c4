package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.route.RouteTrafficSegmentModel;

/**
 * Answer to the request for the traffic state of the route segments: the JSON parsed into a RouteTrafficSegmentModel (null when it does not parse).
 */
public final class RouteTrafficSegmentCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public RouteTrafficSegmentCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, RouteTrafficSegmentModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
