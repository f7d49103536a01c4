/*
 * Around-search parameters that also carry a searchCenter choice, one of the
 * SearchCenterTypeConstants values, appended to the Parcel after every field that
 * AroundSearchParam writes.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;

/**
 * 附近搜参数
 */
public class HomeCompanyAroundSearchParam extends AroundSearchParam {

    /**
     * Starts as SearchCenterTypeConstants.Invalid (-1) until a caller picks Home (0) or Company
     * (1); nothing here checks the range.
     */
    public int searchCenter = -1;

    public static final Creator<HomeCompanyAroundSearchParam> CREATOR = new Creator<HomeCompanyAroundSearchParam>() {
        @Override
        public HomeCompanyAroundSearchParam createFromParcel(Parcel parcel) {
            return new HomeCompanyAroundSearchParam(parcel);
        }

        @Override
        public HomeCompanyAroundSearchParam[] newArray(int i) {
            return new HomeCompanyAroundSearchParam[i];
        }
    };

    public HomeCompanyAroundSearchParam() {
        // Defaults the search type to SearchNearbyByName, which is 5.
        this(SearchBaseParam.SearchTypeConstants.SearchNearbyByName);
    }

    public HomeCompanyAroundSearchParam(int searchType) {
        super(searchType);
    }

    public HomeCompanyAroundSearchParam(Parcel in) {
        // The superclass fields must be read first because writeToParcel writes them first;
        // searchCenter is the trailing int.
        super(in);
        searchCenter = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(searchCenter);
    }

    public int getSearchCenter() {
        return searchCenter;
    }

    public void setSearchCenter(int searchCenter) {
        this.searchCenter = searchCenter;
    }

    public static class SearchCenterTypeConstants {
        public static final int Invalid = -1;
        public static final int Home = 0;
        public static final int Company = 1;
    }
}
