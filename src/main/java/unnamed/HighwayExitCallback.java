package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayExitInfoModel;

/**
 * Answer to the request for the next highway exit: the JSON parsed into a HighwayExitInfoModel (null when it does not parse).
 */
public final class HighwayExitCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public HighwayExitCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, HighwayExitInfoModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
