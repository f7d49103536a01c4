/*
 * Result callback for a POI search. Success parses the JSON string into SearchPoiResultBean with
 * the shared Gson and posts it to the request's callback. Failure forwards the SDK's code and
 * message unchanged.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class PoiSearchCallback extends ISdkResultCallback.Stub {
    public final SearchRequest owner;

    public PoiSearchCallback(SearchRequest searchRequest) {
        this.owner = searchRequest;
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onSuccess(String str) {
        // Parsing uses GsonHolder.gson, so any adapters registered on that instance apply here.
        SearchPoiResultBean searchPoiResultBean = (SearchPoiResultBean) UiUtils.resolveByClass(GsonHolder.gson, SearchPoiResultBean.class, str);
        IProtocolCallback iProtocolCallback = this.owner.callback;
        // A null parse result is reported as error 205 with "Error, no data" instead of as a
        // success.
        if (searchPoiResultBean != null) {
            this.owner.navi.postResult(iProtocolCallback, searchPoiResultBean);
        } else {
            this.owner.navi.postError(205, "Error, no data", iProtocolCallback);
        }
    }

    @Override // com.tencent.wecarnavi.sdk.bean.ISdkResultCallback
    public final void onFail(int i, String str) {
        SearchRequest searchRequest = this.owner;
        searchRequest.navi.postError(i, str, searchRequest.callback);
    }
}
