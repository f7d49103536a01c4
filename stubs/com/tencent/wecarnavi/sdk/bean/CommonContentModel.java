package com.tencent.wecarnavi.sdk.bean;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Keeps an auto-status payload as raw JSON. */
public class CommonContentModel extends AutoJsonBaseModel {
    public final String content;

    public CommonContentModel(String content) {
        this.content = content;
    }
}
