/*
 * Records one congestion stretch on the route: its length, expected pass time, type code and
 * distance. The fields are public and also have getters and setters, and toString turns the type
 * into a Chinese label.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class NaviCongestionInfo {
    /** 拥堵长度(米) */
    public int congestionLength;
    /** 拥堵类型：3 拥堵，其他为严重拥堵 */
    public int congestionType;
    /** 距离（米） */
    public int distOnRoute;
    /** 预计通过时间(秒) */
    public int passTime;

    /**
     * Arguments come as length, pass time, type, distance, which is not the field order; new
     * NaviCongestionInfo(500, 120, 3, 2000) gives 500 m of congestion, passed in 120 s, with
     * distOnRoute 2000.
     */
    public NaviCongestionInfo(int conLength, int passTime, int conType, int distance) {
        this.congestionLength = conLength;
        this.passTime = passTime;
        this.congestionType = conType;
        this.distOnRoute = distance;
    }

    public NaviCongestionInfo() {
    }

    public int getCongestionLength() {
        return this.congestionLength;
    }

    public int getCongestionType() {
        return this.congestionType;
    }

    public int getDistOnRoute() {
        return this.distOnRoute;
    }

    public int getPassTime() {
        return this.passTime;
    }

    public void setCongestionLength(int value) {
        this.congestionLength = value;
    }

    public void setCongestionType(int value) {
        this.congestionType = value;
    }

    public void setDistOnRoute(int value) {
        this.distOnRoute = value;
    }

    public void setPassTime(int value) {
        this.passTime = value;
    }

    /**
     * Only type 3 prints as 拥堵; every other value, 0 included, prints as 严重拥堵.
     */
    public String toString() {
        return "NaviCongestionInfo{拥堵长度(米)=" + this.congestionLength + ", 预计通过时间(秒)=" + this.passTime + ", 距离(米)=" + this.distOnRoute + ", 拥堵状态=" + ((this.congestionType == 3) ? "拥堵" : "严重拥堵") + '}';
    }
}
