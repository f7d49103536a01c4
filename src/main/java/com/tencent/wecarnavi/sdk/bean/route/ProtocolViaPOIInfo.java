/*
 * Describes one via-point POI by name, address, type string and latitude and longitude. With no
 * explicit constructor, the default one leaves the strings null and both coordinates 0.0.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class ProtocolViaPOIInfo {
    private String viaPOIAddr;
    private double viaPOILatitude;
    private double viaPOILongitude;
    private String viaPOIName;
    private String viaPOIType;

    public String getViaPOIAddr() {
        return this.viaPOIAddr;
    }

    /**
     * Latitude and longitude are kept as separate doubles, not as a GeoCoordinate like in the
     * other route classes here.
     */
    public double getViaPOILatitude() {
        return this.viaPOILatitude;
    }

    public double getViaPOILongitude() {
        return this.viaPOILongitude;
    }

    public String getViaPOIName() {
        return this.viaPOIName;
    }

    public String getViaPOIType() {
        return this.viaPOIType;
    }

    public void setViaPOIAddr(String value) {
        this.viaPOIAddr = value;
    }

    public void setViaPOILatitude(double value) {
        this.viaPOILatitude = value;
    }

    public void setViaPOILongitude(double value) {
        this.viaPOILongitude = value;
    }

    public void setViaPOIName(String value) {
        this.viaPOIName = value;
    }

    public void setViaPOIType(String value) {
        this.viaPOIType = value;
    }
}
