/*
 * Relays the SDK's answer to an around search to the owner's callback through the owner's navi, on
 * both success and failure.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;

/**
 * Answer to an around search, parsed into a SearchPoiResultBean.
 */
public final class AroundSearchResultCallback extends ISdkResultCallback.Stub {
    public final AroundSearchCallback owner;

    public AroundSearchResultCallback(AroundSearchCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        // Posts what UiUtils.resolveByClass makes of the JSON text for SearchPoiResultBean, not
        // the raw string.
        owner.navi.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, SearchPoiResultBean.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.navi.postError(errorCode, errorMessage, owner.callback);
    }
}
