package com.tencent.wecarnavi.sdk.bean;

import com.tencent.wecarnavi.sdk.bean.route.ProtocolPoi;

import java.util.List;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Request parameters the SDK sends to the navigation app as JSON (field names are the wire names). */
public final class CommonConstants {
    private CommonConstants() {
    }

    /** How a TTS text is played next to what the navigation app is saying. */
    public enum TtsPlayMode {
        QUEUE,
        INTERRUPT
    }

    public static final class LatLng {
        private final double lat;
        private final double lng;

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /** A POI page to open: by id, by address or by position. */
    public static final class ParamPagePoiInfo {
        private String poiId;
        private String address;
        private LatLng latLng;

        public String getPoiId() {
            return poiId;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }
    }

    /** Route preferences shared by the navigation requests. */
    public static class RoutePreference {
        public int directNaviType;
        public boolean isAvoidJam;
        public boolean isNoHighway;
        public boolean isHighwayFirst;
        public boolean isNoToll;
        public boolean isRoadPriority;
        public boolean isShortTime;
        public List<ProtocolPoi> viaPoiList;
    }

    public static final class ParamPageGoToHomeOrCompany extends RoutePreference {
        public boolean isGoHomeOrCompany;
        public boolean needCountDownAutoStartNavi;
    }

    public static final class ParamPageGoToPoi extends RoutePreference {
        public ProtocolPoi startNode;
        public ProtocolPoi endNode;
        public boolean needCountDownAutoStartNavi;
    }

    public static final class ParamOpenAndNavi extends RoutePreference {
        public ProtocolPoi endNode;
        public String carPlate;
        public boolean isAvoidRestriction;
        public int mapDirectionMode;
        public int naviBroadcastMode;
    }
}
