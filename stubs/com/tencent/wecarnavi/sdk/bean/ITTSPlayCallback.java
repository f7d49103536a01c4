package com.tencent.wecarnavi.sdk.bean;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Binder callback handed to INaviSdkService. */
public interface ITTSPlayCallback extends android.os.IInterface {
}
