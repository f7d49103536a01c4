/*
 * Android service that turns location fixes into traffic-light updates for bound clients. onCreate
 * gets the LightHandler singleton and subscribes to location updates every 1000 ms. While the
 * static enabled flag is set, each fix goes into the native engine, and the light info it returns
 * is broadcast through the RemoteCallbackList: first a state code, then a distance for each
 * crossing and one onPhase per phase. When there is no crossing data, or a crossing has no phases,
 * broadcastDefaultState sends the no-light default for the flow directions. Clients bind through
 * binder, and the service stops itself once they have all unbound.
 */
package com.ixveza.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ixveza.utils.model.Location;
import com.ixveza.widget3.enums.LightCode;
import com.ixveza.widget3.enums.LightFlowDir;
import com.ixveza.widget3.enums.LightType;
import com.aldanix.light.LightHandler;
import com.aldanix.light.bean.CrossTli;
import com.aldanix.light.bean.LightInfoResult;
import com.aldanix.light.bean.LightPhase;

import unnamed.AppUtils;
import unnamed.LightCallback;
import unnamed.LightServiceStub;
import unnamed.LocationListener;
import unnamed.LocationService;

/**
 * 红绿灯服务
 */
public class LightService extends Service implements LocationListener {

    /**
     * Stays null if getInstance throws in onCreate; onDestroy calls nativeDestroy on it only when
     * enabled was set.
     */
    public LightHandler lightHandler;

    /** 服务是否处于启用状态 */
    public static boolean enabled;

    /**
     * Handed to clients from onBind; it is constructed with this service.
     */
    public final LightServiceStub binder = new LightServiceStub(this);

    /**
     * Entries are cast to LightCallback when broadcast. Every beginBroadcast here is matched by
     * finishBroadcast, even when it reports zero entries, because RemoteCallbackList does not
     * allow a new broadcast while one is still open.
     */
    public final RemoteCallbackList callbacks = new RemoteCallbackList();

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The foreground notice is set up before the handler and location calls, so it is in place
        // even if they throw.
        AppUtils.startForegroundNotice(this, 5, 1, "红绿灯服务运行中");

        // Any failure here is swallowed so the service still starts; the listener asks for a fix
        // every 1000 ms, and onLocation does nothing until enabled is set.
        try {
            lightHandler = LightHandler.getInstance();
            LocationService.getInstance().requestUpdate(this, 1000L);
        } catch (Throwable e) {}

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The flag is cleared first so a late onLocation returns early. The location listener
        // added in onCreate is always removed; the engine is destroyed only if it was enabled.
        boolean wasEnabled = enabled;
        enabled = false;
        try {
            LocationService.getInstance().removeListener(this);
        } catch (Throwable e) {}
        if (wasEnabled && lightHandler != null) {
            lightHandler.nativeDestroy();
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // onUnbind runs once all clients have unbound, so the service ends with its last client.
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public final void onLocation(Location info) {
        // While disabled there is no native update and no broadcast for this fix.
        if (!enabled) {
            return;
        }

        // 经纬度按 1E7 定点化，速度乘 3.6 换算，海拔乘 1000
        lightHandler.nativeUpdateGeoPos(System.currentTimeMillis(), (int) (info.getLongitude() * 1E7), (int) (info.getLatitude() * 1E7), (int) info.getDirection(), (int) (info.getSpeed() * 3.6), 0, (int) (info.getAltitude() * 1000.0));

        // The position is written before the read, so the result reflects this fix; e.g. a
        // longitude of 12.5 was sent as 125000000 and a speed of 10.0 as 36.
        LightInfoResult ex = lightHandler.nativeGetLightInfo();

        // The native status is mapped to a LightCode, and clients receive its ordinal.
        LightCode code = LightCode.fromCode(ex.status);

        LightCallback cb = null;
        int N = callbacks.beginBroadcast();
        if (N != 0) {
            try {
                for (int i = 0; i < N; i++) {
                    if ((cb = (LightCallback) callbacks.getBroadcastItem(i)) == null) {
                        continue;
                    }
                    try {
                        // The state is sent unless the code is NOT_INITIALIZED while the service
                        // is still enabled; a RemoteException from one client is ignored so the
                        // others still get it.
                        if (code != LightCode.NOT_INITIALIZED || !enabled) {
                            cb.onStateChanged(code.ordinal());
                        }
                    } catch (RemoteException e) {}
                }
            } finally {
                callbacks.finishBroadcast();
            }
        } else {
            callbacks.finishBroadcast();
        }

        LightType lightType;

        // Without crossings, clients get the default no-light state and no distance or phase.
        if (ex.crossTlis == null || ex.crossTlis.length == 0) {
            broadcastDefaultState();
            return;
        }

        CrossTli[] tlis = ex.crossTlis;

        int L = tlis.length;
        int i;

        CrossTli tli = null;

        // For each crossing, its distance goes out to the clients before its phases.
        for (i = 0; i < L; i++) {
            N = callbacks.beginBroadcast();

            if (N == 0) {
                callbacks.finishBroadcast();
            } else {
                try {
                    for (int j = 0; j < N; j++) {
                        if ((cb = (LightCallback) callbacks.getBroadcastItem(j)) == null) {
                            continue;
                        }
                        try {
                            cb.onDistance(tlis[i].dist);
                        } catch (RemoteException e) {}
                    }
                } finally {
                    callbacks.finishBroadcast();
                }
            }
            // A crossing with null phases gets the default state, which also sends a distance of
            // -1 after the distance just broadcast.
            if ((tli = tlis[i]).phases == null) {
                broadcastDefaultState();
            } else {
                for (LightPhase lightPhase : tlis[i].phases) {
                    N = callbacks.beginBroadcast();

                    if (N == 0) {
                        callbacks.finishBroadcast();
                        continue;
                    }

                    try {
                        LightFlowDir dir;
                        // Engine flow codes 1 to 4 map to left turn, straight, right turn and
                        // U-turn; any other value becomes UNKNOWN.
                        switch (lightPhase.flowDir) {
                            case 1: {
                                dir = LightFlowDir.LEFT_TURN;
                                break;
                            }
                            case 2: {
                                dir = LightFlowDir.STRAIGHT;
                                break;
                            }
                            case 3: {
                                dir = LightFlowDir.RIGHT_TURN;
                                break;
                            }
                            case 4: {
                                dir = LightFlowDir.U_TURN;
                                break;
                            }
                            default: {
                                dir = LightFlowDir.UNKNOWN;
                            }
                        }
                        // Engine state codes 1 to 4 map to red, green, yellow and flashing yellow;
                        // any other value becomes NONE.
                        switch (lightPhase.curState) {
                            case 1: {
                                lightType = LightType.RED;
                                break;
                            }
                            case 2: {
                                lightType = LightType.GREEN;
                                break;
                            }
                            case 3: {
                                lightType = LightType.YELLOW;
                                break;
                            }
                            case 4: {
                                lightType = LightType.YELLOW_TWINKLE;
                                break;
                            }
                            default: {
                                lightType = LightType.NONE;
                            }
                        }
                        // Seconds left in the current state, truncated toward zero: an end time
                        // 5500 ms ahead gives 5, one 500 ms past gives 0, and one 1500 ms past
                        // gives -1.
                        int sec = (int) ((lightPhase.curEndTime - System.currentTimeMillis()) / 1000);

                        for (int j = 0; j < N; j++) {
                            if ((cb = (LightCallback) callbacks.getBroadcastItem(j)) == null) {
                                continue;
                            }
                            try {
                                // Direction and light type go out as enum ordinals, so the client
                                // has to decode them with the same enum order.
                                cb.onPhase(dir.ordinal(), lightType.ordinal(), sec);
                            } catch (RemoteException e) {}
                        }
                    } finally {
                        callbacks.finishBroadcast();
                    }
                }
            }
        }

    }

    /**
     * In the order of LightFlowDir.values(), sends NONE with 0 seconds to the callbacks, each
     * followed by a distance of -1. A null callback ends the method, and the finally block still
     * closes the broadcast.
     */
    public final void broadcastDefaultState() {
        int N = callbacks.beginBroadcast();
        if (N == 0) {
            callbacks.finishBroadcast();
            return;
        }
        try {
            for (LightFlowDir dir : LightFlowDir.values()) {
                for (int j = 0; j < N; j++) {
                    LightCallback cb = (LightCallback) callbacks.getBroadcastItem(j);
                    if (cb == null) {
                        return;
                    }
                    try {
                        cb.onPhase(dir.ordinal(), LightType.NONE.ordinal(), 0);
                        cb.onDistance(-1);
                    } catch (RemoteException ex) {}
                }
            }
        } finally {
            callbacks.finishBroadcast();
        }
    }
}
