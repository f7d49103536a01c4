/*
 * Holds one favorite category number, given at construction and changeable later through the
 * setter.
 */
package com.tencent.wecarnavi.sdk.bean.user;

public class FavoriteTypeModel {
    private int requestFavoriteType;

    public FavoriteTypeModel(int requestFavoriteType) {
        this.requestFavoriteType = requestFavoriteType;
    }

    public int getRequestFavoriteType() {
        return requestFavoriteType;
    }

    public void setRequestFavoriteType(int requestFavoriteType) {
        this.requestFavoriteType = requestFavoriteType;
    }

}
