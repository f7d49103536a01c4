package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.search.DistrictInfoModel;

/**
 * Answer to the request for the district the car is in: the JSON parsed into a DistrictInfoModel (null when it does not parse).
 */
public final class DistrictInfoResultCallback extends ISdkResultCallback.Stub {
    public final NaviCallbackDispatcher owner;

    public DistrictInfoResultCallback(NaviCallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.navi.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, DistrictInfoModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.navi.postError(errorCode, errorMessage, owner.callback);
    }
}
