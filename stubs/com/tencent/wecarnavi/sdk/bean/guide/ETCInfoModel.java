package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** ETC toll-gate information on the route. */
public class ETCInfoModel extends ProtocolBaseModel {
    public ETCInfoModel() {
        super("ETCInfoModel");
    }
}
