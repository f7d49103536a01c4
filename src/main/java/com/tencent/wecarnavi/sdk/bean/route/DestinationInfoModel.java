/*
 * Describes one destination for the protocol layer: its name, POI id, position, favorite and POI
 * categories, and whether it is a frequent destination along with its index and count. Its only
 * constructor passes the string "DestinationInfoModel" to ProtocolBaseModel. Every field is set
 * and read through plain accessors, and none of them checks its value.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;

public class DestinationInfoModel extends ProtocolBaseModel {
    /**
     * The FAVORITE_TYPE_* constants are the values for favoriteType; a new instance holds 0, which
     * equals FAVORITE_TYPE_NORMAL.
     */
    public static final int FAVORITE_TYPE_COMPANY = 2;
    public static final int FAVORITE_TYPE_HOME = 1;
    public static final int FAVORITE_TYPE_NORMAL = 0;
    /**
     * The POI_TYPE_* constants are the values for poiType, and POI_TYPE_PARK = 3 is defined along
     * with the three named in the field comment; a new instance holds 0, which equals
     * POI_TYPE_NONE.
     */
    public static final int POI_TYPE_CHARGE_STATION = 2;
    public static final int POI_TYPE_GAS_STATION = 1;
    public static final int POI_TYPE_NONE = 0;
    public static final int POI_TYPE_PARK = 3;
    /** 收藏夹目的地类型。 0 普通目的地，1 家， 2 公司 */
    private int favoriteType;
    /** 目的地序列索引ID */
    private int frequencyIndex = -1;
    /** 历史目的地点个数 */
    private int frequentPoiCnt;
    /** 是否是历史目的地。 */
    private boolean isFrequentPoi;
    /** 目的地名称 */
    private String name;
    /** 目的地 poi id 。 */
    private String poiId;
    /** POI_TYPE_NONE 无，POI_TYPE_GAS_STATION 加油站，POI_TYPE_CHARGE_STATION 充电站。 */
    private int poiType;
    /** 目的地的地理位置信息 */
    private GeoCoordinate pos;

    public DestinationInfoModel() {
        super("DestinationInfoModel");
    }

    public int getFavoriteType() {
        return this.favoriteType;
    }

    /**
     * Returns -1 until setFrequencyIndex is called, so an unset index reads as -1 rather than 0.
     */
    public int getFrequencyIndex() {
        return this.frequencyIndex;
    }

    public int getFrequentPoiCnt() {
        return this.frequentPoiCnt;
    }

    public String getName() {
        return this.name;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public int getPoiType() {
        return this.poiType;
    }

    public GeoCoordinate getPos() {
        return this.pos;
    }

    /**
     * The boolean getter and setFrequentPoi both act on the isFrequentPoi field, which defaults to
     * false.
     */
    public boolean isFrequentPoi() {
        return this.isFrequentPoi;
    }

    public void setFavoriteType(int value) {
        this.favoriteType = value;
    }

    public void setFrequencyIndex(int value) {
        this.frequencyIndex = value;
    }

    public void setFrequentPoi(boolean value) {
        this.isFrequentPoi = value;
    }

    public void setFrequentPoiCnt(int value) {
        this.frequentPoiCnt = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPoiId(String value) {
        this.poiId = value;
    }

    public void setPoiType(int value) {
        this.poiType = value;
    }

    public void setPos(GeoCoordinate value) {
        this.pos = value;
    }
}
