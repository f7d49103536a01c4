/*
 * Describes traffic conditions along the current route: the total and passed distance, plus a list
 * of RouteEvent segments. Each segment gives its start and end coordinates, its start and end
 * indexes into the route's points, speed, pass time, length and a condition code. Lombok generates
 * accessors for the three outer fields. RouteEvent writes its own accessors, because class-level
 * Lombok annotations do not reach a nested class. RouteEvent compares all of its fields, so two
 * segment lists with the same content compare equal through ArrayList.equals.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;

import java.util.Objects;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class RoadConditionModel extends ProtocolBaseModel {

    private int totalDistance;
    private int passedDistance;
    private ArrayList<RouteEvent> routeCondition;

    /**
     * Hands the model's name to ProtocolBaseModel. Both distances start at 0 and routeCondition
     * starts at null.
     */
    public RoadConditionModel() {
        super("RoadConditionModel");
    }

    @Override
    public String toString() {
        // Each RouteEvent prints through its own toString, so a route with many segments gives one
        // long line.
        return "RoadConditionModel{" +
                "totalDistance=" + totalDistance +
                ", passedDistance=" + passedDistance +
                ", routeCondition=" + routeCondition +
                '}';
    }

    /**
     * A plain mutable segment record. Its setters accept any value, so nothing enforces coorStart
     * being at most coorEnd, or any range on the numeric fields.
     */
    public static class RouteEvent {
        private GeoCoordinate startPoint; // 起点坐标
        private GeoCoordinate endPoint;   // 终点坐标
        private int coorStart;   // 当前路线中该路况起始点的索引
        private int coorEnd;     // 当前路线中该路况终止点的索引
        private int shapeType;
        private int speedKmph;   // 车速 单位km/h
        private int passTime;    // 通行时间
        private int length;      // 路线段长度
        private int roadCond;    // 路况

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The class check makes a subclass instance never equal a RouteEvent, and null returns
            // false.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            RouteEvent that = (RouteEvent) o;
            // The seven ints are compared directly. Objects.equals on the two coordinates lets
            // null start or end points match each other.
            return coorStart == that.coorStart &&
                    coorEnd == that.coorEnd &&
                    shapeType == that.shapeType &&
                    speedKmph == that.speedKmph &&
                    passTime == that.passTime &&
                    length == that.length &&
                    roadCond == that.roadCond &&
                    Objects.equals(startPoint, that.startPoint) &&
                    Objects.equals(endPoint, that.endPoint);
        }

        @Override
        public int hashCode() {
            // Uses the same nine fields as equals, so equal segments hash alike. Changing one
            // method without the other would break lookups in hash-based collections.
            return Objects.hash(
                    startPoint, endPoint, coorStart, coorEnd, shapeType,
                    speedKmph, passTime, length, roadCond);
        }

        public GeoCoordinate getStartPoint() {
            return startPoint;
        }

        public void setStartPoint(GeoCoordinate startPoint) {
            this.startPoint = startPoint;
        }

        public GeoCoordinate getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(GeoCoordinate endPoint) {
            this.endPoint = endPoint;
        }

        public int getCoorStart() {
            return coorStart;
        }

        public void setCoorStart(int coorStart) {
            this.coorStart = coorStart;
        }

        public int getCoorEnd() {
            return coorEnd;
        }

        public void setCoorEnd(int coorEnd) {
            this.coorEnd = coorEnd;
        }

        public int getShapeType() {
            return shapeType;
        }

        public void setShapeType(int shapeType) {
            this.shapeType = shapeType;
        }

        public int getSpeedKmph() {
            return speedKmph;
        }

        public void setSpeedKmph(int speedKmph) {
            this.speedKmph = speedKmph;
        }

        public int getPassTime() {
            return passTime;
        }

        public void setPassTime(int passTime) {
            this.passTime = passTime;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getRoadCond() {
            return roadCond;
        }

        public void setRoadCond(int roadCond) {
            this.roadCond = roadCond;
        }

        @Override
        public String toString() {
            // All nine fields are printed, and the coordinates go through GeoCoordinate's own
            // toString.
            return "RouteEvent{" +
                    "startPoint=" + startPoint +
                    ", endPoint=" + endPoint +
                    ", coorStart=" + coorStart +
                    ", coorEnd=" + coorEnd +
                    ", shapeType=" + shapeType +
                    ", speedKmph=" + speedKmph +
                    ", passTime=" + passTime +
                    ", length=" + length +
                    ", roadCond=" + roadCond +
                    '}';
        }
    }
}
