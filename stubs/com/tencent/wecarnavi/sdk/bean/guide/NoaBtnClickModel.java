package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** The navigation-on-autopilot button was pressed. */
public class NoaBtnClickModel extends ProtocolBaseModel {
    public NoaBtnClickModel() {
        super("NoaBtnClickModel");
    }
}
