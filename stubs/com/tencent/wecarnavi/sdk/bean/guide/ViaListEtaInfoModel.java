package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Arrival times at the via points. */
public class ViaListEtaInfoModel extends ProtocolBaseModel {
    public ViaListEtaInfoModel() {
        super("ViaListEtaInfoModel");
    }
}
