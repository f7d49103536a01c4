/*
 * Adapts the navigation SDK's map-surface interface onto a remote IMapSurfaceApi binder held in
 * surfaceApi. Every interface method except getSurfaceIdByType first calls isServiceBound. If no
 * binder is set, the method returns a fixed fallback (false, 0 or -1, or nothing for void methods)
 * without contacting the service. It returns the same fallback when the remote call throws
 * RemoteException. Caller listeners are wrapped in stub objects before being passed across.
 * surfaceIds keeps a local map from surface type to surface id, which getSurfaceIdByType reads and
 * removedSurface prunes. No method here adds to it, while createSurface hands this wrapper to its
 * listener stub.
 */
package unnamed;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

import com.tencent.wecarnavi.sdk.IMapSurfaceApi;
import com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface;
import com.tencent.wecarnavi.sdk.listener.OnMapSurfaceListener;
import com.tencent.wecarnavi.sdk.listener.OnMapTaskMonitorListener;
import com.tencent.wecarnavi.sdk.listener.OnStyleModeChangedListener;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;

public final class MapSurfaceWrapper extends NaviSdkInterfaceBase implements IMapSurfaceInterface {
    /**
     * Keys are boxed surface types and values are Long surface ids. As a ConcurrentHashMap, its
     * iterators do not throw ConcurrentModificationException, so removedSurface can remove entries
     * while other threads write.
     */
    public volatile ConcurrentHashMap surfaceIds = new ConcurrentHashMap();
    /**
     * Stays null until a binder is assigned; volatile makes that assignment visible to every
     * thread that calls the methods below.
     */
    public volatile IMapSurfaceApi surfaceApi;

    public MapSurfaceWrapper(SdkManager sdkManager) {
        super(sdkManager);
    }

    /**
     * Checks only that a binder reference is present. A remote process that has since died shows
     * up later as a RemoteException (DeadObjectException) in the caller.
     */
    public boolean isServiceBound() {
        return surfaceApi != null;
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public void addStyleModeChangedListener(long surfaceId, OnStyleModeChangedListener listener) {
        // When unbound, the call is silently ignored: the listener is never registered and the
        // caller is not told.
        if (!isServiceBound()) return;
        try {
            this.surfaceApi.addStyleModeChangedListener(surfaceId, new StyleModeListenerStub(listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stub receives this wrapper and param4 as well as the caller's listener. Returns false
     * when unbound or when the remote call fails, and otherwise the service's own result.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean createSurface(Surface surface, int surfaceType, int param3, int param4, int param5, OnMapSurfaceListener listener) {
        if (!isServiceBound()) return false;
        try {
            SurfaceCreateListenerStub stub = new SurfaceCreateListenerStub(this, param4, listener);
            return this.surfaceApi.createSurface(surface, surfaceType, param3, param4, param5, stub);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the service to render the given surface; returns false when unbound or on remote
     * failure.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean forceRender(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.forceRender(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean getFollowMode(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.getFollowMode(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public int getMapMode(long surfaceId) {
        // The fallback here is 0, unlike the -1 used by getScaleLevel and getStyleMode.
        if (!isServiceBound()) return 0;
        try {
            return this.surfaceApi.getMapMode(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public int getScaleLevel(long surfaceId) {
        // Returns -1 both when unbound and when the remote call fails.
        if (!isServiceBound()) return -1;
        try {
            return this.surfaceApi.getScaleLevel(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public int getStyleMode(long surfaceId) {
        if (!isServiceBound()) return -1;
        try {
            return this.surfaceApi.getStyleMode(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Answered from the local map only, so it works while unbound. The int argument is boxed to
     * Integer for get, so a match needs Integer keys. An absent type yields -1, and a found Long
     * is unboxed on return.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public long getSurfaceIdByType(int surfaceType) {
        Long surfaceId = (Long) this.surfaceIds.get(surfaceType);
        return surfaceId == null ? -1L : surfaceId;
    }

    /**
     * Keyed by map type rather than surface id, as are isDisplayingMap and showARMap.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean isDisplayingArMap(int mapType) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.isDisplayingArMap(mapType);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean isDisplayingMap(int mapType) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.isDisplayingMap(mapType);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean isRunning(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.isRunning(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike most calls here, takes no surface id; returns false when unbound.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean isValid() {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.isValid();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Pause and resume are forwarded per surface id; each returns false when unbound or on remote
     * failure.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean onPause(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.onPause(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean onResume(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.onResume(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passes the MotionEvent across to the service for the given surface; returns false when
     * unbound or on remote failure.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean onTouchEvent(long surfaceId, MotionEvent event) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.onTouchEvent(surfaceId, event);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public void removeStyleModeChangedListener(long surfaceId, OnStyleModeChangedListener listener) {
        // For this call, a new StyleModeListenerStub2 wraps the listener, a different stub class
        // from the one built in addStyleModeChangedListener.
        if (!isServiceBound()) return;
        try {
            this.surfaceApi.removeStyleModeChangedListener(surfaceId, new StyleModeListenerStub2(listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean removedSurface(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            // Local entries for the id are dropped before the remote call, so they stay dropped
            // even when that call throws. Every type mapped to the id is removed: with {1→5, 2→5,
            // 3→7} and id 5, the map ends as {3→7}. The long id is boxed to Long, matching the
            // stored values.
            if (this.surfaceIds.containsValue(surfaceId)) {
                Iterator<Long> it = this.surfaceIds.values().iterator();
                while (it.hasNext()) {
                    if (it.next().longValue() == surfaceId) it.remove();
                }
            }
            return this.surfaceApi.removedSurface(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A void call, so a failure is only printed and never reported to the caller.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public void setCenterOffset(long surfaceId, float offsetX, float offsetY) {
        if (!isServiceBound()) return;
        try {
            this.surfaceApi.setCenterOffset(surfaceId, offsetX, offsetY);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean setFollowMode(long surfaceId, boolean enable) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.setFollowMode(surfaceId, enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean setJunctionMapEnable(long surfaceId, boolean enable) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.setJunctionMapEnable(surfaceId, enable);
        } catch (RemoteException e) {
            // This method and setJunctionMapParam log a warning through Logger2 on failure instead
            // of printing the stack trace.
            Logger2.warn("MapSurfaceSdkImpl", "setJunctionMapEnable exception " + e);
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean setJunctionMapParam(long surfaceId, int param2, int param3, int param4, int param5, int param6) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.setJunctionMapParam(surfaceId, param2, param3, param4, param5, param6);
        } catch (RemoteException e) {
            Logger2.warn("MapSurfaceSdkImpl", "setJunctionMapEnable exception " + e);
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean setScaleLevel(long surfaceId, int scaleLevel) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.setScaleLevel(surfaceId, scaleLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean setStyleMode(long surfaceId, int styleMode) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.setStyleMode(surfaceId, styleMode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean showARMap(int mapType, boolean visible) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.showARMap(mapType, visible);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public void startMapMonitorTask(long surfaceId, int taskType, OnMapTaskMonitorListener listener) {
        if (!isServiceBound()) return;
        try {
            MapTaskMonitorStub stub = new MapTaskMonitorStub(listener);
            this.surfaceApi.startMapMonitorTask(surfaceId, taskType, stub);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean updateSurface(long surfaceId, Surface surface, int surfaceType, int param4, OnMapSurfaceListener listener) {
        if (!isServiceBound()) return false;
        try {
            SurfaceUpdateListenerStub stub = new SurfaceUpdateListenerStub(listener);
            return this.surfaceApi.updateSurface(surfaceId, surface, surfaceType, param4, stub);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each zoom call returns the service's result, or false when unbound or on remote failure.
     */
    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean zoomMapIn(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.zoomMapIn(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.tencent.wecarnavi.sdk.api.IMapSurfaceInterface
    public boolean zoomMapOut(long surfaceId) {
        if (!isServiceBound()) return false;
        try {
            return this.surfaceApi.zoomMapOut(surfaceId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
