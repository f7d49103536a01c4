package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** The car left the route (re-routing). */
public class YawEventModel extends ProtocolBaseModel {
    public YawEventModel() {
        super("YawEventModel");
    }
}
