package com.tencent.wecarnavi.sdk.bean.map;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/**
 * Status codes the navigation app reports through onAutoStatusChanged. Only the statuses the
 * launcher reacts to; the codes are stand-in values.
 */
public enum SdkAutoStatus {
    APP_START(1),
    APP_EXIT(2),
    SEARCH_RESULT_SHOW(44),
    SEARCH_RESULT_HIDE(45),
    ROUTE_RESULT_SHOW(46),
    ROUTE_RESULT_HIDE(47),
    COMMON_CONTENT(71),
    LOCATION_STATUS(72),
    MULTI_LIGHT_COUNTDOWN(73);

    public final int value;

    SdkAutoStatus(int value) {
        this.value = value;
    }

    /** The status of that code, or null. */
    public static SdkAutoStatus findByValue(int value) {
        for (SdkAutoStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
