package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Looper;

/*
 * Stand-in for the Tencent location SDK's manager (7.2.8; the served class fails bytecode
 * verification on the JVM, and the fixes come from the device's GPS and Tencent's server). It keeps
 * the one registration the launcher makes; the fixes a run hands to that listener stand for the SDK's.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;

    /** The registered listener, its request and looper; null when none. */
    public TencentLocationListener listener;
    public TencentLocationRequest request;
    public Looper looper;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** 0 = registered (the SDK's success code). */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        this.request = request;
        this.listener = listener;
        this.looper = looper;
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
            this.request = null;
            this.looper = null;
        }
    }
}
