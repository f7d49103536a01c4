/*
 * Holds one route-planning answer passed through the protocol layer: start and end points with
 * name, address, type and coordinates, a separate arrival point, the via points, the candidate
 * routes and the id of the chosen route. The constructor gives ProtocolBaseModel the tag
 * "RouteInfoModel". The route count and via count are computed from the two lists, not from the
 * stored int fields, so the lists decide what the getters and toString report.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class RouteInfoModel extends ProtocolBaseModel {
    private int count;
    private String startPOIName;
    private String startPOIAddr;
    private String startPOIType;
    private double startPOILongitude;
    private double startPOILatitude;
    private String endPOIName;
    private String endPOIAddr;
    private String endPOIType;
    private double endPOILongitude;
    private double endPOILatitude;

    /**
     * Arrival point, kept apart from the end point; its type is a double, while the start and end
     * types are Strings.
     */
    private double arrivePOILongitude;
    private double arrivePOILatitude;
    private double arrivePOIType;

    private int viaNumbers;
    private ArrayList<ProtocolViaPOIInfo> protocolViaPOIInfos;
    private ArrayList<ProtocolRouteInfo> protocolRouteInfos;


    /**
     * Null until setSelectRouteId is called; toString prints it without quotes.
     */
    private String selectRouteId = null;

    /**
     * Only the model name goes to the base class; every other field keeps its Java default, null
     * for references and 0.0 for coordinates.
     */
    public RouteInfoModel() {
        super("RouteInfoModel");
    }

    public double getArrivePOILatitude() {
        return arrivePOILatitude;
    }

    public double getArrivePOILongitude() {
        return arrivePOILongitude;
    }

    public double getArrivePOIType() {
        return arrivePOIType;
    }

    /**
     * Returns the size of protocolRouteInfos, or 0 when no list has been set; a list of three
     * routes gives 3 whatever number setCount was given.
     */
    public int getCount() {
        if (protocolRouteInfos != null) {
            return protocolRouteInfos.size();
        }
        return 0;
    }

    public String getEndPOIAddr() {
        return endPOIAddr;
    }

    public double getEndPOILatitude() {
        return endPOILatitude;
    }

    public double getEndPOILongitude() {
        return endPOILongitude;
    }

    public String getEndPOIName() {
        return endPOIName;
    }

    public String getEndPOIType() {
        return endPOIType;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this model and in
     * getCount.
     */
    public ArrayList<ProtocolRouteInfo> getProtocolRouteInfos() {
        return protocolRouteInfos;
    }

    public ArrayList<ProtocolViaPOIInfo> getProtocolViaPOIInfos() {
        return protocolViaPOIInfos;
    }

    public String getSelectRouteId() {
        return selectRouteId;
    }

    public String getStartPOIAddr() {
        return startPOIAddr;
    }

    public double getStartPOILatitude() {
        return startPOILatitude;
    }

    public double getStartPOILongitude() {
        return startPOILongitude;
    }

    public String getStartPOIName() {
        return startPOIName;
    }

    public String getStartPOIType() {
        return startPOIType;
    }

    /**
     * Same rule as getCount: the size of the via list, or 0 when it is null, regardless of
     * setViaNumbers.
     */
    public int getViaNumbers() {
        if (protocolViaPOIInfos != null) {
            return protocolViaPOIInfos.size();
        }
        return 0;
    }

    public void setArrivePOILatitude(double arrivePOILatitude) {
        this.arrivePOILatitude = arrivePOILatitude;
    }

    public void setArrivePOILongitude(double arrivePOILongitude) {
        this.arrivePOILongitude = arrivePOILongitude;
    }

    public void setArrivePOIType(double arrivePOIType) {
        this.arrivePOIType = arrivePOIType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndPOIAddr(String endPOIAddr) {
        this.endPOIAddr = endPOIAddr;
    }

    public void setEndPOILatitude(double endPOILatitude) {
        this.endPOILatitude = endPOILatitude;
    }

    public void setEndPOILongitude(double endPOILongitude) {
        this.endPOILongitude = endPOILongitude;
    }

    public void setEndPOIName(String endPOIName) {
        this.endPOIName = endPOIName;
    }

    public void setEndPOIType(String endPOIType) {
        this.endPOIType = endPOIType;
    }

    /**
     * Keeps the caller's list by reference; getCount follows its size from then on.
     */
    public void setProtocolRouteInfos(ArrayList<ProtocolRouteInfo> protocolRouteInfos) {
        this.protocolRouteInfos = protocolRouteInfos;
    }

    /**
     * Keeps the caller's list by reference; getViaNumbers follows its size.
     */
    public void setProtocolViaPOIInfos(ArrayList<ProtocolViaPOIInfo> protocolViaPOIInfos) {
        this.protocolViaPOIInfos = protocolViaPOIInfos;
    }

    public void setSelectRouteId(String selectRouteId) {
        this.selectRouteId = selectRouteId;
    }

    public void setStartPOIAddr(String startPOIAddr) {
        this.startPOIAddr = startPOIAddr;
    }

    public void setStartPOILatitude(double startPOILatitude) {
        this.startPOILatitude = startPOILatitude;
    }

    public void setStartPOILongitude(double startPOILongitude) {
        this.startPOILongitude = startPOILongitude;
    }

    public void setStartPOIName(String startPOIName) {
        this.startPOIName = startPOIName;
    }

    public void setStartPOIType(String startPOIType) {
        this.startPOIType = startPOIType;
    }

    public void setViaNumbers(int viaNumbers) {
        this.viaNumbers = viaNumbers;
    }

    /**
     * Uses getCount and getViaNumbers so the printed counts match the lists; the String fields are
     * quoted, selectRouteId is not.
     */
    @Override
    public String toString() {
        return "RouteInfoModel{" +
            "count=" + getCount() +
            ", startPOIName='" + startPOIName + '\'' +
            ", startPOIAddr='" + startPOIAddr + '\'' +
            ", startPOIType='" + startPOIType + '\'' +
            ", startPOILongitude=" + startPOILongitude +
            ", startPOILatitude=" + startPOILatitude +
            ", endPOIName='" + endPOIName + '\'' +
            ", endPOIAddr='" + endPOIAddr + '\'' +
            ", endPOIType='" + endPOIType + '\'' +
            ", endPOILongitude=" + endPOILongitude +
            ", endPOILatitude=" + endPOILatitude +
            ", arrivePOILongitude=" + arrivePOILongitude +
            ", arrivePOILatitude=" + arrivePOILatitude +
            ", arrivePOIType=" + arrivePOIType +
            ", viaNumbers=" + getViaNumbers() +
            ", protocolViaPOIInfos=" + protocolViaPOIInfos +
            ", protocolRouteInfos=" + protocolRouteInfos +
            ", selectRouteId=" + selectRouteId +
            '}';
    }
}
