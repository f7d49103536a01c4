package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Public-transport or lane line information. */
public class LineInfoModel extends ProtocolBaseModel {
    public LineInfoModel() {
        super("LineInfoModel");
    }
}
