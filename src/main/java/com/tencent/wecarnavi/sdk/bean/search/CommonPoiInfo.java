/*
 * Describes one point of interest found by a search: id, name, address, classes string and
 * coordinate, plus three numbers tied to the search (arrival time, distance along the route,
 * distance to the search center). It moves between processes as a Parcelable, and the constructor
 * reads the fields in exactly the order writeToParcel writes them. The fields are public and can
 * also be reached through accessors.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonPoiInfo implements Parcelable {
    public String poiId;
    public String poiName;
    public String address;
    public String classes;

    public GeoCoordinate coordinate;

    /**
     * The three metrics default to zero, and a new instance parcels those zeros as they are.
     */
    public int arriveTime = 0;
    public float routeDistance = 0;
    public float distanceToCenter = 0;

    public CommonPoiInfo() {
    }

    public CommonPoiInfo(Parcel in) {
        poiId = in.readString();
        poiName = in.readString();
        address = in.readString();
        classes = in.readString();
        // The GeoCoordinate class loader lets the nested Parcelable be rebuilt; it sits between
        // the four strings and the numbers in the stream.
        coordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        arriveTime = in.readInt();
        routeDistance = in.readFloat();
        distanceToCenter = in.readFloat();
    }

    public static final Creator<CommonPoiInfo> CREATOR = new Creator<CommonPoiInfo>() {
        @Override
        public CommonPoiInfo createFromParcel(Parcel in) {
            return new CommonPoiInfo(in);
        }

        @Override
        public CommonPoiInfo[] newArray(int size) {
            return new CommonPoiInfo[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public int getArriveTime() {
        return arriveTime;
    }

    public String getClasses() {
        return classes;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public float getDistanceToCenter() {
        return distanceToCenter;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public float getRouteDistance() {
        return routeDistance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArriveTime(int arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setDistanceToCenter(float distanceToCenter) {
        this.distanceToCenter = distanceToCenter;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setRouteDistance(float routeDistance) {
        this.routeDistance = routeDistance;
    }

    /**
     * Builds a readable dump that includes the coordinate's own toString.
     */
    @Override
    public String toString() {
        return "CommonPoiInfo{" +
                "poiId=\'" + poiId +
                ", poiName=\'" + poiName +
                ", address=\'" + address +
                ", classes=\'" + classes +
                ", coordinate=" + coordinate +
                ", arriveTime=" + arriveTime +
                ", routeDistance=" + routeDistance +
                ", distanceToCenter=" + distanceToCenter +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(address);
        dest.writeString(classes);
        // The nested write passes the same flags on; it must stay fifth to match the reader.
        dest.writeParcelable(coordinate, flags);
        dest.writeInt(arriveTime);
        dest.writeFloat(routeDistance);
        dest.writeFloat(distanceToCenter);
    }
}
