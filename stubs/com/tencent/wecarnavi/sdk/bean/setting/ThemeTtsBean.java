package com.tencent.wecarnavi.sdk.bean.setting;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** One voice pack entry. */
public class ThemeTtsBean {
    public String name;
}
