package com.tencent.wecarnavi.sdk.bean.guide;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** One lane arrow: the drawable name sent by the navigation app and its resolved resource id. */
public class LaneLineItem {
    public String drawableName;
    public int drawableResId;
}
