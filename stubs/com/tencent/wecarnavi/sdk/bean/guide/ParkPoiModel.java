package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Parking places near the destination. */
public class ParkPoiModel extends ProtocolBaseModel {
    private java.util.List poiInfoList;

    public ParkPoiModel() {
        super("ParkPoiModel");
    }

    public java.util.List getPoiInfoList() {
        return poiInfoList;
    }

    public void setPoiInfoList(java.util.List poiInfoList) {
        this.poiInfoList = poiInfoList;
    }
}
