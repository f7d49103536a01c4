package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Highway entrance and exit ahead. */
public class EntranceAndExitModel extends ProtocolBaseModel {
    public EntranceAndExitModel() {
        super("EntranceAndExitModel");
    }
}
