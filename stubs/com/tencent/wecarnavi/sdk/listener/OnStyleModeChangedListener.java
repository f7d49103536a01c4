package com.tencent.wecarnavi.sdk.listener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Day/night style of the map changed. */
public interface OnStyleModeChangedListener {
    void onStyleModeChanged(int mode);
}
