/*
 * Carries which route is selected and how many routes there are, and crosses process boundaries as
 * an Android Parcelable. The two ints are written and read in the same order: selectIndex, then
 * total.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;

public class RouteResultStateBean extends AutoJsonBaseModel implements Parcelable {
    private int selectIndex;
    private int total;

    /**
     * This is the only constructor, so instances come from CREATOR or from a Parcel the caller
     * fills; the reads must stay in writeToParcel's order or the two values swap.
     */
    public RouteResultStateBean(Parcel in) {
        selectIndex = in.readInt();
        total = in.readInt();
    }

    @Override public int describeContents() {
        return 0;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "RouteResultStateBean{" +
            "selectIndex=" + selectIndex +
            ", total=" + total +
            '}';
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectIndex);
        dest.writeInt(total);
    }

    /**
     * Parcelable requires this static field; the unmarshalling side looks it up by the name
     * CREATOR.
     */
    public static final Creator<RouteResultStateBean> CREATOR = new Creator<RouteResultStateBean>() {
        @Override public RouteResultStateBean createFromParcel(Parcel in) {
            return new RouteResultStateBean(in);
        }

        @Override public RouteResultStateBean[] newArray(int size) {
            return new RouteResultStateBean[size];
        }
    };
}
