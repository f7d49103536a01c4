/*
 * A POI record that extends CommonPoiInfo with a navigation end point, district, route type, phone
 * number, nested child POIs and two delta values. The Parcel layout is CommonPoiInfo's fields
 * first, then naviCoordinate, districtId, routePoiType, telephone, subPoiInfo, deltaDist and
 * deltaTime, and the Parcel constructor reads them in that same order. Child POIs are themselves
 * PoiInfo objects, so writing, reading and printing all recurse down the tree.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Poi基本信息
 */
public class PoiInfo extends CommonPoiInfo {

    public GeoCoordinate naviCoordinate;    //nav下发的路线规划终点坐标
    public int districtId = -1;             //区域ID
    public int routePoiType = 0;
    public String telephone;                //电话
    public ArrayList<PoiInfo> subPoiInfo;   //父节点所带的子节点
    public int deltaDist;
    public int deltaTime;

    /**
     * Leaves every field at its declared default: districtId -1, routePoiType, deltaDist and
     * deltaTime 0, and the reference fields null.
     */
    public PoiInfo() {
    }

    public PoiInfo(Parcel in) {
        super(in);
        // readParcelable restores the concrete class recorded by writeParcelable, so a
        // GeoCoordinateZ stored here comes back as a GeoCoordinateZ; a null coordinate comes back
        // as null.
        naviCoordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        districtId = in.readInt();
        routePoiType = in.readInt();
        telephone = in.readString();
        // A null list was written as a -1 count and comes back null; otherwise each child is
        // rebuilt with PoiInfo.CREATOR, so a child of a PoiInfo subclass returns as a plain
        // PoiInfo.
        subPoiInfo = in.createTypedArrayList(PoiInfo.CREATOR);
        deltaDist = in.readInt();
        deltaTime = in.readInt();
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };

    public ArrayList<PoiInfo> getSubPoiInfo() {
        return subPoiInfo;
    }

    public void setSubPoiInfo(ArrayList<PoiInfo> subPoiInfo) {
        this.subPoiInfo = subPoiInfo;
    }

    public GeoCoordinate getNaviCoordinate() {
        return naviCoordinate;
    }

    public void setNaviCoordinate(GeoCoordinate naviCoordinate) {
        this.naviCoordinate = naviCoordinate;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getDeltaDist() {
        return deltaDist;
    }

    public void setDeltaDist(int deltaDist) {
        this.deltaDist = deltaDist;
    }

    public int getDeltaTime() {
        return deltaTime;
    }

    public void setDeltaTime(int deltaTime) {
        this.deltaTime = deltaTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getRoutePoiType() {
        return routePoiType;
    }

    public void setRoutePoiType(int routePoiType) {
        this.routePoiType = routePoiType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(naviCoordinate, flags);
        dest.writeInt(districtId);
        dest.writeInt(routePoiType);
        dest.writeString(telephone);
        // Each child's writeToParcel in turn writes its own subPoiInfo, so a tree of any depth is
        // flattened depth-first into the Parcel.
        dest.writeTypedList(subPoiInfo);
        dest.writeInt(deltaDist);
        dest.writeInt(deltaTime);
    }

    @Override
    public String toString() {
        // subPoiInfo is printed through each child's toString, so nested POIs expand recursively
        // in the output.
        return "PoiInfo{" +
            "poiId='" + getPoiId() + '\'' +
            ", poiName='" + getPoiName() + '\'' +
            ", address='" + getAddress() + '\'' +
            ", classes='" + getClasses() + '\'' +
            ", coordinate=" + getCoordinate() +
            ", arriveTime=" + getArriveTime() +
            ", routeDistance=" + getRouteDistance() +
            ", distanceToCenter=" + getDistanceToCenter() +
            ", naviCoordinate=" + naviCoordinate +
            ", districtId=" + districtId +
            ", routePoiType=" + routePoiType +
            ", telephone='" + telephone + '\'' +
            ", subPoiInfo=" + subPoiInfo +
            ", deltaDist=" + deltaDist +
            ", deltaTime=" + deltaTime +
            '}';
    }
}
