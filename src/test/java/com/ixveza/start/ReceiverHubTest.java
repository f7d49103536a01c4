/*
 * Checks the broadcast receivers and observers that MainActivity's start-up registers on the
 * application. It also checks what they do when broadcasts, display state changes or settings
 * changes arrive. Each test builds homes through startHome, which idles four seconds so the staged
 * start-up runs, then drains the services it started. EventType2 events are caught by registering
 * the test on the default EventBus after start-up. AutoService starts are read from the shadow's
 * started-service queue. Static fields held by the receivers, the media sender and AutoService are
 * cleared before and after each test, because static state lives on across tests in one JVM.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;

import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.UIMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.BrightnessObserver;
import unnamed.EventType2;
import unnamed.MediaButtonSender;
import unnamed.PackageNotifier;
import unnamed.ScreenStateReceiver;
import unnamed.SettingStore;

/** The receivers and observers the staged start-up registers, and their effect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ReceiverHubTest {

    /**
     * Holds each home that startHome builds.
     */
    private final List<MainActivity> homes = new ArrayList<>();
    /**
     * Filled by onEvent once a test registers itself on the bus, in arrival order.
     */
    private final List<EventType2> events = new ArrayList<>();
    private Application app;

    /**
     * EventBus calls this for each EventType2 posted while the test is registered.
     */
    @Subscribe
    public void onEvent(EventType2 event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resetStatics();
    }

    @After
    public void tearDown() {
        // Puts back the persisted settings some tests change, so later tests start from off and 0.
        SettingStore.setBooleanItem(SettingStore.autoOpenAccess, false);
        SettingStore.setIntItem(SettingStore.appUiMode, 0);
        // Clears the static home reference left by the last built activity.
        MainActivity.instance = null;
        resetStatics();
    }

    /**
     * Clears the brightness observer singleton, the cached screen state, the media session's
     * registered flag and AutoService's starting and running flags, so a fresh start-up registers
     * and starts again.
     */
    static void resetStatics() {
        BrightnessObserver.instance = null;
        ScreenStateReceiver.screenOn = null;
        MediaButtonSender.getInstance().session.registered = false;
        AutoService.starting = false;
        AutoService.running = false;
    }

    /** Starts the home and lets start-up steps 0-3 run. */
    private void startHome() {
        homes.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Four seconds of fake time covers the staged start-up steps; the loop then drains their
        // service starts so autoServiceStarted sees only later ones.
        idle(4);
        ShadowApplication shadow = shadowOf(app);
        while (shadow.getNextStartedService() != null) { }
    }

    private static void idle(double seconds) {
        // Seconds are turned into milliseconds so fractions work: 0.6 becomes 600 ms, and 0.01
        // becomes 10 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /**
     * Counts registered receivers whose filter has the action and whose receiver is an instance of
     * type; passing BroadcastReceiver.class counts any receiver for that action.
     */
    private int receiversFor(String action, Class<? extends BroadcastReceiver> type) {
        int count = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(action) && type.isInstance(w.getBroadcastReceiver())) {
                count++;
            }
        }
        return count;
    }

    private boolean autoServiceStarted() {
        // Drains the started-service queue while scanning, so each call sees only starts since the
        // previous drain; returns true at the first AutoService start.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AutoService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    // Start-up step 1/2 registers the hub's receivers on the App, the Kuwo one at max priority.
    @Test
    public void startUpRegistersTheReceivers() {
        startHome();
        assertEquals(1, receiversFor(Intent.ACTION_SCREEN_OFF, ScreenStateReceiver.class));
        assertEquals(1, receiversFor(Intent.ACTION_PACKAGE_ADDED, PackageNotifier.class));
        // For these two actions only the count per action is checked, not the receiver class.
        assertEquals(1, receiversFor("android.intent.action.CLOSE_SYSTEM_DIALOGS", BroadcastReceiver.class));
        assertEquals(1, receiversFor("AUTONAVI_STANDARD_BROADCAST_SEND", BroadcastReceiver.class));
        boolean kuwoAtMax = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            IntentFilter f = w.getIntentFilter();
            // Integer.MAX_VALUE is the highest filter priority, so this receiver gets ordered
            // broadcasts for that action first.
            kuwoAtMax |= f.hasAction("cn.kuwo.kwmusicauto.action.PLAYER_STATUS") && f.getPriority() == Integer.MAX_VALUE;
        }
        assertTrue(kuwoAtMax);
    }

    // Guard: a recreated home runs start-up again but registers nothing twice.
    @Test
    public void secondHomeRegistersNothingTwice() {
        startHome();
        // A second home in the same process; each count must still be one.
        startHome();
        assertEquals(1, receiversFor(Intent.ACTION_SCREEN_ON, ScreenStateReceiver.class));
        assertEquals(1, receiversFor("android.intent.action.CLOSE_SYSTEM_DIALOGS", BroadcastReceiver.class));
        assertEquals(1, receiversFor("cn.kuwo.kwmusicauto.action.PLAYER_STATUS", BroadcastReceiver.class));
    }

    // Screen off is posted at once; screen on resumes the automation service 1 s later.
    @Test
    public void screenOffAtOnceScreenOnOneSecondLater() {
        SettingStore.setBooleanItem(SettingStore.autoOpenAccess, true);
        startHome();
        EventBus.getDefault().register(this);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Ten milliseconds is enough, which shows the screen-off event is not delayed.
        idle(0.01);
        assertTrue(events.contains(EventType2.SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The service has not started at 0.5 s but has by 1.1 s, which puts the delay between the
        // two.
        idle(0.5);
        assertFalse(autoServiceStarted());
        idle(0.6);
        assertTrue(autoServiceStarted());
    }

    // Rules: repeated reports (a second screen off, user present after screen on) dispatch
    // once; a screen-on overtaken by off/on within its second resumes nothing, only the last one does.
    @Test
    public void duplicateAndStaleScreenReportsAreDropped() {
        SettingStore.setBooleanItem(SettingStore.autoOpenAccess, true);
        startHome();
        EventBus.getDefault().register(this);
        // Timeline: at 0 s off, off, on and user present; at 0.3 s off; at 0.5 s dreaming stopped.
        // Two SCREEN_OFF events are expected: the first pair counts once, plus the one at 0.3 s.
        // The service is absent at 1.2 s and present by 1.7 s, about a second after the last
        // on-type report at 0.5 s. The first screen-on would have fired at 1.0 s, so it must have
        // been dropped.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(0.3);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0.2);
        app.sendBroadcast(new Intent(Intent.ACTION_DREAMING_STOPPED));
        idle(0.7);
        assertEquals(2, events.stream().filter(e -> e == EventType2.SCREEN_OFF).count());
        assertFalse(autoServiceStarted());
        idle(0.5);
        assertTrue(autoServiceStarted());
    }

    // Start-up seeds the screen state from display 0, and the display turning off reaches the receiver.
    @Test
    public void displayStateReachesTheScreenState() {
        startHome();
        // Start-up seeds the static screen state from display 0, and here that state reads as on.
        assertEquals(Boolean.TRUE, ScreenStateReceiver.screenOn);
        EventBus.getDefault().register(this);
        // No broadcast is sent here, so the off event must come from the display state change
        // alone.
        shadowOf(app.getSystemService(DisplayManager.class).getDisplay(0)).setState(Display.STATE_OFF);
        idle(0.01);
        assertTrue(events.contains(EventType2.SCREEN_OFF));
    }

    // In brightness UI mode, the brightness observer picks night below the threshold
    // (191 by default) at start-up and day once the brightness rises.
    @Test
    public void brightnessDrivesTheThemeInBrightnessMode() {
        // Mode and brightness are set before start-up, so the observer's first reading decides the
        // theme. 50 is below the threshold and gives theme id 1; after the rise to 250 the id is
        // 0.
        UIMode.setUIMode(UIMode.SCREEN_BRIGHTNESS);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 50);
        startHome();
        assertEquals(1, ThemeManager.currentThemeId());
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 250);
        // 100 ms lets the settings change reach the observer on the main looper.
        idle(0.1);
        assertEquals(0, ThemeManager.currentThemeId());
    }
}
