/*
 * Handles route-share SDK results. On success, the returned string is turned into a
 * RouteShareModel with UiUtils.resolveByClass and the shared Gson. The model is then posted
 * through owner.api to the owner's callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.route.RouteShareModel;

public final class RouteShareCallback extends ISdkResultCallback.Stub {
    public final RouteShareSender owner;

    public RouteShareCallback(RouteShareSender owner) {
        this.owner = owner;
    }

    @Override
    public final void onFail(int code, String msg) {
        // Failures go to the same callback that successes do.
        owner.api.postError(code, msg, owner.callback);
    }

    @Override
    public final void onSuccess(String data) {
        // The cast assumes resolveByClass returns a RouteShareModel for this class argument.
        RouteShareModel shareModel = (RouteShareModel) UiUtils.resolveByClass(GsonHolder.gson,
                RouteShareModel.class, data);
        owner.api.postResult(owner.callback, shareModel);
    }
}
