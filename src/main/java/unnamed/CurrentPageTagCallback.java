package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.app.PageInfoModel;

/**
 * Answer to the request for the page the navigation app shows: the JSON parsed into a PageInfoModel (null when it does not parse).
 */
public final class CurrentPageTagCallback extends ISdkResultCallback.Stub {
    public final NaviSdkCallback owner;

    public CurrentPageTagCallback(NaviSdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        owner.helper.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, PageInfoModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.helper.postError(errorCode, errorMessage, owner.callback);
    }
}
