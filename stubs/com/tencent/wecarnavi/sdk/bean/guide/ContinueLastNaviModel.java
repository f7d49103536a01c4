package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** The navigation app offers to continue the last guidance. */
public class ContinueLastNaviModel extends ProtocolBaseModel {
    public ContinueLastNaviModel() {
        super("ContinueLastNaviModel");
    }
}
