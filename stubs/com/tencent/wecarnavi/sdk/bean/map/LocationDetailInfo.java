package com.tencent.wecarnavi.sdk.bean.map;

import android.os.Parcel;
import android.os.Parcelable;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Last location the navigation app knows (lng, lat). */
public class LocationDetailInfo implements Parcelable {
    public double lng;
    public double lat;

    public static final Creator<LocationDetailInfo> CREATOR = new Creator<LocationDetailInfo>() {
        @Override
        public LocationDetailInfo createFromParcel(Parcel in) {
            LocationDetailInfo info = new LocationDetailInfo();
            info.lng = in.readDouble();
            info.lat = in.readDouble();
            return info;
        }

        @Override
        public LocationDetailInfo[] newArray(int size) {
            return new LocationDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
    }
}
