/*
 * Holds search output, either a POI list or a city list, with resultType telling which and
 * isLastPage marking the end of paging. The Parcel layout is resultType, isLastPage, poiList,
 * cityList, which differs from the field order, and the Parcel constructor follows it.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Poi/城市搜索返回的数据
 */
public class SearchPoiResultBean implements Parcelable {

    /**
     * Defaults to 0, SearchResultConstants.SearchResultTypePOI.
     */
    public int resultType = 0;                     // POI列表/城市列表
    /**
     * Both lists start empty, but the setters accept null and a null list survives the Parcel
     * round trip as null.
     */
    public ArrayList<PoiInfo> poiList = new ArrayList<>();
    public ArrayList<CityPoiInfo> cityList = new ArrayList<>();
    public boolean isLastPage;

    public SearchPoiResultBean() {
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public ArrayList<PoiInfo> getPoiList() {
        return poiList;
    }

    public void setPoiList(ArrayList<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    public ArrayList<CityPoiInfo> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityPoiInfo> cityList) {
        this.cityList = cityList;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public SearchPoiResultBean(Parcel in) {
        resultType = in.readInt();
        isLastPage = in.readByte() != 0;
        // Each element is rebuilt with its class's CREATOR; writeTypedList stores no class names,
        // so subclasses come back as the base type.
        poiList = in.createTypedArrayList(PoiInfo.CREATOR);
        cityList = in.createTypedArrayList(CityPoiInfo.CREATOR);
    }

    public static final Creator<SearchPoiResultBean> CREATOR = new Creator<SearchPoiResultBean>() {
        @Override
        public SearchPoiResultBean createFromParcel(Parcel in) {
            return new SearchPoiResultBean(in);
        }

        @Override
        public SearchPoiResultBean[] newArray(int size) {
            return new SearchPoiResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultType);
        dest.writeByte((byte) (isLastPage ? 1 : 0));
        dest.writeTypedList(poiList);
        dest.writeTypedList(cityList);
    }

    public static class SearchResultConstants {

        /**
         * Values for resultType; SearchResultTypeDistrictConflict (2) is a third outcome beside
         * the POI and city lists.
         */
        public static final int Invalid = -1;
        public static final int SearchResultTypePOI = 0;                // POI列表
        public static final int SearchResultTypeCityList = 1;           //城市列表
        public static final int SearchResultTypeDistrictConflict = 2;
    }
}
