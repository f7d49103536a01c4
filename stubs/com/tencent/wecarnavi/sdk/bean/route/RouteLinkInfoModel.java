package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Links of the current route. */
public class RouteLinkInfoModel extends ProtocolBaseModel {
    public RouteLinkInfoModel() {
        super("RouteLinkInfoModel");
    }
}
