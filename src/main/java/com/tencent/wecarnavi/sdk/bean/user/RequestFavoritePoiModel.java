/*
 * Collects the fields that describe a favorite place: a flag, the category, id, name, address,
 * main coordinates and a second entry coordinate pair. The no-arg constructor leaves everything at
 * defaults (false, 0, null, 0.0). The three-argument constructor sets only the category and the
 * main coordinates. Every other field comes from its setter.
 */
package com.tencent.wecarnavi.sdk.bean.user;

public class RequestFavoritePoiModel {
    private boolean isDev;
    private int favoriteType;
    private String poiId;
    private String poiName;
    private String poiAddress;
    private double longitude;
    private double latitude;
    /**
     * Separate from longitude and latitude; stays 0.0 unless setEntryLon and setEntryLat are
     * called, even after the three-argument constructor.
     */
    private double entryLon;
    private double entryLat;

    public RequestFavoritePoiModel() {
    }

    /**
     * Longitude comes before latitude; because both are double, swapping them still compiles.
     */
    public RequestFavoritePoiModel(int favoriteType, double longitude, double latitude) {
        this.favoriteType = favoriteType;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public double getEntryLon() {
        return entryLon;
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

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public boolean isDev() {
        return isDev;
    }

    public void setDev(boolean dev) {
        isDev = dev;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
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

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

}
