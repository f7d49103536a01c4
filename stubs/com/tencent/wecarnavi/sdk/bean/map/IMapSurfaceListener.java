package com.tencent.wecarnavi.sdk.bean.map;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Surface events of a map surface (passed to IMapSurfaceApi); transaction 1 carries the surface id. */
public interface IMapSurfaceListener extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener";

    void onSurfaceResult(long surfaceId);
}
