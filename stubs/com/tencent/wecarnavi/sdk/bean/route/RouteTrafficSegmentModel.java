package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Traffic state of the route's segments. */
public class RouteTrafficSegmentModel extends ProtocolBaseModel {
    public RouteTrafficSegmentModel() {
        super("RouteTrafficSegmentModel");
    }
}
