/*
 * Holds the lane-line items shown during guidance. initData fills each item's drawable resource id
 * from its drawable name through AppConfig2, and only does so for items whose id is still 0.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import android.content.Context;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.List;

import unnamed.AppConfig2;

/**
 * 导航-车道线信息
 */
public class LaneLineInfoModel extends ProtocolBaseModel {

    public List<LaneLineItem> list;

    public LaneLineInfoModel() {
        super("LaneLineInfoModel");
    }

    /**
     * Goes through this() first so the model's name reaches ProtocolBaseModel before the list is
     * stored.
     */
    public LaneLineInfoModel(List<LaneLineItem> list) {
        this();
        this.list = list;
    }


    /**
     * Fills icons in place. A null model or a null list leaves nothing to do.
     */
    public static void initData(Context context, LaneLineInfoModel laneLineInfoModel) {
        if (laneLineInfoModel == null) {
            return;
        }

        if (laneLineInfoModel.list != null) {
            for (LaneLineItem laneLineItem : laneLineInfoModel.list) {
                // An id that is already non-zero is kept. An item whose lookup gives 0 is looked
                // up again on the next call.
                if (laneLineItem.drawableResId == 0) {
                    laneLineItem.drawableResId = AppConfig2.getDrawableResId(context, laneLineItem.drawableName);
                }
            }
        }


    }


}
