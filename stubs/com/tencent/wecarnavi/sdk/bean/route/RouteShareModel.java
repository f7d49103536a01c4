package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Result of a route share. */
public class RouteShareModel extends ProtocolBaseModel {
    public RouteShareModel() {
        super("RouteShareModel");
    }
}
