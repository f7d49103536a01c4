package com.ixveza.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.widget.lview.NetworkView;
import com.ixveza.utils.model.Location;
import com.ixveza.widget.lview.SpeedView;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;

import unnamed.NetworkStateMonitor;
import unnamed.SettingStore;

/** The speed readout follows location fixes; the Bluetooth icon follows the adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class StatusReadoutsTest {

    private MainActivity activity;

    @Before
    public void startHome() throws Exception {
        // The process-wide monitor keeps the context (and receivers) of the App it was made with;
        // each test runs a new App, so a monitor left by an earlier test is dropped.
        java.lang.reflect.Field monitor = NetworkStateMonitor.class.getDeclaredField("instance");
        monitor.setAccessible(true);
        monitor.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A fix as the Tencent location SDK (a host) reports it: speed in m/s. */
    private static TencentLocation fix(float speed) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSpeed":
                            return speed;
                        case "getLatitude":
                            return 31.2;
                        case "getLongitude":
                            return 121.5;
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type == float.class ? 0f : type == double.class ? 0d
                                    : type == int.class ? 0 : type == long.class ? 0L : null;
                    }
                });
    }

    @Test
    public void speedReadoutShowsFixPlusCompensation() throws Exception {
        // Not attached: attaching asks LocationService for updates, whose Tencent SDK classes fail
        // the host JVM's bytecode verifier (VerifyError); a head unit's runtime loads them.
        SpeedView speed = new SpeedView(activity);
        SettingStore.setIntItem(SettingStore.speedCompensation, 3);
        try {
            // What LocationService does with each SDK fix for its listeners.
            speed.onLocation(new Location(fix(10f)));
            assertEquals("39", speed.getText().toString()); // 36 km/h + 3
            speed.onLocation(new Location(fix(0f)));
            assertEquals("0", speed.getText().toString()); // standing still gets no compensation
        } finally {
            SettingStore.setIntItem(SettingStore.speedCompensation, 0);
        }
    }

    @Test
    public void speedCardShowsTheSpeedAboveItsUnit() throws Exception {
        com.ixveza.widget2.view.SpeedView card = new com.ixveza.widget2.view.SpeedView(activity);
        activity.addContentView(card, new ViewGroup.LayoutParams(200, 120));
        card.onLocation(new Location(fix(10f)));
        idle(1);
        assertEquals("36", card.speedText.getText().toString());
        Finger.assertTextsApart(card);
    }

    @Test
    public void bluetoothIconFollowsAdapterAndConnection() {
        NetworkView network = new NetworkView(activity);
        activity.addContentView(network, new ViewGroup.LayoutParams(300, 60));
        View bluetooth = network.findViewById(R.id.signal_bluetooth);

        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(1);
        assertEquals(View.VISIBLE, bluetooth.getVisibility());
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
        idle(1);
        assertEquals(View.VISIBLE, bluetooth.getVisibility());
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle(1);
        assertEquals(View.GONE, bluetooth.getVisibility());
    }
}
