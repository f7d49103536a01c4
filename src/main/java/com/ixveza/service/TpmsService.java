/*
 * Runs as a foreground Android service that gathers tire-pressure readings from several optional
 * sources and keeps the latest reading for each wheel. onCreate starts each source in turn: a
 * bound external service, a broadcast receiver with its own service binding, the LevinTpmsSource
 * singleton, a second broadcast receiver and, when its package is installed, a vendor SDK.
 * Readings reach the static updateInfo, which records analytics, stores a copy in cachedInfos and
 * posts the reading on the event bus. onDestroy undoes each source in the same order and nulls its
 * field. The service stops itself on screen-off or when no views are registered.
 */
package com.ixveza.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.ixveza.R;
import com.ixveza.tpms.aidl.ITpmsService;
import com.ixveza.utils.model.TirePresInfo;
import com.minerix.tire.dispark.TpmsSdkManager;
import com.torlator.service.aidl.TmpsFeature;

import java.util.HashSet;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsEvents;
import unnamed.AppUtils;
import unnamed.BinderDeathRecipient;
import unnamed.EventType2;
import unnamed.MainThreads;
import unnamed.LevinTpmsSource;
import unnamed.LecoTpmsSource;
import unnamed.ServiceBindCallback;
import unnamed.ServiceConnectionBridge;
import unnamed.ServiceConnector;
import unnamed.SystemBroadcastReceiver;
import unnamed.TaskRunnable;
import unnamed.TireCommand;
import unnamed.TireDataListener;
import unnamed.TirePresCheckAction;
import unnamed.TirePressureCallbackStub;
import unnamed.TirePresHelper;
import unnamed.TirePressureInterface;
import unnamed.TirePressureProxy;
import unnamed.TirePresParser;
import unnamed.TpmsConnection;
import unnamed.TpmsController;
import unnamed.TpmsRefreshTask;
import unnamed.TpmsServiceBinder;
import unnamed.LevinTpmsClient;
import org.greenrobot.eventbus.Subscribe;

public class TpmsService extends Service {
    /**
     * Holds the hashCode of each view passed to registerView. Being a set, the same view
     * registered twice counts once; onMessageEvent(TirePresCheckAction) stops the service when
     * this set is empty.
     */
    public static final HashSet viewHashes = new HashSet();
    /**
     * Scheduled by registerView while the service is not running.
     */
    public static final TpmsRefreshTask refreshTask = new TpmsRefreshTask((byte) 8);
    /**
     * Set in onStartCommand and cleared on destroy or self-stop; volatile so that the static
     * registerView sees the latest value from any thread.
     */
    public static volatile boolean running = false;
    /**
     * One slot per wheel, filled by updateInfo: index 0 left rear, 1 left front, 2 right rear, 3
     * right front. A slot stays null until its wheel is first updated. All access synchronizes on
     * this array.
     */
    public static final TirePresInfo[] cachedInfos = new TirePresInfo[4];
    public TpmsConnection tmpsConnection;
    public LecoTpmsSource pressureReceiver;
    public TirePresParser broadcastClient;
    public LevinTpmsClient tmpsClient;
    public TpmsController minerixSdk;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on mainHandler 10 s after onCreate; removeCallbacksAndMessages(null) in onDestroy
     * cancels it.
     */
    public final TaskRunnable pollTask = new TaskRunnable(this, (byte) 13);

    @Override
    public final IBinder onBind(Intent intent) {
        // No binding interface is offered, so clients can only start this service and read its
        // state through the static members and events.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs before anything else in onCreate so the service enters the foreground even if a
        // later step fails.
        AppUtils.startForegroundNotice(this, 3, 1, this.getString(R.string.tpms_service_tips));
        // Any exception below ends setup silently, leaving later fields null. onDestroy
        // null-checks each field, so a partial start still tears down cleanly.
        try {
            TpmsService context = this;
            // Binding is attempted only when the external component resolves, so tmpsConnection
            // stays null on devices without it.
            if (getPackageManager()
                    .resolveService(new Intent("com.android.ACTION_START_TMPS")
                    .setComponent(new ComponentName("com.syt.tmps", "com.torlator.service.TmpsService")), 0) != null) {
                TpmsConnection connection = new TpmsConnection(context);
                try {
                    // If bindService throws, the exception is swallowed and bound is not assigned
                    // here. The connection is still stored, and onDestroy unbinds it only when
                    // bound is true.
                    connection.bound = bindService(new Intent("com.android.ACTION_START_TMPS")
                            .setComponent(new ComponentName("com.syt.tmps", "com.torlator.service.TmpsService")), connection, BIND_AUTO_CREATE);
                } catch (RuntimeException e) {
                }
                this.tmpsConnection = connection;
            }

            pressureReceiver = new LecoTpmsSource(context);
            IntentFilter filter = new IntentFilter();
            filter.addAction("LECO_TIRE_PRES_ACTION");
            AppUtils.registerReceiver(this, pressureReceiver.receiver, filter);
            // These fields are set after the receiver is registered. The value from
            // bindTpmsService is kept in bound, and onDestroy resets it to false.
            pressureReceiver.stopped = false;
            pressureReceiver.retryDelay = 5000L;
            pressureReceiver.bound = pressureReceiver.binder.bindTpmsService();

            tmpsClient = new LevinTpmsClient(context);
            // The shared singleton needs the application context before connect() is called. The
            // client is attached only after connecting, and onDestroy detaches it by setting
            // tpmsFragment back to null.
            LevinTpmsSource util = LevinTpmsSource.getInstance();
            util.context = context.getApplicationContext();
            util.connect();
            util.tpmsFragment = tmpsClient;
            tmpsClient.enabled = true;

            broadcastClient = new TirePresParser(context);
            IntentFilter broadcastFilter = new IntentFilter();
            broadcastFilter.addAction("com.syt.tmps.CUSTOM_BROADCAST");
            broadcastFilter.addAction("com.zestech.tmps.CUSTOM_BROADCAST");
            // One receiver listens for both custom broadcast actions. enabled is set after
            // registration and cleared in onDestroy.
            AppUtils.registerReceiver(this, broadcastClient.callback, broadcastFilter);
            broadcastClient.enabled = true;

            // SDK setup runs only when that package is installed. If init throws, manager or
            // listener may be left null, which onDestroy checks.
            if (AppUtils.isPackageInstalled("mate.steel.com.t620")) {
                TpmsController controller = new TpmsController(this);
                minerixSdk = controller;
                try {
                    (controller.manager = TpmsSdkManager.getInstance())
                            .init(this, "mate.steel.com.t620", "com.minerix.ACTION.TPMS.T620");
                    TireDataListener listener = controller.listener = new TireDataListener(controller);
                    controller.manager.registerDataListener(listener);
                } catch (Exception e) {
                }
            }

            AppUtils.registerEventBus(this);
            // Removing any pending pollTask first ensures only one post is queued.
            mainHandler.removeCallbacks(pollTask);
            mainHandler.postDelayed(pollTask, 10000L);
            TirePresInfo.TirePosition position;

            // Seeds all four wheels through updateInfo with values from TirePresHelper, so every
            // cachedInfos slot is filled before real readings arrive.
            position = TirePresInfo.TirePosition.LEFT_FRONT;
            updateInfo(position, TirePresHelper.getLowPresLimit(position), false, TirePresHelper.getHighPresLimit(position), false,
                        false);
            position = TirePresInfo.TirePosition.RIGHT_FRONT;
            updateInfo(position, TirePresHelper.getLowPresLimit(position), false, TirePresHelper.getHighPresLimit(position), false, false);
            position = TirePresInfo.TirePosition.LEFT_REAR;
            updateInfo(position, TirePresHelper.getLowPresLimit(position), false, TirePresHelper.getHighPresLimit(position), false, false);
            position = TirePresInfo.TirePosition.RIGHT_REAR;
            updateInfo(position, TirePresHelper.getLowPresLimit(position), false, TirePresHelper.getHighPresLimit(position), false, false);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared first so registerView can schedule refreshTask again once the service is gone.
        running = false;
        TpmsController sdk = minerixSdk;
        if (sdk != null) {
            try {
                if (sdk.manager != null) {
                    // Unregisters the listener and drops the manager. A failure is swallowed, and
                    // minerixSdk is still nulled afterwards.
                    sdk.manager.unRegisterDataLister(sdk.listener);
                    sdk.manager = null;
                }
            } catch (Exception e) {
            }
            minerixSdk = null;
        }
        TirePresParser broadcast = broadcastClient;
        if (broadcast != null) {
            Context ctx = broadcast.service;
            SystemBroadcastReceiver receiver = broadcast.callback;
            try {
                ctx.unregisterReceiver(receiver);
            } catch (Throwable t) {
            }
            broadcast.enabled = false;
            broadcastClient = null;
        }
        TpmsConnection util = tmpsConnection;
        if (util != null) {
            TmpsFeature svc = util.feature;
            // The field is cleared before unregistering, and the call goes through the local
            // reference. A RemoteException or RuntimeException from the remote call does not
            // prevent the unbind below.
            util.feature = null;
            if (svc != null) {
                try {
                    svc.unregistCallback(util.callbackStub);
                } catch (RemoteException | RuntimeException closeQuietly) {
                }
            }
            if (util.bound) {
                try {
                    util.service.unbindService(util);
                } catch (IllegalArgumentException closeQuietly) {
                }
                util.bound = false;
            }
            tmpsConnection = null;
        }
        LecoTpmsSource retryState = pressureReceiver;
        if (retryState != null) {
            retryState.stopped = true;
            MainThreads.removeCallbacks(retryState.retryTask);
            TpmsService ctx = retryState.context;
            SystemBroadcastReceiver cb = retryState.receiver;
            try {
                ctx.unregisterReceiver(cb);
            } catch (Throwable t) {
            }
            TpmsServiceBinder binder = retryState.binder;
            binder.retryPolicy = null;
            // Both branches end in onBindStateChanged(4). When bound, the remote callback is
            // removed first, then the service is unbound and its fields reset. retryPolicy is
            // nulled up front in either case.
            if (!binder.bound) {
                binder.onBindStateChanged(4);
            } else {
                ITpmsService svc;
                try {
                    // The callback is unregistered only when both the service and appId are
                    // present. A RemoteException is swallowed, so unbindService still runs.
                    if ((svc = ((ITpmsService) binder.service)) != null) {
                        String id = (String) binder.appId;
                        if (id != null) {
                            svc.unregisterCallback((ServiceBindCallback) binder.callback, id, binder.sign("unregister"));
                        }
                    }
                } catch (RemoteException closeQuietly) {
                }
                ((Context) binder.context).unbindService((ServiceConnectionBridge) binder.connection);
                binder.service = null;
                binder.bound = false;
                binder.appId = null;
                binder.retryPolicy = null;
                binder.onBindStateChanged(4);
            }
            retryState.bound = false;
            pressureReceiver = null;
        }
        LevinTpmsClient client = tmpsClient;
        if (client != null) {
            LevinTpmsSource muxer = LevinTpmsSource.getInstance();
            // Teardown runs under the singleton's monitor. It unregisters the callback, unlinks
            // the death recipient, clears the interface and unbinds. Each step swallows its own
            // exception so the remaining steps still run.
            synchronized (muxer) {
                muxer.enabled = false;
                TirePressureInterface svc;
                if ((svc = muxer.tpmsInterface) != null) {
                    try {
                        ((TirePressureProxy) svc).unregisterCallback(muxer.callback);
                        ((TirePressureProxy) muxer.tpmsInterface).remote.unlinkToDeath(muxer.deathRecipient, 0);
                    } catch (Exception closeQuietly) {
                    }
                    muxer.tpmsInterface = null;
                }
                Context ctx = muxer.context;
                if (ctx != null) {
                    try {
                        ctx.unbindService(muxer.connector);
                    } catch (Exception closeQuietly) {
                    }
                }
            }
            muxer.tpmsFragment = null;
            client.enabled = false;
            tmpsClient = null;
        }

        // Passing null removes every callback and message on the main handler, including pollTask.
        mainHandler.removeCallbacksAndMessages(null);
        // The event bus is unregistered last, so event handlers stay active during teardown.
        AppUtils.unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TireCommand cmd) {
        // Re-posts the cached reading for each wheel, for example so a newly shown screen can fill
        // in immediately.
        if (cmd == TireCommand.REFRESH_INFO) {
            TirePresInfo[] snapshot;
            synchronized (cachedInfos) {
                // The lock is held only while cloning the array. Events are posted outside it, and
                // empty slots are skipped.
                snapshot = cachedInfos.clone();
            }
            for (TirePresInfo item : snapshot) {
                if (item != null) {
                    AppUtils.postEvent(item.copy());
                }
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 type) {
        // stopSelf leads to onDestroy, which releases every source.
        if (type == EventType2.SCREEN_OFF) {
            running = false;
            stopSelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TirePresCheckAction action) {
        // Stops only when no view has ever been registered. viewHashes is never cleared here, so
        // one registration keeps the service alive for this check.
        if (action == TirePresCheckAction.CHECK_TIRE_PRES_SET && viewHashes.isEmpty()) {
            running = false;
            stopSelf();
        }
    }

    /**
     * Builds a reading and records analytics only when it has a pressure and a signal. The cache
     * is updated and the event posted even for invalid readings. For example, a RIGHT_FRONT
     * reading with pressure Integer.MIN_VALUE skips analytics but still lands in cachedInfos[3]
     * and is posted.
     */
    public static void updateInfo(TirePresInfo.TirePosition side, int pressure, boolean isLeakage, int temperature, boolean lowPower, boolean noSignal) {
        TirePresInfo snapshot = new TirePresInfo(side, pressure, isLeakage, temperature, lowPower, noSignal).copy();
        // Integer.MIN_VALUE marks a missing pressure. Such readings, and those flagged as no
        // signal, never overwrite the per-wheel analytics values.
        if (snapshot.getPres() != Integer.MIN_VALUE && !snapshot.isNoSignal()) {
            int frontPres;
            switch (snapshot.getTirePosition()) {
                case RIGHT_FRONT:
                    frontPres = snapshot.getPres();
                    AnalyticsEvents.setIntItem(AnalyticsEvents.presRightFront, frontPres);
                    // Temperature is recorded only when the reading reports one, so earlier
                    // temperature values stay in place otherwise.
                    if (snapshot.hasTemperature()) {
                        AnalyticsEvents.setIntItem(AnalyticsEvents.presTempRightFront, snapshot.getTemp());
                    }
                    break;
                case LEFT_FRONT:
                    frontPres = snapshot.getPres();
                    AnalyticsEvents.setIntItem(AnalyticsEvents.presLeftFront, frontPres);
                    if (snapshot.hasTemperature()) {
                        AnalyticsEvents.setIntItem(AnalyticsEvents.presTempLeftFront, snapshot.getTemp());
                    }
                    break;
                case LEFT_REAR:
                    frontPres = snapshot.getPres();
                    AnalyticsEvents.setIntItem(AnalyticsEvents.presLeftRear, frontPres);
                    if (snapshot.hasTemperature()) {
                        AnalyticsEvents.setIntItem(AnalyticsEvents.presTempLeftRear, snapshot.getTemp());
                    }
                    break;
                case RIGHT_REAR:
                    frontPres = snapshot.getPres();
                    AnalyticsEvents.setIntItem(AnalyticsEvents.presRightRear, frontPres);
                    if (snapshot.hasTemperature()) {
                        AnalyticsEvents.setIntItem(AnalyticsEvents.presTempRightRear, snapshot.getTemp());
                    }
                    break;
            }
        }
        // The cache stores its own copy rather than the instance posted below, so later changes to
        // the posted object do not alter the cache.
        synchronized (cachedInfos) {
            switch (snapshot.getTirePosition()) {
                case RIGHT_FRONT:
                    cachedInfos[3] = snapshot.copy();
                    break;
                case LEFT_FRONT:
                    cachedInfos[1] = snapshot.copy();
                    break;
                case LEFT_REAR:
                    cachedInfos[0] = snapshot.copy();
                    break;
                case RIGHT_REAR:
                    cachedInfos[2] = snapshot.copy();
                    break;
            }
        }
        // Posted after the cache update, so a REFRESH_INFO handled afterwards returns this
        // reading.
        AppUtils.postEvent(snapshot);
    }

    /**
     * A null view adds nothing but still triggers the scheduling check below.
     */
    public static void registerView(View view) {
        if (view != null) {
            // hashCode of the view
            viewHashes.add(view.hashCode());
        }
        // Cancelling the pending task before reposting means rapid calls leave one refreshTask,
        // run 3500 ms after the last call. Nothing is scheduled while the service is running.
        if (!running && !viewHashes.isEmpty()) {
            MainThreads.removeCallbacks(refreshTask);
            MainThreads.postDelayed(refreshTask, 3500L);
        }
    }
}
