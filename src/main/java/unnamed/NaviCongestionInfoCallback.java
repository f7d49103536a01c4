package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.route.NaviCongestionInfo;

/**
 * Answer to the request for the congestion ahead: the JSON parsed into a NaviCongestionInfo (null when it does not parse).
 */
public final class NaviCongestionInfoCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public NaviCongestionInfoCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, NaviCongestionInfo.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
