package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.app.AppStateModel;

/**
 * Answer to the request for the state of the navigation app: the JSON parsed into a AppStateModel (null when it does not parse).
 */
public final class AppStateCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public AppStateCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, AppStateModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
