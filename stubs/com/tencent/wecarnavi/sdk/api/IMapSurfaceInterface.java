/*
 * Declares calls for rendering a map into a Surface: createSurface and updateSurface hand over the
 * Surface, getSurfaceIdByType gives a long id for a surface type, and most other calls act on a
 * surface by that id.
 */
package com.tencent.wecarnavi.sdk.api;

import android.view.MotionEvent;
import android.view.Surface;
import com.tencent.wecarnavi.sdk.listener.OnMapSurfaceListener;
import com.tencent.wecarnavi.sdk.listener.OnMapTaskMonitorListener;
import com.tencent.wecarnavi.sdk.listener.OnStyleModeChangedListener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves). */

/** The SDK's map-surface API: map rendering into a launcher surface (MapSurfaceWrapper implements it). */
public interface IMapSurfaceInterface {
    void addStyleModeChangedListener(long surfaceId, OnStyleModeChangedListener listener);

    boolean createSurface(Surface surface, int surfaceType, int param3, int param4, int param5, OnMapSurfaceListener listener);

    boolean forceRender(long surfaceId);

    boolean getFollowMode(long surfaceId);

    int getMapMode(long surfaceId);

    int getScaleLevel(long surfaceId);

    int getStyleMode(long surfaceId);

    long getSurfaceIdByType(int surfaceType);

    boolean isDisplayingArMap(int mapType);

    boolean isDisplayingMap(int mapType);

    boolean isRunning(long surfaceId);

    boolean isValid();

    boolean onPause(long surfaceId);

    boolean onResume(long surfaceId);

    boolean onTouchEvent(long surfaceId, MotionEvent event);

    void removeStyleModeChangedListener(long surfaceId, OnStyleModeChangedListener listener);

    boolean removedSurface(long surfaceId);

    void setCenterOffset(long surfaceId, float offsetX, float offsetY);

    boolean setFollowMode(long surfaceId, boolean enable);

    boolean setJunctionMapEnable(long surfaceId, boolean enable);

    boolean setJunctionMapParam(long surfaceId, int param2, int param3, int param4, int param5, int param6);

    boolean setScaleLevel(long surfaceId, int scaleLevel);

    boolean setStyleMode(long surfaceId, int styleMode);

    boolean showARMap(int mapType, boolean visible);

    void startMapMonitorTask(long surfaceId, int taskType, OnMapTaskMonitorListener listener);

    boolean updateSurface(long surfaceId, Surface surface, int surfaceType, int param4, OnMapSurfaceListener listener);

    boolean zoomMapIn(long surfaceId);

    boolean zoomMapOut(long surfaceId);
}
