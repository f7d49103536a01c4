/*
 * Dispatches one navigation SDK request once a service object arrives. onSuccess casts that object
 * to INaviSdkService and, by the operation byte, makes one service call with actionData and a
 * result wrapper built on this invoker. Errors are not sent to the caller's callback here. A
 * RemoteException from the call, or a failure delivered through onFail, goes to naviSdkImpl
 * together with that callback and an operation label. All fields are final, so the operation and
 * its argument are fixed per instance.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class NaviSdkCallInvoker implements AsyncResultCallback {
    /**
     * Single int argument given to every service call; only operation 6 alters it first.
     */
    public final int actionData;
    /**
     * Caller's listener; this class only passes it on to naviSdkImpl on error paths.
     */
    public final IProtocolCallback callback;
    /**
     * Selects both the service call onSuccess makes and the label onFail reports. Values 0 to 15
     * have their own cases; every other byte value, negatives included, takes the
     * setCurrentFavorite branch.
     */
    public final byte operation;
    public final NaviSdkImpl naviSdkImpl;

    public NaviSdkCallInvoker(NaviSdkImpl naviSdkImpl, int actionData, IProtocolCallback callback, byte operation) {
        this.operation = operation;
        this.naviSdkImpl = naviSdkImpl;
        this.actionData = actionData;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        INaviSdkService naviSdkService;
        // The cast throws ClassCastException when o is not an INaviSdkService, and no catch here
        // handles it, since each catches only RemoteException.
        switch (this.operation) {
            case (byte) 0:
                naviSdkService = (INaviSdkService) o;
                try {
                    // Each call passes a result wrapper constructed with this invoker; the
                    // service's later reply goes to that wrapper, not to this method.
                    naviSdkService.scrollWindow(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    // Cases 0, 14, 15 and the default report a RemoteException through
                    // onBindUnknownException without logging. The other cases log it, with
                    // printStackTrace or, in case 13, Logger2.error, and call
                    // onBindRemoteException.
                    this.naviSdkImpl.onBindUnknownException(this.callback, "slideWindow", e);
                    return;
                }
            case (byte) 1:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.showMyLocation(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // The label embeds actionData; 3 gives "mapOperate actionData=3, ".
                    this.naviSdkImpl.onBindRemoteException(this.callback, String.format("mapOperate actionData=%d, ", new Object[]{Integer.valueOf(this.actionData)}), e);
                    return;
                }
            case (byte) 2:
                naviSdkService = (INaviSdkService) o;
                try {
                    // Cases 2, 4 and 11 use their own result wrapper types instead of
                    // SdkResultCallbackAdapter2.
                    naviSdkService.requestFavoriteByType(this.actionData, new FavoritePoiResultCallback(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "requestFavoriteByType", e);
                    return;
                }
            case (byte) 3:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.openUIPage(this.actionData, null, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "gotoHomeOrCompanyPage", e);
                    return;
                }
            case (byte) 4:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.requestHistoryPoi(this.actionData, new HistoryPoiCallback(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "requestFavoriteByType", e);
                    return;
                }
            case (byte) 5:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.continueNaviOpera(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "continueNaviOpera error", e);
                    return;
                }
            case (byte) 6:
                naviSdkService = (INaviSdkService) o;
                // selectRoute receives actionData plus one, so 0 sends 1; no other case changes
                // the value.
                int idx = this.actionData + 1;
                try {
                    naviSdkService.selectRoute(idx, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "selectRoute", e);
                    return;
                }
            case (byte) 7:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.naviOpera(this.actionData, 0, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "naviOperation", e);
                    return;
                }
            case (byte) 8:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.setNaviType(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "setNaviType", e);
                    return;
                }
            case (byte) 9:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.setRoadConditionViewVisibility(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "setRoadConditionViewVisibility error", e);
                    return;
                }
            case (byte) 10:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.selectParkPoiFromTheList(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "setRoadConditionViewVisibility error", e);
                    return;
                }
            case (byte) 11:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.getMapSetting(this.actionData, new MapSettingCallback(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "requestFavoriteByType", e);
                    return;
                }
            case (byte) 12:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.commonBtnClick(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    this.naviSdkImpl.onBindRemoteException(this.callback, "commonBtnClick", e);
                    return;
                }
            case (byte) 13:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.parallelSwitch(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "parallelSwitch", e);
                    this.naviSdkImpl.onBindRemoteException(this.callback, "parallelSwitch", e);
                    return;
                }
            case (byte) 14:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.setPoiDetailFavorite(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    this.naviSdkImpl.onBindUnknownException(this.callback, "setPoiDetailFavorite", e);
                    return;
                }
            case (byte) 15:
                naviSdkService = (INaviSdkService) o;
                try {
                    naviSdkService.setDestinationFavorite(this.actionData, new SdkResultCallbackAdapter2(this));
                    return;
                } catch (RemoteException e) {
                    this.naviSdkImpl.onBindUnknownException(this.callback, "setDestinationFavorite", e);
                    return;
                }
            default:
                naviSdkService = (INaviSdkService) o;
                try {
                    // Any operation byte outside 0 to 15 lands here, with SdkCallbackAdapter as
                    // the result wrapper.
                    naviSdkService.setCurrentFavorite(this.actionData, new SdkCallbackAdapter(this));
                    return;
                } catch (RemoteException e) {
                    this.naviSdkImpl.onBindUnknownException(this.callback, "setDestinationFavorite", e);
                    return;
                }
        }
    }

    @Override
    public final void onFail(Throwable e) {
        // Every failure goes to onBindUnknownException with the same callback; only the label
        // depends on operation. Case 15 and every unlisted value share the same label.
        switch (this.operation) {
            case (byte) 0:
                this.naviSdkImpl.onBindUnknownException(this.callback, "slideWindow", e);
                return;
            case (byte) 1:
                this.naviSdkImpl.onBindUnknownException(this.callback, "showMyLocation", e);
                return;
            case (byte) 2:
                this.naviSdkImpl.onBindUnknownException(this.callback, "requestFavoriteByType", e);
                return;
            case (byte) 3:
                this.naviSdkImpl.onBindUnknownException(this.callback, "gotoHomeOrCompanyPage", e);
                return;
            case (byte) 4:
                this.naviSdkImpl.onBindUnknownException(this.callback, "requestFavoriteByType", e);
                return;
            case (byte) 5:
                this.naviSdkImpl.onBindUnknownException(this.callback, "continueNavi", e);
                return;
            case (byte) 6:
                this.naviSdkImpl.onBindUnknownException(this.callback, "selectRoute", e);
                return;
            case (byte) 7:
                this.naviSdkImpl.onBindUnknownException(this.callback, "naviOperation", e);
                return;
            case (byte) 8:
                this.naviSdkImpl.onBindUnknownException(this.callback, "setNaviType", e);
                return;
            case (byte) 9:
                this.naviSdkImpl.onBindUnknownException(this.callback, "setRoadConditionViewVisibility", e);
                return;
            case (byte) 10:
                this.naviSdkImpl.onBindUnknownException(this.callback, "selectParkingLot", e);
                return;
            case (byte) 11:
                this.naviSdkImpl.onBindUnknownException(this.callback, "requestFavoriteByType", e);
                return;
            case (byte) 12:
                this.naviSdkImpl.onBindUnknownException(this.callback, "commonBtnClick", e);
                return;
            case (byte) 13:
                this.naviSdkImpl.onBindUnknownException(this.callback, "parallelSwitch", e);
                return;
            case (byte) 14:
                this.naviSdkImpl.onBindUnknownException(this.callback, "setPoiDetailFavorite", e);
                return;
            case (byte) 15:
                this.naviSdkImpl.onBindUnknownException(this.callback, "setDestinationFavorite", e);
                return;
            default:
                this.naviSdkImpl.onBindUnknownException(this.callback, "setDestinationFavorite", e);
                return;
        }
    }
}
