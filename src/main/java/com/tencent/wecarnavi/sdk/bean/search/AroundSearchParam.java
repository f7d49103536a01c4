/*
 * Search parameter for points around a location: a keyword plus a map from filter type to the
 * chosen option strings. It marshals through a Parcel as the base fields, the keyword, the entry
 * count, and then each key followed by its list.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AroundSearchParam extends SearchBaseParam {

    public AroundSearchParam(int searchType) {
        super(searchType);
        optionFilterParamMap = new LinkedHashMap<>();
    }

    /**
     * Delegates with 5 as the base search type; the map is then created again, replacing the one
     * the other constructor made.
     */
    public AroundSearchParam() {
        this(5);
        optionFilterParamMap = new LinkedHashMap<>();
    }

    public AroundSearchParam(Parcel in) {
        super(in);
        keyword = in.readString();
        // The size prefix tells how many key/list pairs follow; the LinkedHashMap keeps them in
        // the order they were written.
        final int size = in.readInt();
        optionFilterParamMap = new LinkedHashMap<>(size);
        for (int i = 0; i < size; i++) {
            String filterType = in.readString();
            ArrayList<String> filterOptions = in.createStringArrayList();
            optionFilterParamMap.put(filterType, filterOptions);
        }
    }

    public static final Parcelable.Creator<AroundSearchParam> CREATOR = new Parcelable.Creator<AroundSearchParam>() {
        @Override
        public AroundSearchParam createFromParcel(Parcel in) {
            return new AroundSearchParam(in);
        }

        @Override
        public AroundSearchParam[] newArray(int size) {
            return new AroundSearchParam[size];
        }
    };

    public String getKeyword() {
        return keyword;
    }

    private String keyword;
    public LinkedHashMap<String, ArrayList<String>> optionFilterParamMap;

    /**
     * Keeps the caller's map by reference.
     */
    public void setOptionFilterParamMap(LinkedHashMap<String, ArrayList<String>> optionFilterParamMap) {
        this.optionFilterParamMap = optionFilterParamMap;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public LinkedHashMap<String, ArrayList<String>> getOptionFilterParamMap() {
        return optionFilterParamMap;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(keyword);
        // Needs a non-null map, because its size is written before the entries.
        dest.writeInt(optionFilterParamMap.size());
        for (String optType : optionFilterParamMap.keySet()) {
            dest.writeString(optType);
            dest.writeStringList(optionFilterParamMap.get(optType));
        }
    }
}
