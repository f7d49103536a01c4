/*
 * Routes the outcome of an asynchronous call to one of eight handlers, and target's type depends
 * on the handler. Kinds 0 to 6 receive an INaviSdkService on success and use it to register or
 * unregister listeners of a NaviSdkImpl target, logging failures under the NaviSdkImpl tag. The
 * default kind receives an IBinder and converts it with NaviSdkServiceStub.asInterface. It then
 * forwards the service, or the failure, to an AsyncResultCallback target. Register kinds store the
 * new listener on NaviSdkImpl so that the matching unregister kind can later pass the same object
 * back.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;

// One callback class for several SDK operations; kind selects which one runs.
public final class ListenerCallbackWrapper implements AsyncResultCallback {
    /**
     * Values 0 to 6 name a NaviSdkImpl listener operation; any other value selects the
     * bind-forwarding case.
     */
    public final byte kind;
    /**
     * A NaviSdkImpl for kinds 0 to 6, and an AsyncResultCallback that may be null for the default
     * kind.
     */
    public final Object target;

    public ListenerCallbackWrapper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFail(Throwable th) {
        switch (kind) {
            case 0:
                Logger2.error("NaviSdkImpl", "registerHomeAndCompanyListener registerHomeAndCompanyListener error", th);
                return;
            case 1:
                Logger2.error("NaviSdkImpl", "registerRouteInfoListener getNaviSdkService error", th);
                return;
            case 2:
                Logger2.error("NaviSdkImpl", "registerCommonStateListener getNaviSdkService error", th);
                return;
            case 3:
                Logger2.error("NaviSdkImpl", "tryRegisterRealRoadConditionUpdateListener getNaviSdkService error", th);
                return;
            case 4:
                Logger2.error("NaviSdkImpl", "unRegisterRealRoadConditionUpdateListener getNaviSdkService error", th);
                return;
            case 5:
                Logger2.error("NaviSdkImpl", "tryRegisterRealViaPointChangeListener getNaviSdkService error", th);
                return;
            case 6:
                Logger2.error("NaviSdkImpl", "unRegisterRealViaPointChangeListener getNaviSdkService error", th);
                return;
            default:
                Logger2.debug("SdkManager", "tryConnect tryBindOnce onFail");
                // With a null target the failure is only logged and goes no further.
                AsyncResultCallback callback = (AsyncResultCallback) this.target;
                if (callback != null) {
                    callback.onFail(th);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0: {
                INaviSdkService service = (INaviSdkService) result;
                try {
                    // A RemoteException from the binder call is printed and not rethrown, so
                    // onSuccess returns normally either way.
                    service.registerHomeAndCompanyChangeListener(((NaviSdkImpl) this.target).protocolBinder);
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                INaviSdkService service = (INaviSdkService) result;
                try {
                    service.registerRouteInfoListener(((NaviSdkImpl) this.target).connectionEventHandler);
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                INaviSdkService service = (INaviSdkService) result;
                NaviSdkImpl naviSdkImpl = (NaviSdkImpl) this.target;
                try {
                    // The common-state listener is registered together with the package name taken
                    // from the NaviSdkImpl context.
                    service.registerCommonStateListener(naviSdkImpl.context.getPackageName(), naviSdkImpl.serviceEventHandler);
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                INaviSdkService service = (INaviSdkService) result;
                Logger2.debug("NaviSdkImpl", "tryRegisterRealRoadConditionUpdateListener onSuccess");
                NaviSdkImpl naviSdkImpl = (NaviSdkImpl) this.target;
                // The listener is stored before the remote call so that kind 4 can later
                // unregister this same instance; it is cleared again if registration throws.
                RoadConditionListener roadConditionListener = new RoadConditionListener(naviSdkImpl);
                naviSdkImpl.roadConditionListener = roadConditionListener;
                try {
                    service.registerRoadConditionUpdateListener(roadConditionListener);
                    return;
                } catch (RemoteException e) {
                    naviSdkImpl.roadConditionListener = null;
                    e.printStackTrace();
                    return;
                }
            }
            case 4: {
                INaviSdkService service = (INaviSdkService) result;
                NaviSdkImpl naviSdkImpl = (NaviSdkImpl) this.target;
                try {
                    // Passes whatever listener kind 3 stored, which is null if registration never
                    // ran or failed. The field is cleared only after the remote call succeeds, so
                    // a failed unregister keeps the reference for a later attempt.
                    service.unRegisterRoadConditionUpdateListener(naviSdkImpl.roadConditionListener);
                    naviSdkImpl.roadConditionListener = null;
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 5: {
                INaviSdkService service = (INaviSdkService) result;
                Logger2.debug("NaviSdkImpl", "tryRegisterRealViaPointChangeListener onSuccess");
                NaviSdkImpl naviSdkImpl = (NaviSdkImpl) this.target;
                // Uses the same store-then-register order as kind 3, and is paired with kind 6 for
                // removal.
                ViaPointListenerStub viaPointListenerStub = new ViaPointListenerStub(naviSdkImpl);
                naviSdkImpl.viaPointListener = viaPointListenerStub;
                try {
                    service.registerViaPointChangeListener(viaPointListenerStub);
                    return;
                } catch (RemoteException e) {
                    naviSdkImpl.viaPointListener = null;
                    e.printStackTrace();
                    return;
                }
            }
            case 6: {
                INaviSdkService service = (INaviSdkService) result;
                NaviSdkImpl naviSdkImpl = (NaviSdkImpl) this.target;
                try {
                    // Mirrors kind 4 for the via-point listener: the field is cleared only after
                    // the remote call returns without error.
                    service.unRegisterViaPointChangeListener(naviSdkImpl.viaPointListener);
                    naviSdkImpl.viaPointListener = null;
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                IBinder iBinder = (IBinder) result;
                Logger2.info("tryConnect tryBindOnce onSuccess");
                // Turns the raw binder into the INaviSdkService interface that kinds 0 to 6 expect
                // as their result.
                INaviSdkService service = NaviSdkServiceStub.asInterface(iBinder);
                AsyncResultCallback callback = (AsyncResultCallback) this.target;
                if (callback != null) {
                    callback.onSuccess(service);
                    return;
                }
                return;
            }
        }
    }
}
