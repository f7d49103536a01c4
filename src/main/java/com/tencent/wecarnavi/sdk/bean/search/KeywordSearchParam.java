/*
 * Keyword search parameters, namely a keyword, an optional district name and two flags, on top of
 * SearchBaseParam. The Parcel constructor and writeToParcel first delegate to SearchBaseParam,
 * then handle isThisDistrictOnly, name, districtName and isCurrentCity in that order, which is not
 * the order the fields are declared in.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;

/**
 * 关键词搜索参数
 */
public class KeywordSearchParam extends SearchBaseParam {

    public String name;                    //关键词名
    public boolean isThisDistrictOnly = false;
    public String districtName;            //区域名
    @Deprecated
    public boolean isCurrentCity;

    public KeywordSearchParam() {
        // Defaults the search type to SearchByName, which is 1.
        this(SearchBaseParam.SearchTypeConstants.SearchByName);
    }

    public KeywordSearchParam(int searchType) {
        super(searchType);
    }

    public KeywordSearchParam(Parcel in) {
        super(in);
        // Booleans travel as one byte each; any nonzero byte reads back as true, and writeToParcel
        // only writes 1 or 0.
        isThisDistrictOnly = in.readByte() != 0;
        // readString returns null when a null string was written, so a null keyword or district
        // survives the round trip.
        name = in.readString();
        districtName = in.readString();
        isCurrentCity = in.readByte() != 0;
    }

    public static final Creator<KeywordSearchParam> CREATOR = new Creator<KeywordSearchParam>() {
        @Override
        public KeywordSearchParam createFromParcel(Parcel in) {
            return new KeywordSearchParam(in);
        }

        @Override
        public KeywordSearchParam[] newArray(int size) {
            return new KeywordSearchParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isThisDistrictOnly ? 1 : 0));
        dest.writeString(name);
        dest.writeString(districtName);
        // The deprecated flag is still written so the byte layout matches what the Parcel
        // constructor reads.
        dest.writeByte((byte) (isCurrentCity ? 1 : 0));
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isThisDistrictOnly() {
        return isThisDistrictOnly;
    }

    public void setThisDistrictOnly(boolean thisDistrictOnly) {
        isThisDistrictOnly = thisDistrictOnly;
    }
}
