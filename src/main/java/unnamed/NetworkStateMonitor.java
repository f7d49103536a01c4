/*
 * Keeps one process-wide snapshot of the connection kind, Wi-Fi level, mobile level and Bluetooth
 * state, and tells each added NetworkStateListener about changes. The first addListener registers
 * the broadcast receiver and the default-network callback, reads the Bluetooth adapter and takes a
 * reading at once. Removing the last listener unregisters both and drops any pending delayed
 * update. updateNetworkState derives the type and Wi-Fi level from the active network's
 * capabilities and then reads the mobile level. Each setter stores the new value and notifies
 * listeners only when it differs from the stored one.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.ixveza.App;
import com.ixveza.utils.enums.BluetoothState;
import com.ixveza.utils.enums.NetworkType;
import com.ixveza.utils.enums.SignalLevel;

/**
 * Process-wide watcher of the network kind, Wi-Fi and mobile signal and Bluetooth state. The
 * system receivers (SystemEventReceiver kind 3) and the network callback (NetworkStateCallback
 * kind 0) are registered while at least one NetworkStateListener is added.
 */
public final class NetworkStateMonitor extends BaseMonitor {
    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * monitor.
     */
    private static volatile NetworkStateMonitor instance;

    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;
    public final SystemEventReceiver receiver = new SystemEventReceiver(this, (byte) 3);
    /**
     * Default-network callback; registered and unregistered together with the receiver.
     */
    public final NetworkStateCallback networkCallback = new NetworkStateCallback(this, (byte) 0);
    /**
     * The delayed task that scheduleSignalUpdate posts and removeListener cancels.
     */
    public final DispatchRunnable updateTask = new DispatchRunnable(this, (byte) 10);
    /**
     * Set at the start of registerReceivers and cleared only when the last listener leaves. It
     * stays true even if registration threw, so later adds do not try again.
     */
    public boolean receiversRegistered;

    /** Last mobile level reported (0-4, -1 none), the level waiting to be confirmed, and how often it was seen. */
    public int lastReportedSignalLevel = -1;
    /**
     * A lower level seen once and waiting for a second sighting; -1 when no drop is pending.
     */
    public int pendingSignalLevel = -1;
    public int weakSampleCount;
    /**
     * Last non-zero data radio technology. It is kept so that a momentary unknown (0) reading
     * still maps to the previous generation.
     */
    public int dataRadioTech;
    public int overrideNetworkType;

    /**
     * The snapshot fields that follow are handed to each new listener. The setters compare against
     * them, so only real changes are broadcast.
     */
    public NetworkType networkType = NetworkType.NONE;
    public SignalLevel wifiLevel = SignalLevel.NONE;
    public SignalLevel cellularLevel = SignalLevel.NONE;
    public BluetoothState bluetoothState = BluetoothState.DISABLED;

    private NetworkStateMonitor(Context context) {
        this.context = context;
        // Either manager may be null where the service is missing; every use below checks for
        // that.
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static NetworkStateMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkStateMonitor.class) {
                if (instance == null) {
                    // Built on the application context from App.instance, so the monitor is not
                    // tied to any activity.
                    instance = new NetworkStateMonitor(App.instance);
                }
            }
        }
        return instance;
    }

    /** Adds the listener, registers the receivers for the first one and hands it the current state. */
    @Override
    public void addListener(Object listener) {
        super.addListener(listener);
        // Only the first listener (or the first one after a full teardown) triggers registration.
        if (!receiversRegistered) {
            registerReceivers();
        }
        // A new listener gets the current snapshot at once instead of waiting for the next change.
        if (listener instanceof NetworkStateListener) {
            NetworkStateListener l = (NetworkStateListener) listener;
            l.onNetworkTypeChanged(networkType);
            l.onSignalLevelChanged(wifiLevel);
            l.onSignalStrengthChanged(cellularLevel);
            l.onBluetoothStateChanged(bluetoothState);
        }
    }

    /** Removes the listener; the receivers go when the last one leaves. */
    @Override
    public void removeListener(Object listener) {
        super.removeListener(listener);
        // Teardown happens only when no listeners remain and registration was done.
        if (getListeners().isEmpty() && receiversRegistered) {
            receiversRegistered = false;
            // Cancels a pending debounced update so that no reading runs after teardown.
            MainThreads.removeCallbacks(updateTask);
            // Unregistering a receiver that is not registered throws. Each step is therefore
            // caught on its own, so one failure does not skip the other.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            try {
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void registerReceivers() {
        receiversRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");
        try {
            // The overload taking an export flag exists from API 33 on; older releases use the
            // plain overload.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
        } catch (Exception ignored) {
        }
        try {
            // The receiver only reports later changes, so the adapter state is read once here.
            // Without an adapter, Bluetooth counts as disabled.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothState = adapter != null && adapter.isEnabled() ? BluetoothState.ENABLED : BluetoothState.DISABLED;
        } catch (Exception ignored) {
        }
        // First reading right away; listeners already added hear any value that differs from the
        // NONE/DISABLED defaults.
        updateNetworkState();
    }

    /** Coalesces bursts of network events into one update half a second later. */
    public void scheduleSignalUpdate() {
        // Removing first restarts the half-second wait. Events at 0, 200 and 400 ms therefore give
        // one update, at 900 ms.
        MainThreads.removeCallbacks(updateTask);
        MainThreads.postDelayed(updateTask, 500L);
    }

    /** Reads the active network and both signal levels and reports what changed. */
    public void updateNetworkState() {
        // With no active network or a failing call, capabilities stay null, which yields NONE for
        // both the type and Wi-Fi.
        NetworkCapabilities capabilities = null;
        if (connectivityManager != null) {
            try {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    capabilities = connectivityManager.getNetworkCapabilities(network);
                }
            } catch (Exception ignored) {
            }
        }
        NetworkType type = getNetworkType(capabilities);
        if (type != networkType) {
            networkType = type;
            for (Object l : getListeners()) {
                ((NetworkStateListener) l).onNetworkTypeChanged(type);
            }
        }
        // Wi-Fi uses the same capabilities read. The mobile level is read separately, even while
        // on Wi-Fi.
        updateWifiSignal(capabilities);
        updateCellularSignal();
    }

    /** WIFI for a Wi-Fi transport, the mobile generation from the radio technology, else NONE. */
    public NetworkType getNetworkType(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return NetworkType.NONE;
        }
        // An Ethernet transport also maps to WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.WIFI;
        }
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.NONE;
        }
        // The generation comes from the data radio technology, not from the capabilities; 0 means
        // the helper reported none.
        int tech = telephonyManager == null ? 0 : TelephonyHelper.getDataNetworkType(telephonyManager);
        if (tech != 0) {
            dataRadioTech = tech;
        }
        // Example: LTE gives MOBILE_4G. An unlisted technology, or 0 with no earlier value, gives
        // MOBILE_UNKNOWN.
        switch (dataRadioTech) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            default:
                return NetworkType.MOBILE_UNKNOWN;
        }
    }

    /** The Wi-Fi level from the signal strength of a Wi-Fi network; NONE without one. */
    public void updateWifiSignal(NetworkCapabilities capabilities) {
        // An Ethernet-only network gets NONE here, even though getNetworkType reports it as WIFI.
        if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            setWifiSignalLevel(SignalLevel.NONE);
            return;
        }
        int rssi = capabilities.getSignalStrength();
        SignalLevel level;
        // An unspecified strength counts as excellent. Example: -70 fails -66 but passes -77,
        // giving GOOD.
        if (rssi == NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED || rssi >= -55) {
            level = SignalLevel.EXCELLENT;
        } else if (rssi >= -66) {
            level = SignalLevel.STRONG;
        } else if (rssi >= -77) {
            level = SignalLevel.GOOD;
        } else if (rssi >= -88) {
            level = SignalLevel.FAIR;
        } else {
            level = SignalLevel.WEAK;
        }
        setWifiSignalLevel(level);
    }

    /**
     * Reads the mobile level (0-4). A drop is reported only after it was seen twice in a row, so
     * a single weak sample does not make the icon flicker.
     */
    private void updateCellularSignal() {
        if (telephonyManager == null || lastReportedSignalLevel < 0) {
            return;
        }
        int level;
        try {
            SignalStrength strength = telephonyManager.getSignalStrength();
            // A null strength or a thrown exception leaves every stored value unchanged.
            if (strength == null) {
                return;
            }
            level = strength.getLevel();
        } catch (Exception e) {
            return;
        }
        // Example with 3 reported: a sample of 1 becomes pending with count 1 and returns. A
        // second 1 raises the count to 2 and is reported. A 2 in between restarts the count for
        // level 2. Equal or higher levels are reported at once.
        if (level < lastReportedSignalLevel) {
            if (level != pendingSignalLevel) {
                pendingSignalLevel = level;
                weakSampleCount = 1;
                return;
            }
            if (++weakSampleCount < 2) {
                return;
            }
        }
        // Reporting a level clears any pending drop.
        pendingSignalLevel = -1;
        weakSampleCount = 0;
        lastReportedSignalLevel = level;
        // The level moves up by one into SignalLevel's declaration order and is clamped to the
        // last constant, so level 0 picks ordinal 1.
        setCellularSignalLevel(SignalLevel.values()[Math.min(level + 1, SignalLevel.values().length - 1)]);
    }

    /**
     * Returns early on an equal level, so listeners hear each change once. setCellularSignalLevel
     * and setBluetoothState follow the same pattern.
     */
    public void setWifiSignalLevel(SignalLevel level) {
        if (level == wifiLevel) {
            return;
        }
        wifiLevel = level;
        for (Object l : getListeners()) {
            ((NetworkStateListener) l).onSignalLevelChanged(level);
        }
    }

    public void setCellularSignalLevel(SignalLevel level) {
        if (level == cellularLevel) {
            return;
        }
        cellularLevel = level;
        for (Object l : getListeners()) {
            ((NetworkStateListener) l).onSignalStrengthChanged(level);
        }
    }

    public void setBluetoothState(BluetoothState state) {
        if (state == bluetoothState) {
            return;
        }
        bluetoothState = state;
        for (Object l : getListeners()) {
            ((NetworkStateListener) l).onBluetoothStateChanged(state);
        }
    }
}
