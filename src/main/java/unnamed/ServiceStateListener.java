package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.ISdkStateListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pushes link changes from the remote navigation service into the SdkManager's holders, then
 * forwards a Boolean connected flag to the registered connect listeners.
 */
public final class ServiceStateListener implements ISdkStateListener {

    public final SdkManager manager;

    public ServiceStateListener(SdkManager sdkManager) {
        this.manager = sdkManager;
    }

    @Override // com.tencent.wecarnavi.sdk.listener.ISdkStateListener
    public final void onStateChanged(Object state) {
        // The state is a binder; null means the link was lost.
        IBinder binder = (IBinder) state;
        boolean isConnected = binder != null;
        Logger2.info("SdkManager", "tryBindService setGlobalLinkStateListener onStateChanged isConnected=" + isConnected + ", isConnected()=" + this.manager.isConnected() + ", binder=" + binder);
        if (!isConnected) {
            // Drop every reference to the lost remote service.
            NaviSdkImpl disconnectedSdk = this.manager.naviSdkImpl;
            disconnectedSdk.sdkService = null;
            Logger2.info("NaviSdkImpl", "onLinkDisconnected");
            disconnectedSdk.cachedApi = null;
            disconnectedSdk.cachedSession = null;
            disconnectedSdk.cachedCallback = null;
            MapSurfaceClient mapClient = this.manager.appHolder;
            mapClient.sdkService = null;
            mapClient.mapSurfaceApi = null;
        } else {
            INaviSdkService asInterface = NaviSdkServiceStub.asInterface(binder);
            NaviSdkBase sdkBase = this.manager.naviSdkImpl;
            sdkBase.sdkService = asInterface;
            new Thread(new BackgroundTask(sdkBase, (byte) 28)).start();
            MapSurfaceClient mapClient = this.manager.appHolder;
            mapClient.sdkService = asInterface;
            try {
                // If this remote call fails, sdkService is already set but mapSurfaceApi keeps its
                // previous value.
                mapClient.mapSurfaceApi = asInterface.getMapSurfaceApi();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Listeners run after the holders are updated, so they see the new service. The
        // copy-on-write iterator walks a snapshot, so listeners added or removed during dispatch
        // do not disturb it.
        NaviSdkImpl naviSdkImpl = this.manager.naviSdkImpl;
        synchronized (naviSdkImpl) {
            Iterator<ISdkStateListener> it = ((CopyOnWriteArrayList<ISdkStateListener>) naviSdkImpl.connectListeners).iterator();
            while (it.hasNext()) {
                it.next().onStateChanged(Boolean.valueOf(isConnected));
            }
        }
    }
}
