/*
 * Holds the real-time traffic progress figures for guidance as four public ints. These are the
 * trip's remaining distance and seconds, the current traffic segment's index, and the distance
 * left in that segment. Both constructors hand the model's name to ProtocolBaseModel.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * 导航诱导信息 - 实时交通
 */
public class TrafficGuideInfoModel extends ProtocolBaseModel {
    /**
     * 全程剩余距离
     */
    public int totalRemainDistance;
    /**
     * 全程剩余时间，unit: 秒
     */
    public int totalRemainSeconds;
    /**
     * 交通路段索引
     */
    public int trafficSegmentIndex;
    /**
     * 交通路段剩余距离
     */
    public int trafficSegmentRemainDistance;

    /**
     * This constructor passes the type name "TrafficGuideInfoModel" to the base model,
     * as the other constructor does.
     */
    public TrafficGuideInfoModel(int totalRemainDistance, int totalRemainSeconds, int trafficSegmentIndex, int trafficSegmentRemainDistance) {
        super("TrafficGuideInfoModel");
        this.totalRemainDistance = totalRemainDistance;
        this.totalRemainSeconds = totalRemainSeconds;
        this.trafficSegmentIndex = trafficSegmentIndex;
        this.trafficSegmentRemainDistance = trafficSegmentRemainDistance;
    }

    /**
     * Leaves all four figures at 0. Because the fields are public, callers can fill them after
     * construction instead of using the four-argument form.
     */
    public TrafficGuideInfoModel() {
        super("TrafficGuideInfoModel");
    }

    @Override
    public String toString() {
        // Each value follows its field name after a space rather than an equals sign.
        return "TrafficGuideInfoModel {" +
                ", totalRemainDistance " + totalRemainDistance +
                ", totalRemainSeconds " + totalRemainSeconds +
                ", trafficSegmentIndex " + trafficSegmentIndex +
                ", trafficSegmentRemainDistance " + trafficSegmentRemainDistance +
                "}";
    }
}
