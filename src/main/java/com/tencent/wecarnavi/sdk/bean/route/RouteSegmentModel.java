/*
 * Describes one segment of a route: road class and condition, road name, length and length already
 * passed, speed, pass time, the segment's index, and the coorStart/coorEnd pair. It only stores
 * and returns values; nothing is computed or validated. No constructor is declared, so the base
 * class is built through its no-argument constructor.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class RouteSegmentModel extends ProtocolBaseModel {
    private int roadClass;
    private int roadCond;
    private String roadName;
    /**
     * length and passedLength are set independently; nothing keeps passedLength at or below
     * length.
     */
    private int length;
    private int passedLength;
    private int speed;
    private int passTime;
    private int segmentIndex;
    /**
     * coorStart and coorEnd are kept as the ints they were given; nothing checks that start does
     * not exceed end.
     */
    private int coorStart;
    private int coorEnd;

    public int getCoorEnd() {
        return coorEnd;
    }

    public int getCoorStart() {
        return coorStart;
    }

    public int getLength() {
        return length;
    }

    public int getPassTime() {
        return passTime;
    }

    public int getPassedLength() {
        return passedLength;
    }

    public int getRoadClass() {
        return roadClass;
    }

    public int getRoadCond() {
        return roadCond;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public int getSpeed() {
        return speed;
    }

    public void setCoorEnd(int coorEnd) {
        this.coorEnd = coorEnd;
    }

    public void setCoorStart(int coorStart) {
        this.coorStart = coorStart;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    public void setPassedLength(int passedLength) {
        this.passedLength = passedLength;
    }

    public void setRoadClass(int roadClass) {
        this.roadClass = roadClass;
    }

    public void setRoadCond(int roadCond) {
        this.roadCond = roadCond;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
