/*
 * Describes one highway exit: an id, its name, its lat/lng position and a distance. It is built
 * either empty or all at once through the five-argument constructor, which chains to the no-arg
 * one so the model's name reaches ProtocolBaseModel.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * 高速出口信息
 */
public class HighwayExitInfoModel extends ProtocolBaseModel {

    public int id;
    public double lat;
    public double lng;
    /**
     * 距离
     */
    public double distance;
    public String nameInfo;

    /**
     * The parameter order is id, nameInfo, lat, lng, distance, so the name comes second even
     * though it is the last field declared.
     */
    public HighwayExitInfoModel(int id, String nameInfo, double lat, double lng, double distance) {
        this();
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.nameInfo = nameInfo;
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "HighwayExitInfo{" +
                " 出口id=" + id +
                ", lat=" + lat +
                ", lng=" + lng +
                ", 距离=" + distance +
                ", 名称='" + nameInfo + '\'' +
                '}';
    }

    public HighwayExitInfoModel() {
        super("HighwayExitInfoModel");
    }
}
