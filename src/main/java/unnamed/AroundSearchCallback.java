/*
 * Connects a bound navigation SDK service to one of two around-search requests, chosen by kind.
 * When the service arrives in onSuccess, kind 0 asks for the search filter list and any other kind
 * runs the search itself. Each request passes a result callback that wraps this object. Bind
 * failures and remote exceptions are reported to the caller's callback through navi, tagged with
 * the request name.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class AroundSearchCallback implements AsyncResultCallback {
    /**
     * 0 selects the filter-list request; every other value selects aroundSearch, in both onFail
     * and onSuccess.
     */
    public final byte kind;
    public final NaviSdkImpl navi;
    public final AroundSearchParam searchParam;
    public final IProtocolCallback callback;
    public AroundSearchCallback(NaviSdkImpl navi, AroundSearchParam param, IProtocolCallback iProtocolCallback, byte kind) {
        this.kind=kind;
        this.navi=navi;
        this.searchParam=param;
        this.callback=iProtocolCallback;
    }

    @Override public void onFail(Throwable throwable) {
        switch (kind){
            case 0->navi.onBindUnknownException(callback, "getFilterMenuItemList", throwable);
            default -> navi.onBindUnknownException(callback, "aroundSearch", throwable);
        }
    }

    /**
     * The argument must be an INaviSdkService, or the cast throws ClassCastException before any
     * request is sent.
     */
    @Override public void onSuccess(Object naviSdkService) {
        switch (kind){
            case 0 -> {
                try {
                    ((INaviSdkService) naviSdkService).getAroundSearchFilterList(searchParam,new FilterListCallback(this));
                } catch (RemoteException e) {
                    navi.onBindUnknownException(callback, "getFilterMenuItemList", e);
                }
            }
            default -> {
                try {
                    ((INaviSdkService) naviSdkService).aroundSearch(searchParam, new AroundSearchResultCallback(this));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // The search path reports a RemoteException through onBindRemoteException,
                    // while the filter-list path above reports it through onBindUnknownException.
                    navi.onBindRemoteException(callback, "aroundSearch", e);
                }
            }
        }
    }
}
