/*
 * Adds a float height z to the longitude and latitude inherited from GeoCoordinate and carries all
 * three through a Parcel, where the order is double lng, double lat, float z.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;

public class GeoCoordinateZ extends GeoCoordinate {

    public float z = 0.0f;

    public static final Creator<GeoCoordinateZ> CREATOR = new Creator<GeoCoordinateZ>() {
        @Override
        public GeoCoordinateZ createFromParcel(Parcel parcel) {
            return new GeoCoordinateZ(parcel);
        }

        @Override
        public GeoCoordinateZ[] newArray(int i) {
            return new GeoCoordinateZ[i];
        }
    };

    public GeoCoordinateZ() {
        this(0.0, 0.0, 0.0f);
    }

    public GeoCoordinateZ(double lng, double lat, float z) {
        super();
        setLng(lng);
        setLat(lat);
        this.z = z;
    }

    /**
     * Reads in the same order writeToParcel writes; the implicit super() call consumes nothing
     * from the Parcel.
     */
    public GeoCoordinateZ(Parcel in) {
        setLng(in.readDouble());
        setLat(in.readDouble());
        z = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(getLng());
        dest.writeDouble(getLat());
        dest.writeFloat(z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        GeoCoordinateZ that = (GeoCoordinateZ) obj;

        // Double.compare and Float.compare count NaN as equal to NaN and 0.0 as unequal to -0.0,
        // unlike ==.
        return Double.compare(that.getLng(), getLng()) == 0
            && Double.compare(that.getLat(), getLat()) == 0
            && Float.compare(that.z, z) == 0;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    @Override
    public String toString() {
        return "GeoCoordinate{" +
            "lng=" + getLng() +
            ",lat=" + getLat() +
            ",z=" + z +
            "}";
    }

}
