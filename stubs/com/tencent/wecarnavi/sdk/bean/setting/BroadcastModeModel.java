package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** The voice broadcast mode was changed in the navigation app. */
public class BroadcastModeModel extends ProtocolBaseModel {
    public BroadcastModeModel() {
        super("BroadcastModeModel");
    }
}
