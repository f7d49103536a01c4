/*
 * Receives a favorite-POI query outcome from the navigation SDK on a binder callback stub. On
 * success it parses the JSON result string into a FavoritePoiModel and posts it to the invoker's
 * callback. On failure it posts the error code and message to the same callback.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiModel;

public final class FavoritePoiResultCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallInvoker owner;

    public FavoritePoiResultCallback(NaviSdkCallInvoker invoker) {
        owner = invoker;
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.naviSdkImpl.postError(errorCode, errorMessage, owner.callback);
    }

    @Override
    public final void onSuccess(String result) {
        FavoritePoiModel poiModel = (FavoritePoiModel) JsonUtils.fromJson(result, FavoritePoiModel.class);
        owner.naviSdkImpl.postResult(owner.callback, poiModel);
    }
}
