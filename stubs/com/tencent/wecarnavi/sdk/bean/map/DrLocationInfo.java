package com.tencent.wecarnavi.sdk.bean.map;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Dead-reckoning location (NMEA text). */
public class DrLocationInfo extends ProtocolBaseModel {
    public final String nmea;

    public DrLocationInfo(String nmea) {
        super("DrLocationInfo");
        this.nmea = nmea;
    }
}
