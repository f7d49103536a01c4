/*
 * Hands the navigation SDK's traffic-guide answer to the owning adapter's NaviSdkImpl, which posts
 * it to the adapter's listener either as a parsed model or as an error.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.guide.TrafficGuideInfoModel;

/**
 * Answer to the traffic guide, parsed into a TrafficGuideInfoModel.
 */
public final class TrafficGuideCallback extends ISdkResultCallback.Stub {
    public final ProtocolCallbackAdapter owner;

    public TrafficGuideCallback(ProtocolCallbackAdapter owner) {
        this.owner = owner;
    }

    /**
     * When the JSON does not parse, resolveByClass gives null, and that null is still posted as a
     * result.
     */
    @Override
    public final void onSuccess(String json) {
        ((NaviSdkImpl) owner.owner).postResult(owner.listener, UiUtils.resolveByClass(GsonHolder.gson, TrafficGuideInfoModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        ((NaviSdkImpl) owner.owner).postError(errorCode, errorMessage, owner.listener);
    }
}
