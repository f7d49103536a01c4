/*
 * Holds a destination as one main node, a list of sub-nodes and a list of area coordinates. The
 * setters store each value as given and the getters hand back that same reference, so no list is
 * copied.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;

import java.util.ArrayList;

public class DestinationInfo {
    private ArrayList<GeoCoordinate> area;
    private DestinationNode mainNode;
    private ArrayList<DestinationNode> subNodes;

    /**
     * Leaves all three fields null until their setters are called.
     */
    public DestinationInfo() {
    }

    public ArrayList<GeoCoordinate> getArea() {
        return this.area;
    }

    public DestinationNode getMainNode() {
        return this.mainNode;
    }

    public ArrayList<DestinationNode> getSubNodes() {
        return this.subNodes;
    }

    public void setArea(ArrayList<GeoCoordinate> value) {
        this.area = value;
    }

    public void setMainNode(DestinationNode value) {
        this.mainNode = value;
    }

    public void setSubNodes(ArrayList<DestinationNode> value) {
        this.subNodes = value;
    }
}
