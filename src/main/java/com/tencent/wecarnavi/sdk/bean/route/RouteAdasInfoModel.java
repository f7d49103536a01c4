/*
 * Carries ADAS route data: a type tag plus lists of raw link ids, traffic-flow spans and traffic
 * events. The two nested classes hold one flow span, between two GeoCoordinateZ points with a
 * road-condition code, and one event, with a position, a type code and a brief text. All fields
 * are public, and each toString prints in brace form without a class name.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinateZ;

import java.util.ArrayList;

public class RouteAdasInfoModel {
    public AdasInfoType adasInfoType;
    public ArrayList<Long> rawLinkIdList;
    public ArrayList<RouteAdasTrafficEvent> trafficEventList;
    public ArrayList<RouteAdasTrafficFlow> trafficFlowList;

    public RouteAdasInfoModel(AdasInfoType adasInfoType, ArrayList<Long> rawLinkIdList, ArrayList<RouteAdasTrafficFlow> trafficFlowList, ArrayList<RouteAdasTrafficEvent> trafficEventList) {
        // The NONE assignment is at once replaced by the argument, so passing null leaves
        // adasInfoType null rather than NONE.
        this.adasInfoType = AdasInfoType.NONE;
        this.adasInfoType = adasInfoType;
        this.rawLinkIdList = rawLinkIdList;
        this.trafficFlowList = trafficFlowList;
        this.trafficEventList = trafficEventList;
    }

    public RouteAdasInfoModel() {
        // Sets the type to NONE and leaves all three lists null.
        this.adasInfoType = AdasInfoType.NONE;
    }

    /**
     * For the no-arg form this prints {adasInfoType=NONE, rawLinkIdList=null,
     * trafficFlowList=null, trafficEventList=null}, and list elements use the nested toString
     * methods.
     */
    public String toString() {
        return "{adasInfoType=" + this.adasInfoType + ", rawLinkIdList=" + this.rawLinkIdList + ", trafficFlowList=" + this.trafficFlowList + ", trafficEventList=" + this.trafficEventList + '}';
    }

    /**
     * The tag is stored beside all three lists, and nothing here checks that the list it names is
     * non-null or that the others are empty.
     */
    public enum AdasInfoType {
        NONE,
        RAW_LINK_ID_INFO,
        TRAFFIC_FLOW_INFO,
        TRAFFIC_EVENT_INFO,
    }

    /**
     * One traffic-flow span running from startPoint to endPoint, with roadCond as a bare integer
     * code.
     */
    public static class RouteAdasTrafficFlow {
        public GeoCoordinateZ endPoint;
        public int roadCond;
        public GeoCoordinateZ startPoint;

        public RouteAdasTrafficFlow(GeoCoordinateZ startPoint, GeoCoordinateZ endPoint, int roadCond) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.roadCond = roadCond;
        }

        public String toString() {
            return "{startPoint=" + this.startPoint + ", endPoint=" + this.endPoint + ", roadCond=" + this.roadCond + '}';
        }
    }

    /**
     * One traffic event at pos, with an integer type code and a brief text that toString prints in
     * single quotes.
     */
    public static class RouteAdasTrafficEvent {
        public String brief;
        public GeoCoordinateZ pos;
        public int type;

        public RouteAdasTrafficEvent(GeoCoordinateZ pos, int type, String brief) {
            this.pos = pos;
            this.type = type;
            this.brief = brief;
        }

        public String toString() {
            return "{pos=" + this.pos + ", type=" + this.type + ", brief='" + this.brief + '\'' + '}';
        }
    }
}
