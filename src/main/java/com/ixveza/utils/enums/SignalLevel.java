/*
 * Holds four drawable ids for each signal strength step: mobile and Wi-Fi icons, each in a light
 * and a dark variant. NONE carries 0 in all four, a value Android never assigns as a resource id.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

public enum SignalLevel {
    //未连接
    NONE(0, 0, 0, 0),

    //差
    WEAK(R.drawable.icon_mobile1, R.drawable.icon_mobile_night1, R.drawable.icon_wifi1, R.drawable.icon_wifi_night1),

    //弱
    FAIR(R.drawable.icon_mobile2, R.drawable.icon_mobile_night2, R.drawable.icon_wifi2, R.drawable.icon_wifi_night2),

    //中
    GOOD(R.drawable.icon_mobile3, R.drawable.icon_mobile_night3, R.drawable.icon_wifi3, R.drawable.icon_wifi_night3),

    //强
    STRONG(R.drawable.icon_mobile4, R.drawable.icon_mobile_night4, R.drawable.icon_wifi4, R.drawable.icon_wifi_night4),

    //极强
    EXCELLENT(R.drawable.icon_mobile5, R.drawable.icon_mobile_night5, R.drawable.icon_wifi5, R.drawable.icon_wifi_night5);

    //wifi亮色图标
    private final int wifiIcon;

    //移动网络亮色图标
    private final int mobileIcon;

    //wifi暗色图标
    private final int wifiIconDark;

    //移动网络暗色图标
    private final int mobileIconDark;

    /**
     * Arguments come mobile first, then Wi-Fi, each light before dark, which differs from the
     * field order; the constants above follow this parameter order.
     */
    SignalLevel(int mobileIcon, int mobileIconDark, int wifiIcon, int wifiIconDark) {
        this.wifiIcon = wifiIcon;
        this.mobileIcon = mobileIcon;
        this.wifiIconDark = wifiIconDark;
        this.mobileIconDark = mobileIconDark;
    }

    public int getMobileIcon() {
        return mobileIcon;
    }

    public int getMobileIconDark() {
        return mobileIconDark;
    }

    public int getWifiIcon() {
        return wifiIcon;
    }

    public int getWifiIconDark() {
        return wifiIconDark;
    }
}
