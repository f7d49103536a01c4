/*
 * Carries one planned route: its id, method, preference code, numeric and preformatted distance
 * and time, toll and traffic-light counts, the cities it passes and its shape points. Plain
 * accessors fill and read each field, and toString prints them all for logging. The nested
 * ProtocolCityInfo holds a single city name.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;

import java.util.ArrayList;

public class ProtocolRouteInfo {
    private double distance;
    /**
     * distanceAuto and timeAuto are strings kept beside the numeric distance and time, and no
     * setter here derives one from the other.
     */
    private String distanceAuto;
    private String method;
    private ArrayList<ProtocolCityInfo> protocolCityInfos;
    private String routeId;
    private int routePreference;
    private ArrayList<GeoCoordinate> routeShapePoints;
    private double time;
    private String timeAuto;
    private int tolls;
    private int trafficLights;
    /**
     * Stored separately from protocolCityInfos, and nothing here keeps it equal to that list's
     * size.
     */
    private int viaCityNumbers;

    public ProtocolRouteInfo() {
    }

    public double getDistance() {
        return this.distance;
    }

    public String getDistanceAuto() {
        return this.distanceAuto;
    }

    public String getMethod() {
        return this.method;
    }

    /**
     * Returns the stored list itself, so changes made to it also change this object.
     */
    public ArrayList<ProtocolCityInfo> getProtocolCityInfos() {
        return this.protocolCityInfos;
    }

    public String getRouteId() {
        return this.routeId;
    }

    public int getRoutePreference() {
        return this.routePreference;
    }

    public ArrayList<GeoCoordinate> getRouteShapePoints() {
        return this.routeShapePoints;
    }

    public double getTime() {
        return this.time;
    }

    public String getTimeAuto() {
        return this.timeAuto;
    }

    public int getTolls() {
        return this.tolls;
    }

    public int getTrafficLights() {
        return this.trafficLights;
    }

    public int getViaCityNumbers() {
        return this.viaCityNumbers;
    }

    public void setDistance(double value) {
        this.distance = value;
    }

    public void setDistanceAuto(String value) {
        this.distanceAuto = value;
    }

    public void setMethod(String value) {
        this.method = value;
    }

    public void setProtocolCityInfos(ArrayList<ProtocolCityInfo> value) {
        this.protocolCityInfos = value;
    }

    public void setRouteId(String value) {
        this.routeId = value;
    }

    public void setRoutePreference(int value) {
        this.routePreference = value;
    }

    public void setRouteShapePoints(ArrayList<GeoCoordinate> value) {
        this.routeShapePoints = value;
    }

    public void setTime(double value) {
        this.time = value;
    }

    public void setTimeAuto(String value) {
        this.timeAuto = value;
    }

    public void setTolls(int value) {
        this.tolls = value;
    }

    public void setTrafficLights(int value) {
        this.trafficLights = value;
    }

    public void setViaCityNumbers(int value) {
        this.viaCityNumbers = value;
    }

    /**
     * Both lists print through ArrayList.toString, which calls each element's toString: a city
     * shows as ProtocolCityInfo{viaCityName='...'}, a shape point uses GeoCoordinate's own format,
     * and a null list prints as null. With many shape points the string can get very long.
     */
    public String toString() {
        return "ProtocolRouteInfo{routeId='" + this.routeId + "', method='" + this.method + "', routePreference=" + this.routePreference + ", time=" + this.time + ", distance=" + this.distance + ", timeAuto='" + this.timeAuto + "', distanceAuto='" + this.distanceAuto + "', trafficLights=" + this.trafficLights + ", tolls=" + this.tolls + ", viaCityNumbers=" + this.viaCityNumbers + ", protocolCityInfos=" + this.protocolCityInfos + ", routeShapePoints=" + this.routeShapePoints + '}';
    }

    /**
     * Has no getter or setter, so viaCityName can be read only through toString or by reflection,
     * as a JSON library would do.
     */
    public static class ProtocolCityInfo {
        private String viaCityName;

        /**
         * The only constructor, so every instance has to be given its name at creation.
         */
        public ProtocolCityInfo(String viaCityName) {
            this.viaCityName = viaCityName;
        }

        public String toString() {
            return "ProtocolCityInfo{viaCityName='" + this.viaCityName + '\'' + '}';
        }
    }
}
