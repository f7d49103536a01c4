package com.tencent.wecarnavi.sdk.listener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** App-side listener of a map surface: the id the navigation app gave it, or a failure (id -1). */
public interface OnMapSurfaceListener {
    void onSurfaceResult(long surfaceId);
}
