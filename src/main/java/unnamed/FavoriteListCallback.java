package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiModel;

/**
 * Answer to the request for the favourite places: the JSON parsed into a FavoritePoiModel (null when it does not parse).
 */
public final class FavoriteListCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public FavoriteListCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, FavoritePoiModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
