/*
 * Receives the navigation service's reply with the filter list of an around search and hands it to
 * the owning AroundSearchCallback's callback through that owner's navi.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchFilterModel;

/**
 * Answer to the filter menu of an around search, parsed into an AroundSearchFilterModel.
 */
public final class FilterListCallback extends ISdkResultCallback.Stub {
    public final AroundSearchCallback owner;

    public FilterListCallback(AroundSearchCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String json) {
        // The JSON goes to resolveByClass with the shared Gson and the model class, and whatever
        // it returns is posted.
        owner.navi.postResult(owner.callback, UiUtils.resolveByClass(GsonHolder.gson, AroundSearchFilterModel.class, json));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        owner.navi.postError(errorCode, errorMessage, owner.callback);
    }
}
