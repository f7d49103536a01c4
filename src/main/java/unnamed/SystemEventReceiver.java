/*
 * Broadcast receiver that routes each intent by its type byte. Type 2 answers package add, remove,
 * replace and restart of the BindManager's own package by scheduling a rebind. Type 3 feeds wifi,
 * bluetooth and SIM changes into a NetworkStateMonitor, and type 5 shows a floating status bar on
 * an HDMI display for a SecondActivity. Types 0, 1 and 4 return at once, and every other type
 * queues a RefreshTask. The no-argument constructor selects type 2 and leaves target null.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.activity.SecondActivity;
import com.ixveza.utils.enums.BluetoothState;
import com.ixveza.utils.enums.SignalLevel;
import com.ixveza.widget.view.FloatStatusBar;
import com.minerix.tire.dispark.BindManager;

import java.util.Objects;


public final class SystemEventReceiver extends BroadcastReceiver {
    public final byte type;
    /**
     * Not final: it is set by the two-argument constructor and is still null after the no-argument
     * one.
     */
    public Object target;

    public SystemEventReceiver(Object target, byte b) {
        this.type = b;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int intExtra;
        String str;
        // Each case casts target to its own type, so target has to match the type chosen at
        // construction.
        switch (this.type) {
            case 0:
                // Type 0 was a receiver of a library copy's (its target a BaseLauncher); nothing in
                // the app registers it.
                return;
            case 1:
                // Type 1 was the HDMI audio-plug receiver of the media library's audio-capabilities
                // copy, which stays out of the build; nothing registers it.
                return;
            case 2:
                BindManager bindManager = (BindManager) this.target;
                String action2 = intent.getAction();
                String dataString = intent.getDataString();
                if (dataString != null) {
                    // Package broadcasts carry data such as package:a.b; stripping the prefix
                    // leaves a.b for comparison with packageName.
                    dataString = dataString.replace("package:", "");
                }
                // Each of the four actions logs at level 4, then goes on only when the package is
                // the BindManager's own; null data fails the equals and returns.
                if ("android.intent.action.PACKAGE_ADDED".equals(action2)) {
                    bindManager.logMessage(4, ">>>>>>>>>>>>>>installed:" + dataString);
                    if (!bindManager.packageName.equals(dataString) || bindManager == null) {
                        return;
                    }
                } else if ("android.intent.action.PACKAGE_REMOVED".equals(action2)) {
                    bindManager.logMessage(4, ">>>>>>>>>>>>>>uninstalled:" + dataString);
                    if (!bindManager.packageName.equals(dataString) || bindManager == null) {
                        return;
                    }
                } else if ("android.intent.action.PACKAGE_REPLACED".equals(action2)) {
                    bindManager.logMessage(4, ">>>>>>>>>>>>>>replaced:" + dataString);
                    if (!bindManager.packageName.equals(dataString) || bindManager == null) {
                        return;
                    }
                } else if (!"android.intent.action.PACKAGE_RESTARTED".equals(action2)) {
                    return;
                } else {
                    bindManager.logMessage(4, ">>>>>>>>>>>>>>restarted:" + dataString);
                    if (!bindManager.packageName.equals(dataString) || bindManager == null) {
                        return;
                    }
                }
                // Reached only for a matching package under one of the four actions.
                bindManager.scheduleRebind();
                return;
            case 3:
                NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor) this.target;
                str = intent.getAction();
                // An intent without an action is ignored.
                if (str == null) {
                    return;
                }
                switch (str) {
                    case "android.net.wifi.WIFI_STATE_CHANGED":
                        // Only a wifi_state of 1 clears the wifi signal level; any other state
                        // changes nothing here.
                        if (intent.getIntExtra("wifi_state", 0) == 1) {
                            networkStateMonitor.setWifiSignalLevel(SignalLevel.NONE);
                            return;
                        }
                        return;
                    case "android.bluetooth.adapter.action.STATE_CHANGED":
                        // A missing extra reads Integer.MIN_VALUE and, like any state other than
                        // 10 or 12, is ignored; 12 sets ENABLED and 10 sets DISABLED.
                        int intExtra3 = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                        if (intExtra3 != 10) {
                            if (intExtra3 != 12) {
                                return;
                            }
                            networkStateMonitor.setBluetoothState(BluetoothState.ENABLED);
                            return;
                        }
                        networkStateMonitor.setBluetoothState(BluetoothState.DISABLED);
                        return;
                    case "android.net.wifi.RSSI_CHANGED":
                        ConnectivityManager connectivityManager = networkStateMonitor.connectivityManager;
                        // Capabilities stay null when there is no ConnectivityManager, no active
                        // network or a lookup throws, and null is still passed to
                        // updateWifiSignal.
                        NetworkCapabilities capabilities = null;
                        if (connectivityManager != null) {
                            try {
                                Network activeNetwork = connectivityManager.getActiveNetwork();
                                if (activeNetwork != null) {
                                    capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                }
                            } catch (Exception e) {
                            }
                        }
                        networkStateMonitor.updateWifiSignal(capabilities);
                        return;
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        networkStateMonitor.setBluetoothState(BluetoothState.CONNECTED);
                        return;
                    case "android.intent.action.SIM_STATE_CHANGED":
                        // SIM state 5 means the SIM card is ready
                        boolean simReady;
                        // Any exception from getSimState counts as not ready.
                        try {
                            TelephonyManager simManager = networkStateMonitor.telephonyManager;
                            simReady = simManager != null && simManager.getSimState() == 5;
                        } catch (Exception e3) {
                            simReady = false;
                        }
                        if (!simReady) {
                            // Not ready: the tracking fields go back to -1, -1 and 0 before the
                            // level is reported as NONE.
                            networkStateMonitor.lastReportedSignalLevel = -1;
                            networkStateMonitor.pendingSignalLevel = -1;
                            networkStateMonitor.weakSampleCount = 0;
                            networkStateMonitor.setCellularSignalLevel(SignalLevel.NONE);
                            return;
                        }
                        // Ready: lastReportedSignalLevel is set to 4, and the pending level and
                        // weak sample count are cleared.
                        networkStateMonitor.lastReportedSignalLevel = 4;
                        networkStateMonitor.pendingSignalLevel = -1;
                        networkStateMonitor.weakSampleCount = 0;
                        TelephonyManager telephonyManager = networkStateMonitor.telephonyManager;
                        // A data network type of 0 skips storing dataRadioTech and scheduling an
                        // update, but EXCELLENT is reported either way.
                        if (telephonyManager != null && (intExtra = TelephonyHelper.getDataNetworkType(telephonyManager)) != 0) {
                            networkStateMonitor.dataRadioTech = intExtra;
                            networkStateMonitor.scheduleSignalUpdate();
                        }
                        networkStateMonitor.setCellularSignalLevel(SignalLevel.EXCELLENT);
                        return;
                    // Losing a device link falls back to ENABLED; only the adapter broadcast above
                    // reports DISABLED.
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        networkStateMonitor.setBluetoothState(BluetoothState.ENABLED);
                        return;
                    default:
                        return;
                }
            case 4:
                // Type 4 was the connectivity receiver of the media library's network-type
                // observer copy (DialogController), which stays out of the build.
                return;
            case 5:
                str = intent.getAction();
                if (Objects.equals(str, "com.szchoiceway.action.SHOW_STATUS_BAR")) {
                    // A missing displayId reads 0; the bar is shown only when an HDMI display
                    // exists and its id matches the one in the intent.
                    int intExtra4 = intent.getIntExtra("displayId", 0);
                    Display display = ActivityLaunchHelper.findHdmiDisplay();
                    if (display == null || intExtra4 != display.getDisplayId()) {
                        return;
                    }
                    Activity activity = (SecondActivity) this.target;
                    // The popup lives in a static field shared by all receivers: an existing one
                    // is shown only if hidden and is never rebuilt.
                    FloatingWindow floatingWindow = FloatStatusBar.sStatusPopup;
                    if (floatingWindow != null) {
                        if (!floatingWindow.showing) {
                            floatingWindow.show();
                            return;
                        }
                        return;
                    }
                    View floatStatusBar = new FloatStatusBar(activity);
                    floatStatusBar.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // Built on the application context; its window manager is taken for the
                    // activity's display before it is shown.
                    FloatingWindow newWindow = new FloatingWindow(activity.getApplication());
                    newWindow.setGravity(49, 0, 0);
                    newWindow.setContentView(floatStatusBar);
                    newWindow.windowManager = AppUtils.getWindowManagerForDisplay(activity, AppUtils.getDisplayId(activity));
                    // Stored before show, so a later broadcast finds and reuses this window
                    // instead of building another.
                    FloatStatusBar.sStatusPopup = newWindow;
                    newWindow.show();
                    return;
                }
                return;
            default:
                RefreshController refreshController = (RefreshController) this.target;
                // The refresh is queued on the shared RefreshController.EXECUTOR rather than run
                // inside onReceive.
                RefreshController.EXECUTOR.execute(new RefreshTask(refreshController, (byte) 2));
                return;
        }
    }

    public SystemEventReceiver() {
        // Selects the package-event branch, so target has to be assigned before a broadcast
        // arrives.
        this.type = (byte) 2;
    }
}
