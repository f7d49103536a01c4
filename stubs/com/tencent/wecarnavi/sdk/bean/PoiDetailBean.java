package com.tencent.wecarnavi.sdk.bean;


/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Details of the POI shown in the navigation app. */
public class PoiDetailBean extends ProtocolBaseModel {
    public PoiDetailBean() {
        super("PoiDetailBean");
    }
}
