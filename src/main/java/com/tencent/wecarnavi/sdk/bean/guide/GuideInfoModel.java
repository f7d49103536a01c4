/*
 * Holds one snapshot of turn-by-turn guidance: the next and the close intersection, remaining
 * distance and time, speed limit, road, lane-light and tunnel figures, and road-change hints.
 * fillData runs after the fields are set and turns the two intersection type codes into drawable
 * resource ids through AppConfig2. It only fills ids that are still 0.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import android.content.Context;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import unnamed.AppConfig2;

/**
 * 导航诱导信息
 */
public class GuideInfoModel extends ProtocolBaseModel {
    public int nextIntersectionType;
    public int nextSpecIntersectionType;
    public String nextIntersectionRoadName;
    public int nextIntersectionRemainDistance;
    public int closeIntersectionType;
    public String closeIntersectionNextRoadName;
    public int closeIntersectionLength;
    public int totalRemainDistance;
    public int remainSeconds;
    public int limitSpeedKmph;
    public String roadName;
    public int remainLightCount;
    public int roadClass;
    /**
     * This is -1 rather than 0 because the constructor sets it, since 0 is a real angle.
     */
    public int roundaboutExitAngle;    // 默认 -1
    public int segmentIndex;
    public int connectionLength;
    public int tunnelLength;
    public int hintType;               // 提示类型
    public int newRemainDistance;
    public int newSpType;
    public String newRoadName;         // 新的路名
    public String poiName;

    // 为 0 时由 fillData 根据路口类型拼出的 drawable 名字查找资源 id
    public int nextIntersectionTypeDrawableId;
    /**
     * This follows the same lookup rule as nextIntersectionTypeDrawableId, keyed on
     * closeIntersectionType.
     */
    public int closeIntersectionTypeDrawableId;

    public GuideInfoModel() {
        super("GuideInfoModel");

        // Java zeroes int fields, so only roadClass and roundaboutExitAngle get the -1 "unset"
        // value. Every other numeric field stays 0.
        roadClass = -1;
        roundaboutExitAngle = -1;
    }


    /**
     * Resolves icons in place on the given model. A null model is ignored.
     */
    public static void fillData(Context context,  GuideInfoModel model){
        if(model == null){
            return;
        }

        if(model.nextIntersectionTypeDrawableId == 0){
            // The name is the fixed prefix plus the type code. For example, type 3 gives
            // "ic_navi_aarow_map_ic_route_guide_turn_3". If the lookup returns 0, the next
            // fillData call tries again.
            model.nextIntersectionTypeDrawableId = AppConfig2.getDrawableResId(context, "ic_navi_aarow_map_ic_route_guide_turn_" + model.nextIntersectionType);
        }

        // This is checked on its own, so a preset close-intersection id is kept even when the
        // next-intersection id had to be looked up.
        if(model.closeIntersectionTypeDrawableId == 0){
            model.closeIntersectionTypeDrawableId = AppConfig2.getDrawableResId(context, "ic_navi_aarow_map_ic_route_guide_turn_" + model.closeIntersectionType);
        }



    }



    @Override
    public String toString() {
        // The two drawable ids are not printed.
        return "NaviGuideInfo{" +
                "nextIntersectionType=" + nextIntersectionType +
                ",nextSpecIntersectionType=" + nextSpecIntersectionType +
                ", nextIntersectionRoadName='" + nextIntersectionRoadName + '\'' +
                ", nextIntersectionRemainDistance=" + nextIntersectionRemainDistance +
                ", closeIntersectionType=" + closeIntersectionType +
                ", closeIntersectionNextRoadName='" + closeIntersectionNextRoadName + '\'' +
                ", closeIntersectionLength=" + closeIntersectionLength +
                ", totalRemainDistance=" + totalRemainDistance +
                ", remainSeconds=" + remainSeconds +
                ", limitSpeedKmph=" + limitSpeedKmph +
                ", roadName=" + roadName +
                ", remainLightCount=" + remainLightCount +
                ", roadClass=" + roadClass +
                ", roundaboutExitAngle=" + roundaboutExitAngle +
                ", segmentIndex=" + segmentIndex +
                ", connectionLength=" + connectionLength +
                ", tunnelLength=" + tunnelLength +
                ", hintType=" + hintType +
                ", newRemainDistance=" + newRemainDistance +
                ", newSpType=" + newSpType +
                ", newRoadName=" + newRoadName +
                ", poiName=" + poiName +
                '}';
    }
}
