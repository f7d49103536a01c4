/*
 * Holds one guidance segment as an intersection integer, a main road name and a text string. They
 * start at 0 or null and change only through the setters.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class RouteGuidanceSegmentModel {
    private int intersection;
    private String mainRoadName;
    private String text;

    public RouteGuidanceSegmentModel() {
    }

    public int getIntersection() {
        return this.intersection;
    }

    public String getMainRoadName() {
        return this.mainRoadName;
    }

    public String getText() {
        return this.text;
    }

    public void setIntersection(int value) {
        this.intersection = value;
    }

    public void setMainRoadName(String value) {
        this.mainRoadName = value;
    }

    public void setText(String value) {
        this.text = value;
    }
}
