/*
 * Robolectric tests of MainActivity's start and its screens: switching pages through IndexPage,
 * the floating dot, the system receivers registered during the staged start-up, the repair keypad
 * and its lockout, the create-mode pager, and the first-run protocol and permission prompts served
 * from a local HttpServer. freshStart clears FragmentHolder before each test, and reset destroys
 * whatever activity startHome built and resets every setting the tests touch. The idle helper
 * moves the main looper forward one second at a time with a short real sleep in between, so work
 * done on other threads can post back. Pages, receivers and dialogs are found by scanning what is
 * currently registered or on screen.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexApps;
import com.ixveza.fragment.IndexHome;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.utils.enums.IndexPage;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.sun.net.httpserver.HttpServer;

import android.provider.Settings;


import unnamed.ApiClient;
import unnamed.TaggedHolder3;

import unnamed.AnalyticsEvents;
import unnamed.DotsManager;
import unnamed.FloatingWindow;
import unnamed.FragmentHolder;
import unnamed.SettingStore;
import unnamed.SystemBroadcastReceiver;

/** The home screen, its pages, the staged start-up, the repair lock, create mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeStartTest {

    /**
     * Stays null when a test never calls startHome, which is why reset checks it before
     * destroying.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void freshStart() {
        // The start-up's receivers hang on this process-wide holder; a new application needs a new one.
        FragmentHolder.instance = null;
    }

    @After
    public void reset() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MainActivity.instance = null;
        // Each setting or stored value a test may change is put back to false, 0 or an empty
        // value.
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        SettingStore.setIntItem(SettingStore.homePage, 0);
        SettingStore.setBooleanItem(SettingStore.repairMode, false);
        SettingStore.setStringItem(SettingStore.repairPassword, "");
        SettingStore.setIntItem(SettingStore.repairErrorCount, 0);
        SettingStore.setLongItem(SettingStore.repairLockoutUntil, 0L);
        AnalyticsEvents.setIntItem(AnalyticsEvents.whitedotsX, 0);
        AnalyticsEvents.setIntItem(AnalyticsEvents.whitedotsY, 0);
    }

    private MainActivity startHome() {
        // ACTION_MAIN is the intent a launcher receives; setup() runs create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        return controller.get();
    }

    /**
     * Each round advances the looper 1 s and then sleeps 30 ms of real time; idle(4) thus gives 4
     * s of looper time and about 120 ms for other threads to post results.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(30);
        }
    }

    /**
     * Returns the first child of index_pages of the given type; a missing page fails with the
     * type's name instead of a NullPointerException.
     */
    private static View page(MainActivity home, Class<?> type) {
        ViewGroup pages = home.findViewById(R.id.index_pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (type.isInstance(pages.getChildAt(i))) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not on the home screen");
    }

    /** Starts the home with overlays allowed, shows the apps page and gives the floating dot's window. */
    private FloatingWindow dotOverTheApps() throws Exception {
        // Overlays are allowed so the dot's window can be shown, and the manager is cleared so one
        // left by an earlier test is not reused.
        ShadowSettings.setCanDrawOverlays(true);
        DotsManager.instance = null;
        startHome();
        // Four seconds let the staged start-up create the dot before the apps page is shown.
        idle(4);
        IndexPage.skipPage(IndexPage.APPS);
        idle(1);
        return DotsManager.getInstance().floatingWindow;
    }

    // The start shows the floating dot; its tap (BACK_HOME unless set) brings the home page back.
    @Test
    public void floatingDotTapBringsBackTheHomePage() throws Exception {
        // The dot is the first child of the floating window's decor view.
        Finger.tap(dotOverTheApps().decorView.getChildAt(0));
        assertEquals(IndexPage.HOME, IndexPage.getCurrentPage());
    }

    // A finger drags the floating dot; the window follows, keeps its place for the next start, and no tap runs.
    @Test
    public void floatingDotDragMovesItAndKeepsItsPlace() throws Exception {
        FloatingWindow window = dotOverTheApps();
        // The window's starting place, used to work out where each event lands.
        int startX = window.layoutParams.x;
        int startY = window.layoutParams.y;
        View dot = window.decorView.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // One DOWN, three MOVEs and one UP.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Raw is the screen place; x and y count from the window, wherever the drag has put it so far.
            int step = 50 * Math.min(i, 3);
            MotionEvent event = MotionEvent.obtain(now, now + 30 * i, actions[i],
                    startX + dot.getWidth() / 2f + step, startY + dot.getHeight() / 2f + step, 0);
            // The window's position is read again at each step, so after it moves the later events
            // are made relative to its new place.
            event.offsetLocation(-window.layoutParams.x, -window.layoutParams.y);
            window.decorView.dispatchTouchEvent(event);
            // 30 ms of looper time between events matches the 30 ms spacing of their event times.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        idle(1);
        assertEquals(startX + 150, window.layoutParams.x);
        assertEquals(startY + 150, window.layoutParams.y);
        // The end position is stored in the whitedots values, which reset puts back to 0.
        assertEquals(startX + 150, AnalyticsEvents.getIntItem(AnalyticsEvents.whitedotsX));
        assertEquals(startY + 150, AnalyticsEvents.getIntItem(AnalyticsEvents.whitedotsY));
        // The page is still APPS, so the drag did not also count as a tap.
        assertEquals(IndexPage.APPS, IndexPage.getCurrentPage());
    }

    // HOME intent on MainActivity shows the three pages over the wallpaper, HOME in front.
    @Test
    public void homeIntentShowsTheThreePagesWithHomeInFront() throws Exception {
        MainActivity home = startHome();
        idle(1);
        assertSame(home, MainActivity.getInstance());
        // Outside create mode the three pages are direct children of index_pages.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.index_pages)).getChildCount());
        assertEquals(View.VISIBLE, page(home, IndexHome.class).getVisibility());
        assertEquals(View.GONE, page(home, IndexMusic.class).getVisibility());
        assertEquals(View.GONE, page(home, IndexApps.class).getVisibility());
        assertNotNull(home.findViewById(R.id.wallpaper_banner));
    }

    // A page event shows that page and hides the others; back to HOME likewise.
    @Test
    public void pageEventsSwitchTheVisiblePage() throws Exception {
        MainActivity home = startHome();
        idle(1);
        // Each switch is followed by idle(1) so its transition finishes before visibility is
        // checked.
        IndexPage.skipPage(IndexPage.APPS);
        idle(1);
        assertEquals(View.VISIBLE, page(home, IndexApps.class).getVisibility());
        assertEquals(View.GONE, page(home, IndexHome.class).getVisibility());
        IndexPage.skipPage(IndexPage.MUSIC);
        idle(1);
        assertEquals(View.VISIBLE, page(home, IndexMusic.class).getVisibility());
        assertEquals(View.GONE, page(home, IndexApps.class).getVisibility());
        IndexPage.skipPage(IndexPage.HOME);
        idle(1);
        assertEquals(View.VISIBLE, page(home, IndexHome.class).getVisibility());
        assertEquals(View.GONE, page(home, IndexMusic.class).getVisibility());
    }

    // Back to HOME while the home page is still fading out; it stays shown.
    @Test
    public void homeComesBackWhenItsFadeOutIsCutShort() throws Exception {
        MainActivity home = startHome();
        idle(1);
        IndexPage.skipPage(IndexPage.APPS);
        // No idling between the two switches, so HOME is asked for again before the earlier change
        // has played out.
        IndexPage.skipPage(IndexPage.HOME);
        idle(1);
        assertEquals(View.VISIBLE, page(home, IndexHome.class).getVisibility());
        // The delta of 0 demands full opacity; a cut-short fade must not leave the home page
        // partly transparent.
        assertEquals(1f, page(home, IndexHome.class).getAlpha(), 0f);
        assertEquals(View.GONE, page(home, IndexApps.class).getVisibility());
    }

    // Rule: the custom page jump goes to the stored home page (3 = APPS); 2 is no jump.
    @Test
    public void customPageJumpFollowsTheStoredHomePage() throws Exception {
        MainActivity home = startHome();
        idle(1);
        // With 2 stored, the jump must leave the current page at HOME.
        SettingStore.setIntItem(SettingStore.homePage, 2);
        IndexPage.skipCustomPage();
        idle(1);
        assertEquals(IndexPage.HOME, IndexPage.getCurrentPage());
        SettingStore.setIntItem(SettingStore.homePage, 3);
        IndexPage.skipCustomPage();
        idle(1);
        assertEquals(IndexPage.APPS, IndexPage.getCurrentPage());
        assertEquals(View.VISIBLE, page(home, IndexApps.class).getVisibility());
    }

    // The receivers come with the staged start-up (step 1 at 1 s), not with onCreate.
    @Test
    public void stagedStartUpRegistersTheSystemReceiversLater() throws Exception {
        startHome();
        // Checked right after setup, before any looper time passes, so no staged step has run yet.
        assertNull(receiverFor("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        // Six seconds cover the staged steps that register the receivers.
        idle(6);
        assertTrue(receiverFor("android.intent.action.CLOSE_SYSTEM_DIALOGS") instanceof SystemBroadcastReceiver);
        assertNotNull(receiverFor("android.intent.action.PACKAGE_ADDED"));
        assertNotNull(receiverFor("AUTONAVI_STANDARD_BROADCAST_SEND"));
    }

    /**
     * Returns the receiver of the first registered filter that has the action, or null if none
     * does.
     */
    private static BroadcastReceiver receiverFor(String action) {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            IntentFilter filter = w.getIntentFilter();
            if (filter != null && filter.hasAction(action)) {
                return w.getBroadcastReceiver();
            }
        }
        return null;
    }

    /**
     * The keypad dialog is a running CustomDialog whose custom view contains btn_0; other dialogs
     * are skipped.
     */
    private static CustomDialog shownRepairDialog() {
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof CustomDialog && ((CustomDialog) dialog).getCustomView() != null
                    && ((CustomDialog) dialog).getCustomView().findViewById(R.id.btn_0) != null) {
                return (CustomDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Clicks each key with 250 ms of looper time between them, then idle(2) lets the entered code
     * be checked.
     */
    private static void type(View keypad, int... ids) throws InterruptedException {
        for (int id : ids) {
            keypad.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        idle(2);
    }

    // With a passcode set, the start shows the keypad; the right code leaves repair mode.
    @Test
    public void repairPasscodeLocksTheStartUntilTheRightCode() throws Exception {
        SettingStore.setBooleanItem(SettingStore.repairMode, true);
        SettingStore.setStringItem(SettingStore.repairPassword, "1234");
        startHome();
        idle(4);
        CustomDialog dialog = shownRepairDialog();
        assertNotNull("repair keypad shown at start", dialog);
        // These four keys spell the stored passcode.
        type(dialog.getCustomView(), R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
        assertFalse(SettingStore.getBooleanItem(SettingStore.repairMode));
        assertEquals(0, SettingStore.getIntItem(SettingStore.repairErrorCount));
    }

    // Rule: the fifth wrong code locks the keypad for 30 s and shows the countdown.
    @Test
    public void fiveWrongCodesLockTheKeypad() throws Exception {
        SettingStore.setBooleanItem(SettingStore.repairMode, true);
        SettingStore.setStringItem(SettingStore.repairPassword, "1234");
        startHome();
        idle(4);
        View keypad = shownRepairDialog().getCustomView();
        // Five rounds of 9999, each one a wrong code.
        for (int round = 0; round < 5; round++) {
            type(keypad, R.id.btn_9, R.id.btn_9, R.id.btn_9, R.id.btn_9);
        }
        assertEquals(5, SettingStore.getIntItem(SettingStore.repairErrorCount));
        // The deadline is compared with the current time; the 20 s lower bound leaves room for the
        // time spent after the fifth error, the upper bound for a 30 s lockout.
        long left = SettingStore.getLongItem(SettingStore.repairLockoutUntil, 0L) - System.currentTimeMillis();
        assertTrue("lockout about 30 s, was " + left, left > 20_000 && left <= 30_000);
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.tv_lockout).getVisibility());
        // The keys are disabled while the lockout runs.
        assertFalse(keypad.findViewById(R.id.btn_1).isEnabled());
        assertTrue(SettingStore.getBooleanItem(SettingStore.repairMode));
    }

    // Rule: a lockout still running survives a restart: countdown shown, keys ignored.
    @Test
    public void lockoutStillRunsAfterARestart() throws Exception {
        SettingStore.setBooleanItem(SettingStore.repairMode, true);
        SettingStore.setStringItem(SettingStore.repairPassword, "1234");
        SettingStore.setIntItem(SettingStore.repairErrorCount, 5);
        // Five errors and a deadline 60 s ahead, as if a lockout had started on an earlier run.
        SettingStore.setLongItem(SettingStore.repairLockoutUntil, System.currentTimeMillis() + 60_000L);
        startHome();
        idle(4);
        View keypad = shownRepairDialog().getCustomView();
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.tv_lockout).getVisibility());
        assertFalse(keypad.findViewById(R.id.btn_1).isEnabled());
        // Even a key press that gets through (performClick ignores enabled) is refused while locked.
        type(keypad, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
        // The count stays at 5, so the refused presses were not counted as new errors.
        assertEquals(5, SettingStore.getIntItem(SettingStore.repairErrorCount));
        assertTrue(SettingStore.getBooleanItem(SettingStore.repairMode));
    }

    // In create mode the pages sit in a pager at HOME, and page events move the pager.
    @Test
    public void createModePutsThePagesInAPager() throws Exception {
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        MainActivity home = startHome();
        idle(1);
        ViewGroup pages = home.findViewById(R.id.index_pages);
        // In create mode index_pages holds only the pager.
        assertEquals(1, pages.getChildCount());
        ViewPager2 pager = (ViewPager2) pages.getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        // HOME is item 1 of 3, and APPS is item 2 below.
        assertEquals(1, pager.getCurrentItem());
        IndexPage.skipPage(IndexPage.APPS);
        idle(1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(IndexPage.APPS, IndexPage.getCurrentPage());
    }

    /** The message dialog on screen that shows this text. */
    private static MessageDialog shownMessage(String text) {
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            // String.valueOf turns a null message into "null", so a dialog without a message is
            // compared without a NullPointerException.
            if (dialog instanceof MessageDialog && String.valueOf(((MessageDialog) dialog).getMessage()).equals(text)) {
                return (MessageDialog) dialog;
            }
        }
        return null;
    }

    // On a first run the start asks the server for the protocol and shows it; agreeing asks
    // to skip battery optimisation and then for the permissions.
    @Test
    public void firstRunShowsTheProtocolAndAgreeingAsksForPermissions() throws Exception {
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port; the handler records every path, answers paths
        // ending in /protocol with code 0 and the terms text, and any other path with code 1.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            byte[] body = (path.endsWith("/protocol") ? "{\"code\":0,\"data\":{\"protocol\":\"Terms of use\"}}"
                    : "{\"code\":1,\"msg\":\"none\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String baseUrl = ApiClient.baseUrl;
        // The old base URL is kept and put back in the finally block; the server's real port is
        // read after start.
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/index/";
        // sInstance is cleared here and again in finally so neither this test nor the next reuses
        // an existing instance.
        TaggedHolder3.sInstance = null;
        try {
            MainActivity home = startHome();
            MessageDialog protocol = null;
            // Polls up to 60 times, 200 ms of looper time plus a 50 ms real sleep each, so the
            // HTTP request on another thread has time to return and the dialog to appear.
            for (int i = 0; i < 60 && protocol == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
                protocol = shownMessage("Terms of use");
            }
            assertNotNull("protocol dialog shown", protocol);
            assertTrue(asked.contains("/api/index/protocol"));
            assertEquals("Terms of use", protocol.getMessage().toString());
            // The OK listener is called directly with a null view instead of tapping the button.
            protocol.getOkButtonClickListener().onClick(protocol, null);
            idle(1);
            boolean batteryAsked = false;
            // Drains every activity the home started and notes whether any asked to ignore battery
            // optimisations.
            for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
                batteryAsked |= Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction());
            }
            assertTrue(batteryAsked);
            // Nothing granted yet: the platform is asked for the permissions, the prompt stays pending.
            List<String> requested = java.util.Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions);
            assertTrue(requested.toString(), requested.contains("android.permission.ACCESS_FINE_LOCATION"));
            assertTrue(requested.contains("android.permission.WRITE_EXTERNAL_STORAGE"));
            assertTrue(TaggedHolder3.needsPermissionPrompt());
        } finally {
            // The URL, the server and the stored flags are restored even if an assertion fails, so
            // later tests see a first run again.
            ApiClient.baseUrl = baseUrl;
            server.stop(0);
            TaggedHolder3.sInstance = null;
            SettingStore.putBoolean(SettingStore.KEY_PERMISSIONS_GRANTED, false);
            SettingStore.putBoolean(SettingStore.KEY_BATTERY_OPTIMIZATION_ASKED, false);
            SettingStore.putBoolean(SettingStore.KEY_OBSERVER_MODE, false);
        }
    }

    // Rule: a later start (permissions granted on an earlier run) runs their work on the main thread, so its tip shows.
    @Test
    public void laterStartRunsTheGrantedPermissionsWork() throws Exception {
        // Stored before the start, as an earlier run that got the permissions would have left it.
        SettingStore.putBoolean(SettingStore.KEY_PERMISSIONS_GRANTED, true);
        TaggedHolder3.sInstance = null;
        try {
            MainActivity home = startHome();
            // Eight seconds let the start-up reach the granted-permissions work and its toast.
            idle(8);
            assertEquals(home.getString(R.string.permission_bind_notification_listener_service_request_tips),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            TaggedHolder3.sInstance = null;
            SettingStore.putBoolean(SettingStore.KEY_PERMISSIONS_GRANTED, false);
        }
    }
}
