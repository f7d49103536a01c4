/*
 * Extends RouteNode with an address, a category id and a sub-POI type held as a short. Each setter
 * stores its value as given.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class DestinationNode extends RouteNode {
    private String address;
    private int categoryId;
    private short subPoiType;

    public DestinationNode() {
    }

    public String getAddress() {
        return this.address;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public short getSubPoiType() {
        return this.subPoiType;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public void setCategoryId(int value) {
        this.categoryId = value;
    }

    /**
     * Takes a short, so a caller holding an int must cast it, and the cast keeps only the low 16
     * bits.
     */
    public void setSubPoiType(short value) {
        this.subPoiType = value;
    }
}
