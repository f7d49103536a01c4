package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.route.NaviStateModel;

/**
 * Answer to the request for the guidance state: the JSON parsed into a NaviStateModel (null when it does not parse).
 */
public final class NaviStateCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public NaviStateCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, NaviStateModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
