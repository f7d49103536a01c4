/*
 * Carries a list of favorite places as a ProtocolBaseModel subtype; the list is null until set and
 * is returned as the same reference.
 */
package com.tencent.wecarnavi.sdk.bean.user;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class FavoritePoiModel extends ProtocolBaseModel {

    private ArrayList<FavoritePoiInfo> protocolFavPoiInfos;

    public FavoritePoiModel() {
        super("FavoritePoiModel");
    }

    public ArrayList<FavoritePoiInfo> getProtocolFavPoiInfos() {
        return protocolFavPoiInfos;
    }

    public void setProtocolFavPoiInfos(
            ArrayList<FavoritePoiInfo> protocolFavPoiInfos) {
        this.protocolFavPoiInfos = protocolFavPoiInfos;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls each FavoritePoiInfo.toString, so every entry is printed; a
        // null list prints as null.
        return "FavoritePoiModel{" +
                "protocolFavPoiInfos=" + protocolFavPoiInfos +
                '}';
    }


}
