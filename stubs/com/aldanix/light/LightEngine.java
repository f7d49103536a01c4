package com.aldanix.light;

import com.aldanix.light.bean.CrossTli;
import com.aldanix.light.bean.GuideInfoResult;
import com.aldanix.light.bean.LLPoint;
import com.aldanix.light.bean.LightInfoResult;

/*
 * Stand-in for the traffic-light engine (the native library "light" and its server, which no
 * registry serves). It keeps the state the launcher hands it and knows no lights of its own: every
 * answer carries the crossings a run put in {@link #crossings} (none by default). Before init,
 * answers carry status 2 (not initialized).
 */

/** Pure-Java engine behind LightHandler's calls. */
public final class LightEngine {
    /** The crossings ahead that the stand-in's server reports (a run sets them). */
    public static volatile CrossTli[] crossings = new CrossTli[0];

    private static final int SUCCESS = 0;
    private static final int NOT_INITIALIZED = 2;

    private boolean initialized;
    private int ttsLevel;
    private long lastFixTs;
    private LLPoint[] route;

    boolean init(String key, long startTs, int cityId, int vType, String connectIp) {
        initialized = true;
        return true;
    }

    String version() {
        return "stand-in";
    }

    void destroy() {
        initialized = false;
        route = null;
    }

    boolean setTtsLevel(int level) {
        ttsLevel = level;
        return initialized;
    }

    boolean updateGeoPos(long ts, int lon, int lat, int speed, int heading, int gpsQuality, int projCode) {
        lastFixTs = ts;
        return initialized;
    }

    boolean setRoute(LLPoint[] points, int dataType) {
        route = points;
        return initialized;
    }

    GuideInfoResult guideInfo() {
        return new GuideInfoResult(initialized ? SUCCESS : NOT_INITIALIZED);
    }

    LightInfoResult lightInfo() {
        return new LightInfoResult(initialized ? SUCCESS : NOT_INITIALIZED, initialized ? crossings : new CrossTli[0]);
    }
}
