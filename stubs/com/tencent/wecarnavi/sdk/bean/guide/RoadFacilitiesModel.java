package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Road facilities ahead (a bit set). */
public class RoadFacilitiesModel extends ProtocolBaseModel {
    public final int facilities;

    public RoadFacilitiesModel(int facilities) {
        super("RoadFacilitiesModel");
        this.facilities = facilities;
    }
}
