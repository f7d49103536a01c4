package com.tencent.wecarnavi.sdk.listener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** A state of the SDK changed (link binder, connected flag, district...). */
public interface ISdkStateListener {
    void onStateChanged(Object state);
}
