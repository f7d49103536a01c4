package com.tencent.wecarnavi.sdk.bean.search;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** District (province, city) the car is in. */
public class DistrictInfoModel extends ProtocolBaseModel {
    public DistrictInfoModel() {
        super("DistrictInfoModel");
    }
}
