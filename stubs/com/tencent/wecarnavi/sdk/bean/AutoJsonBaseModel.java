package com.tencent.wecarnavi.sdk.bean;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Base of the JSON payloads that come with an auto-status change. */
public class AutoJsonBaseModel {
}
