package com.tencent.wecarnavi.sdk.bean.setting;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** A mode value reported in the navigation state. */
public class SkinModeModel {
    public int mode;
}
