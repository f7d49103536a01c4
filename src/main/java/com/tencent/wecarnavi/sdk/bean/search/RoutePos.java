/*
 * A point on a route: a GeoCoordinateZ plus the integers coorStart and offsetLength. Parcel order
 * is lng, lat, z, coorStart, offsetLength; the CREATOR reads the first three through
 * GeoCoordinateZ.CREATOR, then passes them with coorStart to the four-argument constructor.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RoutePos extends GeoCoordinateZ {
    private int coorStart = 0;
    public int offsetLength;

    public int getCoorStart() {
        return coorStart;
    }

    public void setCoorStart(int coorStart) {
        this.coorStart = coorStart;
    }

    public RoutePos() {
        this(0, 0.0, 0.0, 0.0f);
    }

    public RoutePos(int coorStart, double lng, double lat) {
        // Height defaults to 0.0f; for example RoutePos(3, 116.4, 39.9) gives z 0.0 and
        // offsetLength 0.
        this(coorStart, lng, lat, 0.0f);
    }

    public RoutePos(int coorStart, double lng, double lat, float z) {
        super(lng, lat, z);
        this.coorStart = coorStart;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals already rejects differing lng, lat or z; offsetLength is not compared.
        if (!super.equals(o)) return false;

        RoutePos routePos = (RoutePos) o;

        return coorStart == routePos.coorStart;
    }

    @Override
    public int hashCode() {
        // Hashing only coorStart still gives equal objects equal hashes, because equals requires
        // equal coorStart.
        return Objects.hash(coorStart);
    }

    @Override
    public String toString() {
        return "RoutePos{" +
            "coordstart=" + coorStart +
            ", lng=" + getLng() +
            ", lat=" + getLat() +
            ", z=" + z +
            "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(coorStart);
        dest.writeInt(offsetLength);
    }

    public static final Parcelable.Creator<RoutePos> CREATOR = new Parcelable.Creator<RoutePos>() {
        @Override
        public RoutePos createFromParcel(Parcel in) {
            // Consumes exactly the two doubles and one float GeoCoordinateZ writes, leaving the
            // read position on coorStart.
            GeoCoordinateZ base = GeoCoordinateZ.CREATOR.createFromParcel(in);
            RoutePos pos = new RoutePos(in.readInt(), base.getLng(), base.getLat(), base.z);
            pos.offsetLength = in.readInt();
            return pos;
        }

        @Override
        public RoutePos[] newArray(int size) {
            return new RoutePos[size];
        }
    };
}
