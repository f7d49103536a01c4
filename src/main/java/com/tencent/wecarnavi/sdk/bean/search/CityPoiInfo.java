/*
 * Pairs a city name and district id with the count of matching points in that city, and passes
 * between processes as a Parcelable.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class CityPoiInfo implements Parcelable {

	/**
	 * The fields are public and can also be reached through the accessors below.
	 */
	public String cityName;

	public int districtId;

	public int cityPoiCount;

	public CityPoiInfo() {
	}

	/**
	 * Reads cityName, districtId and cityPoiCount in that order; writeToParcel must write them the
	 * same way, or the fields get each other's values.
	 */
	public CityPoiInfo(Parcel in) {
		cityName = in.readString();
		districtId = in.readInt();
		cityPoiCount = in.readInt();
	}

	public static final Creator<CityPoiInfo> CREATOR = new Creator<CityPoiInfo>() {
		@Override
		public CityPoiInfo createFromParcel(Parcel in) {
			return new CityPoiInfo(in);
		}

		@Override
		public CityPoiInfo[] newArray(int size) {
			return new CityPoiInfo[size];
		}
	};

	public String getCityName() {
		return cityName;
	}

	public int getCityPoiCount() {
		return cityPoiCount;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityPoiCount(int cityPoiCount) {
		this.cityPoiCount = cityPoiCount;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cityName);
		dest.writeInt(districtId);
		dest.writeInt(cityPoiCount);
	}
}
