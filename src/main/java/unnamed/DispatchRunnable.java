/*
 * A single Runnable serves many unrelated jobs: the kind byte picks a branch, and the branch casts
 * target to the type it expects. Each branch reads or changes that object's shared fields
 * directly, such as a logcat reader's listener list, a ticker's timing fields, lifecycle counters
 * or a TPMS connection. Some branches post further work: the ticker reposts itself, and the
 * hidden-app scan hands its results to the main thread.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ixveza.activity.SecondActivity;
import com.ixveza.service.LogcatService;
import com.ixveza.service.TpmsService;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.TirePresInfo;
import com.ixveza.utils.widget.PGLayoutManager;
import com.ixveza.widget.lview.music.MusicCover;
import com.ixveza.widget2.view.MapCard;
import com.ixveza.widget2.view.MusicCard;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Runs one of several small tasks on the target object, chosen by kind.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Fixed at construction. It must match the type of target, because each case casts target and
     * a mismatch throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
	public final void run() {
        switch (kind) {
            case 0:
                // Streams logcat output to the registered listeners until stopped.
                LogcatService logcatService = (LogcatService) target;
                CopyOnWriteArrayList<Object> copyOnWriteArrayList = logcatService.listeners;
                boolean running = LogcatService.running;
                AtomicBoolean atomicBoolean = logcatService.readerStarted;
                try {
                    // The logcat flag -T 1 starts output at the most recent buffered line instead
                    // of replaying the whole buffer, and the process keeps following new lines.
                    ProcessBuilder processBuilder = new ProcessBuilder("logcat", "-v", "threadtime", "-T", "1");
                    // Merging stderr into stdout lets one reader see all output, and it keeps an
                    // unread stderr pipe from filling and blocking the process.
                    processBuilder.redirectErrorStream(true);
                    logcatService.logcatProcess = processBuilder.start();
                    logcatService.logReader = new BufferedReader(new InputStreamReader(logcatService.logcatProcess.getInputStream()));
                    // Another thread can end the stream by clearing readerStarted, but the check
                    // only runs after readLine returns the next line.
                    while (atomicBoolean.get()) {
                        String readLine = logcatService.logReader.readLine();
                        // Reading stops at end of stream, or once there are no line listeners and
                        // no logcatKeys left to serve.
                        if (readLine == null || (copyOnWriteArrayList.isEmpty() && logcatService.logcatKeys.isEmpty())) {
                            break;
                        } else if (!TextUtils.isEmpty(readLine)) {
                            Iterator<Object> it = copyOnWriteArrayList.iterator();
                            while (it.hasNext()) {
                                // Each listener's exception is swallowed so one failing listener
                                // cannot stop the others or end the stream; every listener must be
                                // a LogLineListener.
                                try {
                                    ((LogLineListener) it.next()).onLogLine(readLine);
                                } catch (Exception ignored) {
                                }
                            }
                            // Every line also goes to dispatchLine after the listeners, which
                            // feeds the key-based consumers counted in logcatKeys.
                            logcatService.dispatchLine(readLine);
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    // Runs however the loop ended, including on an exception, so readerStarted is
                    // false and the reader is closed whenever no loop is reading.
                    atomicBoolean.set(false);
                    logcatService.closeReader();
                }
                return;
            case 1:
                return;
            case 2:
                ((DelayedTask) target).runTask();
                return;
            case 3:
                // Advances the elapsed time and schedules the next tick every 100 ms.
                ElapsedTicker ticker = (ElapsedTicker) target;
                // The shared ticker skips a tick while the global state is suspended, and it does
                // not repost itself, so ticking stays stopped until something posts it again.
                if (ticker == ElapsedTicker.sharedTicker && ElapsedTicker.globalState != null) {
                    if (ElapsedTicker.globalState.suspended) {
                        return;
                    }
                }
                if (ticker.running) {
                    Handler handler = ticker.handler;
                    if (handler == null) {
                        return;
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long delayMillis = 100;
                    long elapsed;
                    long lastUptime = ticker.lastUptime;
                    // The first tick has no previous timestamp, so it adds a nominal 100 ms. Later
                    // ticks add the real uptime gap, so late delivery is not lost: with
                    // elapsedMillis 5000, lastUptime 20000 and a current uptime of 20130, elapsed
                    // becomes 5130.
                    if (lastUptime <= 0) {
                        elapsed = ticker.elapsedMillis + 100;
                        ticker.elapsedMillis = elapsed;
                    } else {
                        long updated = ticker.elapsedMillis + (uptimeMillis - lastUptime);
                        ticker.elapsedMillis = updated;
                        elapsed = updated;
                    }
                    ticker.lastUptime = uptimeMillis;
                    // The listener sits behind a reference, so a listener that has been collected
                    // is skipped without error.
                    Reference<TickListener> reference = ticker.listenerRef;
                    if (reference != null) {
                        TickListener tickListener = reference.get();
                        if (tickListener != null) {
                            tickListener.onTick(elapsed);
                        }
                    }
                    // running is checked again because the onTick callback may have stopped the
                    // ticker, and a stopped ticker must not be reposted.
                    if (ticker.running) {
                        Handler handler2 = ticker.handler;
                        if (handler2 != null) {
                            handler2.postDelayed(ticker.tickRunnable, delayMillis);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                MapCard mapCard = (MapCard) target;
                int i = MapCard.DEFAULT_VALUE4;
                // Refreshes the card itself first, then each presenter view that has been created,
                // in the order content, overlay, control.
                CardViewHelper.refreshCard(mapCard);
                MapPresenter presenter = mapCard.mapPresenter;
                View view = presenter.contentView;
                if (view != null) {
                    CardViewHelper.refreshChild(mapCard, view);
                }
                View view2 = presenter.overlayView;
                if (view2 != null) {
                    CardViewHelper.refreshChild(mapCard, view2);
                }
                View view3 = presenter.controlView;
                if (view3 != null) {
                    CardViewHelper.refreshChild(mapCard, view3);
                    return;
                }
                return;
            case 5:
                NaviMapBridge naviMapBridge = (NaviMapBridge) target;
                SdkManager sdkManager = NaviMapBridge.sharedProtocolHolder;
                // Runs only once the shared SDK manager exists. Style mode 1 selects theme 1 and
                // mode 0 selects theme 0; any other mode leaves the theme as it is.
                if (sdkManager != null) {
                    naviMapBridge.initialized = true;
                    int styleMode = sdkManager.appHolder.getStyleMode(0L);
                    if (styleMode != 1) {
                        if (styleMode == 0) {
                            com.ixveza.theme.ThemeManager.setTheme(0);
                            return;
                        }
                        return;
                    }
                    com.ixveza.theme.ThemeManager.setTheme(1);
                    return;
                }
                return;
            case 6:
                MaterialButton materialButton = (MaterialButton) target;
                return;
            case 7:
                MusicCard musicCard = (MusicCard) target;
                int i2 = MusicCard.DEFAULT_FLAG;
                CardViewHelper.refreshCard(musicCard);
                return;
            case 8:
                MusicCover musicCover = (MusicCover) target;
                int i3 = MusicCover.DEFAULT_MODE;
                // The animator may not be created yet, in which case nothing starts.
                ObjectAnimator objectAnimator = musicCover.rotateAnimator;
                if (objectAnimator != null) {
                    objectAnimator.start();
                    return;
                }
                return;
            case 9:
                return;
            case 10:
                NetworkStateMonitor monitor = (NetworkStateMonitor) target;
                // The state is updated only while the monitor's receivers are registered.
                if (monitor.receiversRegistered) {
                    monitor.updateNetworkState();
                    return;
                }
                return;
            case 11:
                ListenerRef listenerRef = (ListenerRef) target;
                // If the listener has been collected, the network type is not delivered. Otherwise
                // it receives the observer's current type.
                NetworkTypeObserver.Listener listener = listenerRef.reference.get();
                if (listener != null) {
                    listener.onNetworkTypeChanged(listenerRef.observer.getNetworkType());
                    return;
                }
                return;
            case 12:
                return;
            case 13:
                ((PGLayoutManager) target).requestLayout();
                return;
            case 14:
                ((AppsFragment) target).refreshApps();
                return;
            case 15:
                return;
            case 16:
                ((SubtitleCues) target).splitGrantedPermissions();
                return;
            case 17:
                return;
            case 18:
                PlayerControlView playerControlView = (PlayerControlView) target;
                return;
            case 19:
                AppUtils.postEvent((LaunchRequest) target);
                return;
            case 20:
                ((PlayerView) target).invalidate();
                return;
            case 21:
                AppLifecycleTracker tracker = (AppLifecycleTracker) target;
                androidx.lifecycle.LifecycleRegistry q = tracker.registry;
                // ON_PAUSE is sent only when no component is resumed. ON_STOP additionally needs
                // no started component and a pause already sent, which keeps pause before stop.
                // With both counts at 0, PAUSE then STOP are sent.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    q.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    q.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            case 22:
                // When the remote TPMS binder dies, the source reconnects only if it is still
                // enabled.
                LevinTpmsSource muxerHolder = (LevinTpmsSource) ((BinderDeathRecipient) target).owner;
                if (muxerHolder.enabled) {
                    muxerHolder.connect();
                    return;
                }
                return;
            case 23:
                ServiceConnector serviceConnector = (ServiceConnector) target;
                LevinTpmsClient tpmsServiceFragment = ((LevinTpmsSource) serviceConnector.target).tpmsFragment;
                if (tpmsServiceFragment != null) {
                    TirePressureInterface tirePressureInterface = LevinTpmsSource.getInstance().tpmsInterface;
                    int[] pressures;
                    // Four -1 values stand for the four tires whenever pressures can't be read: no
                    // interface, a RemoteException, or a null reply array.
                    if (tirePressureInterface == null) {
                        pressures = new int[]{-1, -1, -1, -1};
                    } else {
                        try {
                            // Reads the four tire pressures from the TPMS service over binder.
                            TirePressureProxy proxy = (TirePressureProxy) tirePressureInterface;
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                // The interface token must match the descriptor the remote side
                                // checks before it handles the transaction.
                                data.writeInterfaceToken("com.levin.tpms.aidl.ITirePressureInterface");
                                proxy.remote.transact(2, data, reply, 0);
                                // readException rethrows an exception reported by the remote side,
                                // and the catch below maps it to the -1 fallback.
                                reply.readException();
                                pressures = reply.createIntArray();
                            } finally {
                                // Both parcels come from a pool and are recycled in finally, even
                                // when transact or the read throws.
                                reply.recycle();
                                data.recycle();
                            }
                            if (pressures == null) {
                                pressures = new int[]{-1, -1, -1, -1};
                            }
                        } catch (RemoteException e) {
                            pressures = new int[]{-1, -1, -1, -1};
                        }
                    }
                    // Array indexes map to tires as 0 left rear, 1 left front, 2 right front, 3
                    // right rear.
                    TpmsService.updateInfo(TirePresInfo.TirePosition.LEFT_REAR, pressures[0], false, Integer.MIN_VALUE, false, false);
                    TpmsService.updateInfo(TirePresInfo.TirePosition.LEFT_FRONT, pressures[1], false, Integer.MIN_VALUE, false, false);
                    TpmsService.updateInfo(TirePresInfo.TirePosition.RIGHT_FRONT, pressures[2], false, Integer.MIN_VALUE, false, false);
                    TpmsService.updateInfo(TirePresInfo.TirePosition.RIGHT_REAR, pressures[3], false, Integer.MIN_VALUE, false, false);
                    return;
                }
                return;
            case 24:
                ((EditText) target).requestFocus();
                return;
            case 25:
                ((SecondActivity) target).recreate();
                return;
            case 26:
                // Collects the launcher activities and apps that the user has hidden.
                ViewContext page = (ViewContext) target;
                Context context = page.context;
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    Collection hiddenNames = new ArrayList();
                    Collection hiddenLabels = new ArrayList();
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    Iterator<ResolveInfo> it2 = packageManager.queryIntentActivities(intent, 0).iterator();
                    while (it2.hasNext()) {
                        ResolveInfo next = it2.next();
                        // Launcher activities are keyed as package#activity, and the hide flag is
                        // stored under app_hide_ plus that key in the ixveza_setting store.
                        String str = next.activityInfo.packageName + "#" + next.activityInfo.name;
                        if (AnalyticsEvents.getBoolean("ixveza_setting", "app_hide_" + str, false)) {
                            // Labels and names are added together, so the two lists stay
                            // index-aligned for the main-thread task.
                            hiddenLabels.add(next.loadLabel(packageManager).toString());
                            hiddenNames.add(str);
                        }
                    }
                    // A second pass checks the app list from ToastHelper, using each AppInfo's
                    // name info as the key for the same hide flag.
                    Iterator it3 = ToastHelper.getApps(true).iterator();
                    while (it3.hasNext()) {
                        AppInfo appInfo = (AppInfo) it3.next();
                        if (AnalyticsEvents.getBoolean("ixveza_setting", "app_hide_" + appInfo.toNameInfo(), false)) {
                            hiddenLabels.add(appInfo.getAppName());
                            hiddenNames.add(appInfo.toNameInfo());
                        }
                    }
                    MainThreads.runOnMain(new TaskRunnable4(page, hiddenLabels, hiddenNames, (byte) 25));
                    return;
                }
                return;
            case 27:
                return;
            case 28:
                ApiClient client = ((MusicSetupPage) target).controller;
                if (client != null) {
                    // Sends the view-route request with an empty JSON body, only when a controller
                    // is attached.
                    client.request(ApiMethod.METHOD_VIEW_ROUTE, new JSONObject(), null, true);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
