/*
 * Follows the link to the remote navigation SDK service, whose state arrives as an IBinder, or
 * null once the link is lost. On connect it wraps the binder as INaviSdkService, stores it in both
 * naviSdk and appHolder, starts a ServiceRunnable thread and fetches the map surface API. On
 * disconnect it clears those references. In both cases it then passes a Boolean connected flag on
 * to each listener in naviSdk.connectListeners.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.ISdkStateListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceStateListener implements ISdkStateListener {

    public final SdkManager manager;

    public ServiceStateListener(SdkManager sdkManager) {
        this.manager = sdkManager;
    }

    @Override // com.tencent.wecarnavi.sdk.listener.ISdkStateListener
    public final void onStateChanged(Object state) {
        // Null means disconnected; a non-null state that is not an IBinder would throw
        // ClassCastException here.
        IBinder binder = (IBinder) state;
        boolean isConnected = binder != null;
        Logger2.info("SdkManager", "tryBindService setGlobalLinkStateListener onStateChanged isConnected=" + isConnected + ", isConnected()=" + this.manager.isConnected() + ", binder=" + binder);
        if (!isConnected) {
            // Drop every reference to the lost remote service.
            NaviSdkImpl disconnectedSdk = this.manager.naviSdk;
            disconnectedSdk.attrs = null;
            Logger2.info("NaviSdkImpl", "onLinkDisconnected");
            MapSurfaceWrapper mapClient = this.manager.appHolder;
            mapClient.attrs = null;
            mapClient.surfaceApi = null;
        } else {
            INaviSdkService asInterface = NaviSdkServiceStub.asInterface(binder);
            NaviSdkImpl sdkBase = this.manager.naviSdk;
            sdkBase.attrs = asInterface;
            // The thread starts before appHolder gets the service, so the runnable cannot count on
            // appHolder being ready.
            new Thread(new ServiceRunnable(sdkBase, (byte) 28)).start();
            MapSurfaceWrapper mapClient = this.manager.appHolder;
            mapClient.attrs = asInterface;
            try {
                // If this remote call fails, the service is already set but surfaceApi keeps its
                // previous value.
                mapClient.surfaceApi = asInterface.getMapSurfaceApi();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Listeners are told only after both holders are updated, so they see the new references.
        NaviSdkImpl naviSdkImpl = this.manager.naviSdk;
        synchronized (naviSdkImpl) {
            // The CopyOnWriteArrayList iterator walks a snapshot, so a listener added during this
            // loop is not called this time.
            Iterator<ISdkStateListener> it = ((CopyOnWriteArrayList<ISdkStateListener>) naviSdkImpl.connectListeners).iterator();
            while (it.hasNext()) {
                // The same listener interface here gets a Boolean rather than an IBinder.
                it.next().onStateChanged(Boolean.valueOf(isConnected));
            }
        }
    }
}
