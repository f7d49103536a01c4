/*
 * Describes the state of a search result list: which list, the page number, whether it is scrolled
 * to the top or bottom, whether it is the last page, and a POI count. Its only declared
 * constructor reads from a Parcel in the same order writeToParcel writes: listType, pageNum, the
 * three flags as single bytes, then poiNum. Getters and setters let other code read or change each
 * field after construction.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;

/**
 * 注意:所有字段名不可修改
 */
public class SearchResultStateBean extends AutoJsonBaseModel implements Parcelable {
    /**
     * Java supplies no no-argument constructor because this one is declared.
     */
    public SearchResultStateBean(Parcel in) {
        listType = in.readInt();
        pageNum = in.readInt();
        atTop = in.readByte() != 0;
        atBottom = in.readByte() != 0;
        lastPage = in.readByte() != 0;
        poiNum = in.readInt();
    }

    public static final Creator<SearchResultStateBean> CREATOR = new Creator<SearchResultStateBean>() {
        @Override
        public SearchResultStateBean createFromParcel(Parcel in) {
            return new SearchResultStateBean(in);
        }

        @Override
        public SearchResultStateBean[] newArray(int size) {
            return new SearchResultStateBean[size];
        }
    };

    /**
     * These list-type values differ from SearchPoiResultBean.SearchResultConstants, where the city
     * list is 1 but the POI list is 0, so the two sets cannot be mixed for POI lists.
     */
    public static final int TYPE_CITY_LIST = 1;
    public static final int TYPE_POI_LIST = 2;

    private int listType;//城市列表还是poi列表
    private int pageNum;//页数
    private boolean atTop;//滚动至顶部
    private boolean atBottom;//滚动至底部
    private boolean lastPage;
    private int poiNum;

    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Creator<SearchResultStateBean> getCREATOR() {
        return CREATOR;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isAtTop() {
        return atTop;
    }

    public void setAtTop(boolean atTop) {
        this.atTop = atTop;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public void setAtBottom(boolean atBottom) {
        this.atBottom = atBottom;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public int getPoiNum() {
        return poiNum;
    }

    public void setPoiNum(int poiNum) {
        this.poiNum = poiNum;
    }

    @Override
    public String toString() {
        return "SearchResultStateBean{" +
            "listType=" + listType +
            ", pageNum=" + pageNum +
            ", atTop=" + atTop +
            ", atBottom=" + atBottom +
            ", lastPage=" + lastPage +
            ", poiNum=" + poiNum +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listType);
        dest.writeInt(pageNum);
        // Each flag takes a whole byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (atTop ? 1 : 0));
        dest.writeByte((byte) (atBottom ? 1 : 0));
        dest.writeByte((byte) (lastPage ? 1 : 0));
        dest.writeInt(poiNum);
    }
}
