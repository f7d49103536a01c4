package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Interval speed-limit zone. */
public class SpeedLimitZoneInfoModel extends ProtocolBaseModel {
    public SpeedLimitZoneInfoModel() {
        super("SpeedLimitZoneInfoModel");
    }
}
