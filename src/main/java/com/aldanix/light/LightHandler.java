/*
 * Keeps one lazily created handler per process whose methods each forward a single call to the
 * engine field and return its result unchanged. Callers get it from getInstance and use it to
 * initialise, send positions and a route, and read guide and light results. The handler itself
 * checks no call order and no argument.
 */
package com.aldanix.light;

import com.aldanix.light.bean.GuideInfoResult;
import com.aldanix.light.bean.LLPoint;
import com.aldanix.light.bean.LightInfoResult;

public class LightHandler {

    private static final String TAG = "LightHandler";

    /** The engine (the native library "light" in a build with it; a pure-Java stand-in here). */
    private final LightEngine engine = new LightEngine();

    /**
     * Set on the first getInstance call and never reset, so nativeDestroy keeps this same handler
     * and engine for later calls.
     */
    private static LightHandler lightHandler;

    /**
     * Locks the class, a monitor separate from the instance lock the engine methods share, so
     * concurrent first calls create only one handler.
     */
    public static synchronized LightHandler getInstance() {
        if (lightHandler == null) {
            lightHandler = new LightHandler();
        }
        return lightHandler;
    }

    /**
     * All engine calls lock the same singleton, so they never run concurrently with each other.
     */
    public synchronized boolean nativeInit(String online, long startTs, int cityId, int vType, String connectIp) {
        return engine.init(online, startTs, cityId, vType, connectIp);
    }
    public synchronized String nativeGetVersion() {
        return engine.version();
    }
    public synchronized void nativeDestroy() {
        engine.destroy();
    }
    public synchronized boolean nativeSetTTSLevel(int ttsLevel) {
        return engine.setTtsLevel(ttsLevel);
    }
    public synchronized boolean nativeUpdateGeoPos(long ts, int lon, int lat, int speed, int heading, int gpsQuality, int projCode) {
        return engine.updateGeoPos(ts, lon, lat, speed, heading, gpsQuality, projCode);
    }
    public synchronized boolean nativeSetRoute(LLPoint[] routePoints, int dataType) {
        return engine.setRoute(routePoints, dataType);
    }
    public synchronized GuideInfoResult nativeGetGuideInfo() {
        return engine.guideInfo();
    }
    public synchronized LightInfoResult nativeGetLightInfo() {
        return engine.lightInfo();
    }
}
