package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** An event on the route (closure, incident). */
public class RouteEventModel extends ProtocolBaseModel {
    public RouteEventModel() {
        super("RouteEventModel");
    }
}
