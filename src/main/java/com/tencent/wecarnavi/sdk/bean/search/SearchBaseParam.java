/*
 * The common base of search parameter objects: search type, result counts, a start position, a
 * radius and how results are delivered. Subclasses that delegate to writeToParcel and the Parcel
 * constructor, such as KeywordSearchParam, append their fields after these, so this layout fixes
 * the leading part of their Parcels. searchResultType is read through three predicates that map
 * its values 0, 1 and 2 to returning results and showing the SDK UI.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索基础参数
 */
public class SearchBaseParam implements Parcelable {

    /**
     * There is no setter; the value is fixed by a constructor or by writing the public field.
     */
    public int searchType;
    public int poiCount = 10;            // 批量查询Poi个数
    public int subPoiCount = 10;          // 子Poi个数
    public int cityCount = 100;           // 批量查询城市个数
    public GeoCoordinate pos;            // 起始点
    public double radius = 1000;          // 搜索半径
    public boolean disableExpandRadius = false;

    public int searchResultType = 1;      // 0:搜索结果由SDK展示且不需要结果返回 1:只做搜索且需要结果返回 2:搜索结果由SDK展示并接收结果

    public SearchBaseParam() {
        // Starts as SearchTypeConstants.Invalid, which is 0.
        this(SearchTypeConstants.Invalid);
    }

    public SearchBaseParam(int searchType) {
        this.searchType = searchType;
    }

    public SearchBaseParam(Parcel in) {
        searchType = in.readInt();
        poiCount = in.readInt();
        subPoiCount = in.readInt();
        cityCount = in.readInt();
        // Reads whatever concrete GeoCoordinate subclass writeParcelable recorded, or null if pos
        // was null.
        pos = in.readParcelable(GeoCoordinate.class.getClassLoader());
        radius = in.readDouble();
        disableExpandRadius = in.readByte() != 0;
        searchResultType = in.readInt();
    }

    public static final Creator<SearchBaseParam> CREATOR = new Creator<SearchBaseParam>() {
        @Override
        public SearchBaseParam createFromParcel(Parcel in) {
            return new SearchBaseParam(in);
        }

        @Override
        public SearchBaseParam[] newArray(int size) {
            return new SearchBaseParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(searchType);
        dest.writeInt(poiCount);
        dest.writeInt(subPoiCount);
        dest.writeInt(cityCount);
        dest.writeParcelable(pos, flags);
        dest.writeDouble(radius);
        // One byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (disableExpandRadius ? 1 : 0));
        dest.writeInt(searchResultType);
    }

    public int getSearchType() {
        return searchType;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public void setPoiCount(int poiCount) {
        this.poiCount = poiCount;
    }

    public int getSubPoiCount() {
        return subPoiCount;
    }

    public void setSubPoiCount(int subPoiCount) {
        this.subPoiCount = subPoiCount;
    }

    public int getCityCount() {
        return cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    public GeoCoordinate getPos() {
        return pos;
    }

    public void setPos(GeoCoordinate pos) {
        this.pos = pos;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean isDisableExpandRadius() {
        return disableExpandRadius;
    }

    public void setDisableExpandRadius(boolean disableExpandRadius) {
        this.disableExpandRadius = disableExpandRadius;
    }

    /**
     * True for 1 and 2; values outside 0 to 2 make this and the other two predicates all false.
     */
    public boolean isReturnSearchResult() {
        return searchResultType == 1 || searchResultType == 2;
    }

    public boolean isNoNeedResult() {
        return searchResultType == 0;
    }

    /**
     * True for 0 and 2, so type 2 both shows the SDK UI and returns results, while type 0 shows
     * the UI and makes isNoNeedResult true.
     */
    public boolean isOpenSearchResultUi() {
        return searchResultType == 0 || searchResultType == 2;
    }

    public int getSearchResultType() {
        return searchResultType;
    }

    public void setSearchResultType(int searchResultType) {
        this.searchResultType = searchResultType;
    }

    public static class SearchTypeConstants {
        public static final int Invalid = 0;
        public static final int SearchByName = 1;
        public static final int SearchByPos = 2;
        public static final int SearchNearbyByCategory = 3;
        public static final int SearchByRoute = 4;
        public static final int SearchNearbyByName = 5;
    }
}
