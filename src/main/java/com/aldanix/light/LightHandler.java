package com.aldanix.light;

import com.aldanix.light.bean.GuideInfoResult;
import com.aldanix.light.bean.LLPoint;
import com.aldanix.light.bean.LightInfoResult;

public class LightHandler {

    private static final String TAG = "LightHandler";

    static {
        // Runs once, at class initialisation; if the library cannot be loaded, the class fails to
        // initialise and no instance exists.
        System.loadLibrary("light");
    }

    private static LightHandler lightHandler;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized LightHandler getInstance() {
        if (lightHandler == null) {
            lightHandler = new LightHandler();
        }
        return lightHandler;
    }

    /**
     * All native calls lock the same singleton, so they never run concurrently with each other.
     */
    public synchronized native boolean nativeInit(String online, long startTs, int cityId, int vType, String connectIp);
    public synchronized native String nativeGetVersion();
    public synchronized native void nativeDestroy();
    public synchronized native boolean nativeSetTTSLevel(int ttsLevel);
    public synchronized native boolean nativeUpdateGeoPos(long ts, int lon, int lat, int speed, int heading, int gpsQuality, int projCode);
    public synchronized native boolean nativeSetRoute(LLPoint[] routePoints, int dataType);
    public synchronized native GuideInfoResult nativeGetGuideInfo();
    public synchronized native LightInfoResult nativeGetLightInfo();
}
