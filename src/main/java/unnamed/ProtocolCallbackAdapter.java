/*
 * Turns one asynchronous result into a follow-up step chosen by callbackType. Types 0 to 4 treat
 * the owner as a NaviSdkImpl and the success value as a remote service. They fetch traffic guide
 * info or the limit city list through callback objects, read the user-policy flag, or add or
 * remove listener while registering or unregistering the owner's modelHandler. Any other type
 * treats the owner as an SdkManager ending a bind attempt: it reports success or failure to
 * listener through the manager's dispatcher, then clears the manager's callback field. On failure,
 * types 0 to 4 pass the error and the remote method's name to the owner.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class ProtocolCallbackAdapter implements AsyncResultCallback {
    /**
     * Selects the branch in both callbacks. Values 0 to 4 require owner to be a NaviSdkImpl, and
     * any other value requires an SdkManager, or the cast throws ClassCastException.
     */
    public final byte callbackType;
    public final Object owner;
    public final IProtocolCallback listener;

    public ProtocolCallbackAdapter(Object owner, IProtocolCallback listener, byte type) {
        this.callbackType = type;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object raw) {
        switch (callbackType) {
            case 0: {
                INaviSdkService service = (INaviSdkService) raw;
                try {
                    // The reply does not come back as a return value; it goes to a
                    // TrafficGuideCallback built around this adapter, and case 1 works the same
                    // way with LimitCityCallback.
                    service.getTrafficGuideInfo(new TrafficGuideCallback(this));
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "getTrafficGuideInfo", e);
                    ((NaviSdkImpl) owner).onBindRemoteException(listener, "getTrafficGuideInfo", e);
                }
                return;
            }
            case 1: {
                INaviSdkService service = (INaviSdkService) raw;
                try {
                    service.getLimitCityList(new LimitCityCallback(this));
                } catch (RemoteException e) {
                    Logger2.error("NaviSdkImpl", "getLimitCityList", e);
                    ((NaviSdkImpl) owner).onBindRemoteException(listener, "getLimitCityList", e);
                }
                return;
            }
            case 2: {
                INaviSdkService service = (INaviSdkService) raw;
                try {
                    // The only synchronous query here, its result goes straight to listener.
                    // Unlike cases 3 and 4, it does not check listener for null first.
                    listener.onSuccess(service.hasAgreedUserPolicy());
                } catch (RemoteException e) {
                    ((NaviSdkImpl) owner).onBindRemoteException(listener, "hasAgreedUserPolicy", e);
                }
                return;
            }
            case 3: {
                INaviSdkService service = (INaviSdkService) raw;
                NaviSdkImpl sdk = (NaviSdkImpl) owner;
                try {
                    if (listener == null) {
                        Logger2.warn("NaviSdkImpl", "listener=null");
                    } else {
                        // Adds to the owner's shared pendingCallbacks first, then registers the
                        // owner's single modelHandler, so the same handler object is registered
                        // for every listener added.
                        sdk.pendingCallbacks.add(listener);
                        service.registerRouteAdasInfoListener(sdk.modelHandler);
                    }
                } catch (RemoteException e) {
                    // Remote failures in cases 3 and 4 go to Preconditions.handle instead of
                    // onBindRemoteException, so listener gets no error callback.
                    Preconditions.handle(e);
                }
                return;
            }
            case 4: {
                INaviSdkService service = (INaviSdkService) raw;
                NaviSdkImpl sdk = (NaviSdkImpl) owner;
                try {
                    if (listener == null) {
                        Logger2.warn("NaviSdkImpl", "listener=null");
                    } else {
                        // Does the reverse of case 3: removes the listener from pendingCallbacks,
                        // then unregisters modelHandler.
                        sdk.pendingCallbacks.remove(listener);
                        service.unRegisterRouteAdasInfoListener(sdk.modelHandler);
                    }
                } catch (RemoteException e) {
                    Preconditions.handle(e);
                }
                return;
            }
            default: {
                IBinder binder = (IBinder) raw;
                // Bind succeeded: when a listener is set, it gets a SuccessResponse of type 4
                // through the manager's dispatcher.
                Logger2.warn("SdkManager", "tryBindService tryBindOnce onSuccess");
                SdkManager mgr = (SdkManager) owner;
                if (listener != null) {
                    mgr.dispatcher.dispatch(new SuccessResponse(listener, (byte) 4));
                }
                // Cleared on both success and failure, whether or not a listener was set.
                mgr.callback = null;
                return;
            }
        }
    }

    @Override
    public final void onFail(Throwable error) {
        // Each of cases 0 to 4 names the same remote call that its onSuccess branch attempts.
        switch (callbackType) {
            case 0: {
                ((NaviSdkImpl) owner).onBindUnknownException(listener, "getTrafficGuideInfo", error);
                return;
            }
            case 1: {
                ((NaviSdkImpl) owner).onBindUnknownException(listener, "getLimitCityList", error);
                return;
            }
            case 2: {
                ((NaviSdkImpl) owner).onBindUnknownException(listener, "hasAgreedUserPolicy", error);
                return;
            }
            case 3: {
                ((NaviSdkImpl) owner).onBindUnknownException(listener, "registerRouteAdasInfoListener", error);
                return;
            }
            case 4: {
                ((NaviSdkImpl) owner).onBindUnknownException(listener, "unRegisterRouteAdasInfoListener", error);
                return;
            }
            default: {
                Logger2.error("SdkManager", "tryBindService tryBindOnce onFail", error);
                SdkManager mgr = (SdkManager) owner;
                if (listener != null) {
                    // The failure reaches the listener as code 201 with a fixed message, wrapped
                    // in a ProtocolCallbackRunnable of type 8.
                    mgr.dispatcher.dispatch(
                        new ProtocolCallbackRunnable(listener, 201, "Error: link failed", (byte) 8));
                }
                mgr.callback = null;
                return;
            }
        }
    }
}
