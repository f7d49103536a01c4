package com.tencent.wecarnavi.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the navigation app's SDK service (com.tencent.wecarnavi's NaviSdkService, a host the
 * launcher binds to). It answers every INaviSdkService call with "no error, no result" and keeps the
 * transaction codes it was sent, so a run can bind and link up without the navigation app.
 * getMapSurfaceApi (transaction 56) hands out a second binder, the IMapSurfaceApi, answering the same way.
 */
public class NaviSdkService extends Service {
    /** Codes of the INaviSdkService transactions received, in order. */
    public final List<Integer> calls = new ArrayList<>();
    /** Codes of the IMapSurfaceApi transactions received, in order. */
    public final List<Integer> mapCalls = new ArrayList<>();

    private final Binder mapSurface = new Answering(IMapSurfaceApi.DESCRIPTOR, mapCalls);
    private final Binder binder = new Answering(INaviSdkService.DESCRIPTOR, calls);

    private final class Answering extends Binder {
        private final String descriptor;
        private final List<Integer> log;

        Answering(String descriptor, List<Integer> log) {
            this.descriptor = descriptor;
            this.log = log;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            synchronized (log) {
                log.add(code);
            }
            if (reply != null) {
                reply.writeNoException();
                if (log == calls && code == 56) {
                    reply.writeStrongBinder(mapSurface);
                }
            }
            return true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
