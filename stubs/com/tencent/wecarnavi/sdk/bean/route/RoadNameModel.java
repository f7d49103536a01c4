package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Name of the road the car is on. */
public class RoadNameModel extends ProtocolBaseModel {
    public RoadNameModel() {
        super("RoadNameModel");
    }
}
