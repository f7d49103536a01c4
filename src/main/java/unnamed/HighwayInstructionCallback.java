package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayInstructionModel;

/**
 * Answer to the request for the highway instructions: the JSON parsed into a HighwayInstructionModel (null when it does not parse).
 */
public final class HighwayInstructionCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public HighwayInstructionCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, HighwayInstructionModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
