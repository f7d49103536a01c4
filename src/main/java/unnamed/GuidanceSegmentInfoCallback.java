package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.route.RouteGuidanceSegmentModel;

/**
 * Answer to the request for the guidance segments of the route: the JSON parsed into a RouteGuidanceSegmentModel (null when it does not parse).
 */
public final class GuidanceSegmentInfoCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public GuidanceSegmentInfoCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, RouteGuidanceSegmentModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
