/*
 * Holds one saved favorite place: its category, id, name, address, distance and coordinates. The
 * category is given at construction, and the other fields are filled later. The descriptive fields
 * can be filled through setters or by writing the public fields directly. Coordinates stay 0.0
 * until set.
 */
package com.tencent.wecarnavi.sdk.bean.user;

public class FavoritePoiInfo {
    /**
     * Private unlike the fields below, so coordinates change only through setLongitude and
     * setLatitude.
     */
    private double longitude;
    private double latitude;

    public int favoriteType;
    public String poiId;
    public String favoritePoiName;
    public String poiAddress;
    /**
     * A double here, whereas ChangedFavoritePoiModel keeps distance as an int.
     */
    public double poiDistance;

    public FavoritePoiInfo(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getFavoritePoiName() {
        return favoritePoiName;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public double getPoiDistance() {
        return poiDistance;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setFavoritePoiName(String favoritePoiName) {
        this.favoritePoiName = favoritePoiName;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiDistance(double poiDistance) {
        this.poiDistance = poiDistance;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return "FavoritePoiInfo{" +
                "favoriteType=" + favoriteType +
                ", poiId='" + poiId + '\'' +
                ", favoritePoiName='" + favoritePoiName + '\'' +
                ", poiAddress='" + poiAddress + '\'' +
                ", poiDistance=" + poiDistance +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

}
