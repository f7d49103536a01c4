/*
 * Search parameter for points along a route, keyed by a category code from
 * AlongSearchTypeConstants. getSearchType reports that category code, not the value handed to the
 * base constructor, and getSearchKeyword turns the code into a fixed Chinese search term or the
 * custom keyword. Both fields travel through a Parcel after the base fields.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class AlongTheWaySearchParam extends SearchBaseParam {

    /**
     * Maps each fixed category to its keyword. Customize returns customizeKeyword, which is null
     * if it was never set; Invalid, CustomizeSearchResultList and any other code return null.
     */
    public String getSearchKeyword() {
        switch (alongSearchType) {
            case AlongSearchTypeConstants.Toilet:
                return "卫生间";
            case AlongSearchTypeConstants.ATMMachine:
                return "ATM";
            case AlongSearchTypeConstants.CarRepair:
                return "维修站";
            case AlongSearchTypeConstants.GasStation:
                return "加油站";
            case AlongSearchTypeConstants.Charging:
                return "充电站";
            case AlongSearchTypeConstants.Subway:
                return  "地铁站";
            case AlongSearchTypeConstants.Store:
                return  "便利店";
            case AlongSearchTypeConstants.ExpresswayService:
                return "服务区";
            case AlongSearchTypeConstants.Customize:
                return customizeKeyword;
            default:
                return null;
        }
    }

    public static class AlongSearchTypeConstants {
        public static final int Invalid = 0;
        public static final int Toilet = 1;
        public static final int ATMMachine = 2;
        public static final int CarRepair = 3;
        public static final int GasStation = 4;
        public static final int Charging = 5;
        public static final int Subway = 6;
        public static final int Store = 7;
        public static final int ExpresswayService = 8;
        public static final int Customize = 99;
        public static final int CustomizeSearchResultList = 100;
    }

    /**
     * Starts as Invalid, so a new instance yields no keyword until setSearchType is called.
     */
    public int alongSearchType = AlongSearchTypeConstants.Invalid;
    private String customizeKeyword;

    @Override
    public int getSearchType() {
        return alongSearchType;
    }

    /**
     * The int goes only to SearchBaseParam; alongSearchType is left as Invalid.
     */
    public AlongTheWaySearchParam(int searchType) {
        super(searchType);
    }

    public AlongTheWaySearchParam() {
        // Delegates with 4 as the base search type.
        this(4);
    }

    /**
     * Reads the base fields first, then the category and the keyword, in the same order
     * writeToParcel writes them.
     */
    public AlongTheWaySearchParam(Parcel in) {
        super(in);
        alongSearchType = in.readInt();
        customizeKeyword = in.readString();
    }

    public static final Parcelable.Creator<AlongTheWaySearchParam> CREATOR = new Parcelable.Creator<AlongTheWaySearchParam>() {
        @Override
        public AlongTheWaySearchParam createFromParcel(Parcel in) {
            return new AlongTheWaySearchParam(in);
        }

        @Override
        public AlongTheWaySearchParam[] newArray(int size) {
            return new AlongTheWaySearchParam[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: base fields, then alongSearchType, then
     * customizeKeyword.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(alongSearchType);
        dest.writeString(customizeKeyword);
    }

    /**
     * Sets the category code read by getSearchType and getSearchKeyword, not the base search type
     * passed at construction.
     */
    public void setSearchType(int searchType) {
        alongSearchType = searchType;
    }

    public void setCustomizeKeyword(String customizeKeyword) {
        this.customizeKeyword = customizeKeyword;
    }
}
