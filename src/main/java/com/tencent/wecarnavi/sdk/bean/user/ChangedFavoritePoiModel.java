/*
 * Describes one edited favorite place: the kind of edit, the favorite category, and the place's
 * id, name, address and distance. The full constructor chains to the no-arg one first, so the base
 * class always receives the same name string before the fields are filled. Every field also has a
 * plain getter and setter.
 */
package com.tencent.wecarnavi.sdk.bean.user;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class ChangedFavoritePoiModel extends ProtocolBaseModel {

    private int editType;
    private int favoriteType;
    private String poiId;
    private String favoritePoiName;
    private String poiAddress;
    /**
     * Stored as an int; copying a double such as FavoritePoiInfo.poiDistance into it needs an
     * explicit cast, which drops the fraction, so 12.7 becomes 12.
     */
    private int poiDistance;

    public ChangedFavoritePoiModel(int editType, int favoriteType, String poiId,
            String favoritePoiName, String poiAddress, int poiDistance) {
        // Must stay the first statement; it routes through the no-arg constructor so the base
        // string is set in one place.
        this();
        this.editType = editType;
        this.favoriteType = favoriteType;
        this.poiId = poiId;
        this.favoritePoiName = favoritePoiName;
        this.poiAddress = poiAddress;
        this.poiDistance = poiDistance;
    }

    public ChangedFavoritePoiModel() {
        super("ChangedFavoritePoiModel");
    }

    public int getEditType() {
        return editType;
    }

    public String getFavoritePoiName() {
        return favoritePoiName;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public int getPoiDistance() {
        return poiDistance;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setFavoritePoiName(String favoritePoiName) {
        this.favoritePoiName = favoritePoiName;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiDistance(int poiDistance) {
        this.poiDistance = poiDistance;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }


    @Override
    public String toString() {
        // Wraps string fields in single quotes, so a null value shows as 'null' and stays distinct
        // from an empty string, which shows as ''.
        return "ChangedFavoritePoiModel{" +
                "editType=" + editType +
                ", favoriteType=" + favoriteType +
                ", poiId='" + poiId + '\'' +
                ", favoritePoiName='" + favoritePoiName + '\'' +
                ", poiAddress='" + poiAddress + '\'' +
                ", poiDistance=" + poiDistance +
                '}';
    }

}
