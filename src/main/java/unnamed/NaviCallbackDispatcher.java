/*
 * Carries out one navigation-service operation after a service binding attempt resolves, and
 * chooses the operation by the type code fixed at construction. On success the bound service is
 * called once with arg and a result callback that wraps this dispatcher. On a bind failure or a
 * failed call, navi receives the caller's callback, an operation name and the error. onFail and
 * onSuccess keep parallel name tables, so adding a type means changing both switches.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class NaviCallbackDispatcher implements AsyncResultCallback {
    // Selects which navigation SDK operation this callback performs
    public final byte type;
    /**
     * Receives every error report from both callbacks, always paired with callback and an
     * operation name.
     */
    public final NaviSdkImpl navi;
    /**
     * The only payload sent to the service. Types 1, 2 and 3 all send it unchanged to openUIPage
     * with page code 3, so they differ only in the name used when an error is reported.
     */
    public final String arg;
    /**
     * The caller's protocol callback, handed to navi on every error path here.
     */
    public final IProtocolCallback callback;

    /**
     * type is stored as given; any value other than 0 to 11, negative bytes included, takes the
     * default branches.
     */
    public NaviCallbackDispatcher(NaviSdkImpl navi, String arg, IProtocolCallback callback, byte type) {
        this.type = type;
        this.navi = navi;
        this.arg = arg;
        this.callback = callback;
    }

    @Override
    public final void onFail(Throwable error) {
        // Runs when binding fails, before any service call, and maps type to an operation name.
        // For example, type 6 reports "killApp", and unknown types report "commonOperate", where
        // onSuccess uses "commonOperate error".
        switch (this.type) {
            case 0:
                this.navi.onBindUnknownException(this.callback, "openThemeSetting", error);
                return;
            case 1:
                this.navi.onBindUnknownException(this.callback, "openPoiInfoPageByPoiId", error);
                return;
            case 2:
                this.navi.onBindUnknownException(this.callback, "openPoiInfoPageByAddress", error);
                return;
            case 3:
                this.navi.onBindUnknownException(this.callback, "openPoiInfoPageByLatlng", error);
                return;
            case 4:
                this.navi.onBindUnknownException(this.callback, "openSearchResultPage", error);
                return;
            case 5:
                this.navi.onBindUnknownException(this.callback, "startDirectNavi", error);
                return;
            case 6:
                this.navi.onBindUnknownException(this.callback, "killApp", error);
                return;
            case 7:
                this.navi.onBindUnknownException(this.callback, "clearAppCache", error);
                return;
            case 8:
                this.navi.onBindUnknownException(this.callback, "getDistrictInfo", error);
                return;
            case 9:
                this.navi.onBindUnknownException(this.callback, "deleteFavoriteByPoiId", error);
                return;
            case 10:
                this.navi.onBindUnknownException(this.callback, "selectAccompanyRoute", error);
                return;
            case 11:
                this.navi.onBindUnknownException(this.callback, "changeDestination", error);
                return;
            default:
                this.navi.onBindUnknownException(this.callback, "commonOperate", error);
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        IProtocolCallback callback = this.callback;
        NaviSdkImpl navi = this.navi;
        // Every branch casts result to INaviSdkService, makes one service call and returns;
        // nothing runs after the switch.
        switch (this.type) {
            case 0: {
                INaviSdkService service = (INaviSdkService) result;
                // This case catches every Exception, passes it to Preconditions.handle and reports
                // it to callback.
                try {
                    // Type 0 is the only branch that calls openSettingByTabEnum, with arg as the
                    // tab value.
                    service.openSettingByTabEnum(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (Exception e) {
                    Preconditions.handle(e);
                    // Reported through onBindUnknownException, not onBindRemoteException, even
                    // when the caught exception is a RemoteException.
                    navi.onBindUnknownException(callback, "openThemeSetting", e);
                    return;
                }
            }
            // A RemoteException is printed and then reported as a remote error under this type's
            // name; types 2, 3, 4, 5 and 9 follow the same pattern.
            case 1:
                try {
                    ((INaviSdkService) result).openUIPage(3, this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    navi.onBindRemoteException(callback, "openPoiInfoPageByPoiId", e);
                    return;
                }
            case 2:
                try {
                    ((INaviSdkService) result).openUIPage(3, this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    navi.onBindRemoteException(callback, "openPoiInfoPageByAddress", e);
                    return;
                }
            case 3:
                try {
                    ((INaviSdkService) result).openUIPage(3, this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    navi.onBindRemoteException(callback, "openPoiInfoPageByLatlng", e);
                    return;
                }
            // Type 4 sends arg with page code 7 rather than 3.
            case 4:
                try {
                    ((INaviSdkService) result).openUIPage(7, this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    navi.onBindRemoteException(callback, "openSearchResultPage", e);
                    return;
                }
            // Type 5 gives arg to tryStartNavi.
            case 5:
                try {
                    ((INaviSdkService) result).tryStartNavi(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    navi.onBindRemoteException(callback, "startDirectNavi", e);
                    return;
                }
            // Types 6 and 7 both send arg through commonOperate, so only the content of arg and
            // the reported name tell them apart. Their errors are logged through Logger2 under the
            // tag "NaviSdkImpl" instead of printing the stack trace.
            case 6:
                try {
                    ((INaviSdkService) result).commonOperate(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "killApp", e);
                    navi.onBindRemoteException(callback, "killApp", e);
                    return;
                }
            case 7:
                try {
                    ((INaviSdkService) result).commonOperate(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "clearAppCache", e);
                    navi.onBindRemoteException(callback, "clearAppCache", e);
                    return;
                }
            // Type 8 is the only branch whose reply goes to a DistrictInfoResultCallback rather
            // than a ResultCallbackAdapter.
            case 8:
                try {
                    ((INaviSdkService) result).commonOperate(this.arg, new DistrictInfoResultCallback(this));
                    return;
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "getDistrictInfo", e);
                    navi.onBindRemoteException(callback, "getDistrictInfo", e);
                    return;
                }
            // Type 9 forwards arg to deleteFavoriteByPoiId.
            case 9:
                try {
                    ((INaviSdkService) result).deleteFavoriteByPoiId(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    navi.onBindRemoteException(callback, "deleteFavoriteByPoiId", e);
                    return;
                }
            // Types 10 and 11 log their failures through Logger2, like types 6 to 8.
            case 10:
                try {
                    ((INaviSdkService) result).selectAccompanyRoute(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "selectAccompanyRoute", e);
                    navi.onBindRemoteException(callback, "selectAccompanyRoute", e);
                    return;
                }
            case 11:
                try {
                    ((INaviSdkService) result).changeDestination(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "changeDestination", e);
                    navi.onBindRemoteException(callback, "changeDestination", e);
                    return;
                }
            // Any other type value sends arg through commonOperate and reports a RemoteException
            // under "commonOperate error".
            default:
                try {
                    ((INaviSdkService) result).commonOperate(this.arg, new ResultCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    navi.onBindRemoteException(callback, "commonOperate error", e);
                    return;
                }
        }
    }
}
