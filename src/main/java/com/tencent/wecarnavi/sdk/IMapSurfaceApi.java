/*
 * Remote interface for drawing the map into a client-supplied android.view.Surface and driving it:
 * lifecycle, touch forwarding, zoom and scale, follow and style modes, junction maps and AR
 * display. Most calls address a surface by a long surfaceId, but the display queries and showARMap
 * use an int displayId instead, and isValid takes neither. Each method declares RemoteException,
 * so callers must handle a failed Binder call.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener;
import com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener;

public interface IMapSurfaceApi extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IMapSurfaceApi";

    /**
     * Returns only a boolean for success; it does not hand back the long surfaceId that the other
     * methods require.
     */
    boolean createSurface(android.view.Surface surface, int x, int y, int width, int height, IMapSurfaceListener listener) throws android.os.RemoteException;

    boolean removedSurface(long surfaceId) throws android.os.RemoteException;

    boolean onPause(long surfaceId) throws android.os.RemoteException;

    boolean onResume(long surfaceId) throws android.os.RemoteException;

    boolean forceRender(long surfaceId) throws android.os.RemoteException;

    /**
     * Takes a replacement Surface, a size and a listener, but no x or y position, unlike
     * createSurface.
     */
    boolean updateSurface(long surfaceId, android.view.Surface surface, int width, int height, IMapSurfaceListener listener) throws android.os.RemoteException;

    boolean onTouchEvent(long surfaceId, android.view.MotionEvent event) throws android.os.RemoteException;

    boolean zoomMapIn(long surfaceId) throws android.os.RemoteException;

    boolean zoomMapOut(long surfaceId) throws android.os.RemoteException;

    boolean setScaleLevel(long surfaceId, int scaleLevel) throws android.os.RemoteException;

    boolean setFollowMode(long surfaceId, boolean follow) throws android.os.RemoteException;

    boolean getFollowMode(long surfaceId) throws android.os.RemoteException;

    int getMapMode(long surfaceId) throws android.os.RemoteException;

    int getScaleLevel(long surfaceId) throws android.os.RemoteException;

    boolean isValid() throws android.os.RemoteException;

    boolean isRunning(long surfaceId) throws android.os.RemoteException;

    /**
     * Declared void, so any result reaches the caller only through the listener; the unit of
     * interval is not fixed by this interface.
     */
    void startMapMonitorTask(long surfaceId, int interval, IMapSurfaceMonitorListener listener) throws android.os.RemoteException;

    boolean isDisplayingMap(int displayId) throws android.os.RemoteException;

    boolean isDisplayingArMap(int displayId) throws android.os.RemoteException;

    boolean showARMap(int displayId, boolean show) throws android.os.RemoteException;

    int getStyleMode(long surfaceId) throws android.os.RemoteException;

    boolean setStyleMode(long surfaceId, int styleMode) throws android.os.RemoteException;

    /**
     * Listeners are added per surfaceId; pass the same surfaceId and listener to
     * removeStyleModeChangedListener to undo the registration.
     */
    void addStyleModeChangedListener(long surfaceId, IStyleModeChangedListener listener) throws android.os.RemoteException;

    void removeStyleModeChangedListener(long surfaceId, IStyleModeChangedListener listener) throws android.os.RemoteException;

    void setCenterOffset(long surfaceId, float offsetX, float offsetY) throws android.os.RemoteException;

    boolean setJunctionMapEnable(long surfaceId, boolean enable) throws android.os.RemoteException;

    boolean setJunctionMapParam(long surfaceId, int left, int top, int width, int height, int mode) throws android.os.RemoteException;
}
