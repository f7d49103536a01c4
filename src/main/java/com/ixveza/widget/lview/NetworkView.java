/*
 * Status strip with icons for mobile signal, Wi-Fi and Bluetooth, plus a network type label,
 * inflated through ThemeUtils. While attached it listens to NetworkStateMonitor and the event bus,
 * and each callback first checks that it is still attached. Signal callbacks update one icon and
 * then ask the active network's capabilities again to refresh the label. The icon setters remember
 * the last level together with the theme id in themeState and skip reloading only when neither has
 * changed. A day/night event redraws both icons and records the new theme id last.
 */
package com.ixveza.widget.lview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.ixveza.R;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.BluetoothState;
import com.ixveza.utils.enums.NetworkType;
import com.ixveza.utils.enums.SignalLevel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.NetworkStateListener;
import unnamed.NetworkStateMonitor;
import unnamed.DayNightEvent;
import unnamed.ThemeUtils;

public class NetworkView extends LinearLayout implements NetworkStateListener {
    /**
     * Kept so every icon load resolves themed images with the view's own attributes.
     */
    public final AttributeSet attrs;
    public final ImageView mobileIcon;
    public final ImageView wifiIcon;
    public final ImageView bluetoothIcon;
    /**
     * Its text is changed only through fadeTo in updateNetworkType; its visibility is also
     * switched in onNetworkTypeChanged.
     */
    public final FadingTextView networkTypeText;

    /**
     * Theme id at the last full redraw; a difference from the current id forces the icon setters
     * to reload even at an unchanged level.
     */
    public int themeState;
    /**
     * Mobile and Wi-Fi levels stay null until a first report; the day/night handler treats null as
     * EXCELLENT.
     */
    public SignalLevel mobileLevel;
    public SignalLevel wifiLevel;
    /**
     * Starts null, so the first updateNetworkType always applies a label.
     */
    public NetworkType networkType;

    public NetworkView(Context context) {
        this(context, null);
    }

    public NetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        themeState = ThemeManager.currentThemeId();
        // Inflating with attach set to true adds the layout's children to this view, which the
        // findViewById calls below depend on.
        ThemeUtils.from(mContext).withAttrs(attrs).inflate(this, R.layout.widget_networkview, true);
        mobileIcon = findViewById(R.id.signal_mobile);
        wifiIcon = findViewById(R.id.signal_wifi);
        bluetoothIcon = findViewById(R.id.signal_bluetooth);
        networkTypeText = findViewById(R.id.network_type);
    }

    private void setMobileIcon(SignalLevel level) {
        // While detached nothing happens and the stored level is not updated. Otherwise the call
        // is skipped only if both the level and the theme id are unchanged; for example, a second
        // report of the same level returns early unless the theme id has changed in between.
        if (!isAttachedToWindow() || level == mobileLevel && themeState == ThemeManager.currentThemeId()) return;
        mobileLevel = level;
        // A NONE level hides the icon instead of loading an image.
        if (level == SignalLevel.NONE) {
            mobileIcon.setVisibility(View.GONE);
        } else {
            @DrawableRes
            int drawableRes = ThemeUtils.isDarkMode() ? level.getMobileIconDark() : level.getMobileIcon();
            mobileIcon.setVisibility(View.VISIBLE);
            ThemeUtils.from(mContext).withAttrs(attrs).loadImage(mobileIcon, drawableRes);
        }
    }

    private void setWifiIcon(SignalLevel level) {
        // Same skip rule as the mobile icon, using wifiLevel.
        if (!isAttachedToWindow() || level == wifiLevel && themeState == ThemeManager.currentThemeId()) return;
        wifiLevel = level;
        if (level == SignalLevel.NONE) {
            wifiIcon.setVisibility(View.GONE);
        } else {
            @DrawableRes
            int drawableRes = ThemeUtils.isDarkMode() ? level.getWifiIconDark() : level.getWifiIcon();
            wifiIcon.setVisibility(View.VISIBLE);
            ThemeUtils.from(mContext).withAttrs(attrs).loadImage(wifiIcon, drawableRes);
        }
    }

    @Override
    public final void onNetworkTypeChanged(NetworkType type) {
        if (!isAttachedToWindow()) return;
        // Ordinal 1 shows a full Wi-Fi signal, 0 shows none, others show the mobile type text
        switch (type.ordinal()) {
            case 1:
                // A Wi-Fi connection shows the full-signal icon until onSignalLevelChanged reports
                // an actual level.
                setWifiIcon(SignalLevel.EXCELLENT);
                updateNetworkType();
                // updateNetworkType asks the monitor again and may have shown the label just
                // before, so the label is hidden afterwards for Wi-Fi and for no network.
                if (networkTypeText.getVisibility() == View.VISIBLE) {
                    networkTypeText.setVisibility(View.GONE);
                }
                break;
            case 0:
                setWifiIcon(SignalLevel.NONE);
                updateNetworkType();
                if (networkTypeText.getVisibility() == View.VISIBLE) {
                    networkTypeText.setVisibility(View.GONE);
                }
                break;
            default:
                setWifiIcon(SignalLevel.NONE);
                updateNetworkType();
                // The label is forced visible here even when updateNetworkType left it alone
                // because the kind matched the previous one.
                if (networkTypeText.getVisibility() != View.VISIBLE) {
                    networkTypeText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public final void updateNetworkType() {
        if (!isAttachedToWindow()) return;
        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance();
        ConnectivityManager manager = monitor.connectivityManager;
        // Stays null when there is no connectivity manager, no active network, or the lookup
        // throws; that null is still passed to getNetworkType.
        @Nullable NetworkCapabilities capabilities = null;
        if (manager != null) {
            try {
                @Nullable Network network = manager.getActiveNetwork();
                if (network != null) {
                    capabilities = manager.getNetworkCapabilities(network);
                }
            } catch (Exception ignore) {
            }
        }
        NetworkType type = monitor.getNetworkType(capabilities);
        // The text only changes when the kind changes, so repeated signal reports don't call
        // fadeTo again.
        if (networkType != type) {
            networkType = type;
            // Ordinals 2 to 6 are the mobile network kinds shown as text
            switch (type.ordinal()) {
                case 2:
                    networkTypeText.setVisibility(View.VISIBLE);
                    networkTypeText.fadeTo("2G", true);
                    break;
                case 3:
                    networkTypeText.setVisibility(View.VISIBLE);
                    networkTypeText.fadeTo("3G", true);
                    break;
                case 4:
                    networkTypeText.setVisibility(View.VISIBLE);
                    networkTypeText.fadeTo("4G", true);
                    break;
                case 5:
                    networkTypeText.setVisibility(View.VISIBLE);
                    networkTypeText.fadeTo("5G", true);
                    break;
                case 6:
                    networkTypeText.setVisibility(View.VISIBLE);
                    networkTypeText.fadeTo("OT", true);
                    break;
                // Any kind outside 2 to 6, including Wi-Fi and no network, hides the label.
                default:
                    networkTypeText.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Listeners are added on attach and removed on detach, so a detached view holds no
            // registrations.
            AppUtils.registerEventBus(this);
            NetworkStateMonitor.getInstance().addListener(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            AppUtils.unregisterEventBus(this);
            NetworkStateMonitor.getInstance().removeListener(this);
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DayNightEvent event2) {
        if (!isAttachedToWindow()) return;
        if (mobileLevel == null) {
            mobileLevel = SignalLevel.EXCELLENT;
        }
        if (wifiLevel == null) {
            wifiLevel = SignalLevel.EXCELLENT;
        }
        // themeState is updated only after these calls, so if the current theme id differs from
        // the stored one, the setters reload both icons even at unchanged levels.
        setWifiIcon(wifiLevel);
        setMobileIcon(mobileLevel);
        updateNetworkType();
        themeState = ThemeManager.currentThemeId();
    }

    @Override
    public final void onSignalStrengthChanged(SignalLevel level) {
        if (!isAttachedToWindow()) return;
        setMobileIcon(level);
        updateNetworkType();
    }

    @Override
    public final void onSignalLevelChanged(SignalLevel level) {
        if (!isAttachedToWindow()) return;
        setWifiIcon(level);
        updateNetworkType();
    }

    @Override
    public final void onBluetoothStateChanged(BluetoothState state) {
        if (!isAttachedToWindow()) return;
        // Ordinal 0 hides the icon, 1 and 2 show it idle or connected
        switch (state.ordinal()) {
            case 1:
                bluetoothIcon.setVisibility(View.VISIBLE);
                ThemeUtils.from(mContext).withAttrs(attrs).loadImage(bluetoothIcon, R.drawable.icon_bluetooth);
                break;
            case 2:
                bluetoothIcon.setVisibility(View.VISIBLE);
                ThemeUtils.from(mContext).withAttrs(attrs).loadImage(bluetoothIcon, R.drawable.icon_bluetooth_conn);
                break;
            case 0:
                bluetoothIcon.setVisibility(View.GONE);
                break;
        }
    }
}
