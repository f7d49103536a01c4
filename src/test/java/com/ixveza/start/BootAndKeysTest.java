/*
 * Drives the home activity under Robolectric on a 1280x720 landscape screen to check three
 * behaviours: the boot-completed broadcast starting the home in a new task, a close-system-dialogs
 * broadcast acting as the home key, and the home-display picker storing its choice. Each test
 * either broadcasts to the application or opens the picker directly, then idles the main looper.
 * It then reads the started activities, the current page or the stored setting. The @After method
 * destroys any home that was started and puts the three settings back to off or zero, so one
 * test's values do not reach the next.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexPage;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.LoginState;

import unnamed.ClickCallback;
import unnamed.FragmentHolder;
import unnamed.SettingStore;

/** Start after boot, the bound home key, the home widget area choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class BootAndKeysTest {

    /**
     * Set only by startHome, so it stays null in tests that never start the home; reset checks for
     * that before tearing down.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The test application: boot and key broadcasts go to it, and its shadow records every
     * activity start the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        // Clears the static holder so a home built in this test does not pick up one that an
        // earlier test left behind.
        FragmentHolder.instance = null;
    }

    @After
    public void reset() {
        if (controller != null) {
            // Walks the lifecycle down in order, as the system would, rather than leaving the
            // activity resumed for the next test.
            controller.pause().stop().destroy();
        }
        // Cleared so a home from this test is not taken as still running by the next boot test.
        MainActivity.instance = null;
        SettingStore.setBooleanItem(SettingStore.selfStart, false);
        SettingStore.setBooleanItem(SettingStore.bindHomeKey, false);
        SettingStore.setIntItem(SettingStore.homeWidget, 0);
    }

    /**
     * Builds the home with an ACTION_MAIN intent and idles the given seconds. It then drops every
     * start recorded so far, so later checks see only starts caused by the test's own action.
     */
    private MainActivity startHome(int seconds) throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle(seconds);
        shadowOf(app).clearNextStartedActivities();
        return controller.get();
    }

    private static void idle(int seconds) throws InterruptedException {
        // Each round advances the looper clock one simulated second and then sleeps 30 ms of real
        // time to give background work a chance to post back; for example, idle(6) covers six
        // simulated seconds and about 180 ms of real time.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(30);
        }
    }

    private static boolean startsHome(Intent intent) {
        // A null intent, or one without a component, gives false instead of throwing. A start only
        // counts when it targets MainActivity with FLAG_ACTIVITY_NEW_TASK set.
        return intent != null && intent.getComponent() != null
                && MainActivity.class.getName().equals(intent.getComponent().getClassName())
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }

    // After boot, with self-start on and no home running, the home is started in a new task.
    @Test
    public void bootStartsTheHomeWhenSelfStartIsOn() throws Exception {
        SettingStore.setBooleanItem(SettingStore.selfStart, true);
        // setPackage limits the broadcast to the app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle(1);
        assertTrue(startsHome(shadowOf(app).getNextStartedActivity()));
    }

    // Rule: self-start off, or a home already running, starts nothing.
    @Test
    public void bootStartsNothingWhenSelfStartIsOffOrTheHomeRuns() throws Exception {
        // First half: self-start is still off here, because reset leaves it false, and no home is
        // running.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle(1);
        assertNull(shadowOf(app).getNextStartedActivity());
        // startHome has already discarded its own launch, so a null result afterwards means the
        // second broadcast started nothing.
        startHome(1);
        SettingStore.setBooleanItem(SettingStore.selfStart, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle(1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void pressHome(String reason) throws InterruptedException {
        // The reason extra tells a home-key press ("homekey") apart from other causes such as
        // "recentapps".
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", reason));
        idle(1);
    }

    // With the home key bound, a home press brings the HOME page and starts the home again.
    @Test
    public void boundHomeKeyGoesHomeAndStartsTheLauncher() throws Exception {
        startHome(6);
        SettingStore.setBooleanItem(SettingStore.bindHomeKey, true);
        // Moves away from HOME first so that a return to HOME can be seen.
        IndexPage.skipPage(IndexPage.APPS);
        idle(1);
        pressHome("homekey");
        assertEquals(IndexPage.HOME, IndexPage.getCurrentPage());
        assertTrue(startsHome(shadowOf(app).getNextStartedActivity()));
    }

    // Rules: another reason does nothing; unbound, the page still goes HOME but nothing starts.
    @Test
    public void homeKeyOnlyForHomekeyAndOnlyStartsWhenBound() throws Exception {
        startHome(6);
        IndexPage.skipPage(IndexPage.APPS);
        idle(1);
        pressHome("recentapps");
        // A "recentapps" reason must leave the page where it was.
        assertEquals(IndexPage.APPS, IndexPage.getCurrentPage());
        pressHome("homekey");
        assertEquals(IndexPage.HOME, IndexPage.getCurrentPage());
        // bindHomeKey is still false from reset, so the page switch must happen without any start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static BottomMenu shownMenu() {
        // Returns the first BottomMenu in the running list, or null when none is open.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof BottomMenu) {
                return (BottomMenu) dialog;
            }
        }
        return null;
    }

    // The home-display picker lists the choices; picking "widget" stores APP_WIDGET.
    @Test
    public void pickingTheWidgetChoiceStoresIt() throws Exception {
        MainActivity home = startHome(1);
        // Opens the picker directly instead of going through the settings screen.
        HomeWidget.setHomeWidget(home, new ClickCallback(null, null, (byte) 0), 0);
        idle(1);
        BottomMenu menu = shownMenu();
        assertNotNull("home display picker shown", menu);
        // The widget choice is expected to be the last entry; its text is compared with the string
        // resource.
        int last = menu.getMenuList().size() - 1;
        assertEquals(home.getString(com.ixveza.R.string.setup_other_home_display_widget), menu.getMenuList().get(last).toString());
        // Calls the menu's listener directly, skipping the row view's own tap.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(last), last);
        idle(1);
        // The choice is stored as its enum ordinal and reads back as APP_WIDGET.
        assertEquals(HomeWidget.APP_WIDGET.ordinal(), SettingStore.getIntItem(SettingStore.homeWidget));
        assertEquals(HomeWidget.APP_WIDGET, HomeWidget.getHomeWidget());
    }

    /** Hears the login gate's tips. */
    public static class GateTips {
        public final List<LoginState> seen = new ArrayList<>();

        @Subscribe
        public void onTip(LoginState tip) {
            seen.add(tip);
        }
    }

    // Guard: the float map needs a VIP login; a guest's pick is refused and nothing is stored.
    @Test
    @Config(qualifiers = "zh-rCN-w1280dp-h720dp-land")
    public void floatMapChoiceRefusedWithoutMembership() throws Exception {
        MainActivity home = startHome(1);
        HomeWidget.setHomeWidget(home, new ClickCallback(null, null, (byte) 0), 0);
        idle(1);
        BottomMenu menu = shownMenu();
        int floatMap = menu.getMenuList().indexOf(home.getString(com.ixveza.R.string.setup_other_home_display_float_map));
        assertTrue("float map offered in a Chinese locale", floatMap >= 0);
        GateTips tips = new GateTips();
        EventBus.getDefault().register(tips);
        try {
            menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(floatMap), floatMap);
            idle(1);
        } finally {
            // Unregistered in finally so a failing click does not leave this subscriber on the
            // process-wide bus.
            EventBus.getDefault().unregister(tips);
        }
        // Exactly one login tip is expected, and nothing else.
        assertEquals(List.of(LoginState.LOGIN_TIPS), tips.seen);
        assertEquals(0, SettingStore.getIntItem(SettingStore.homeWidget));
    }

    // Rule: a stored value past the known choices (a newer version's) reads as DEFAULT.
    @Test
    public void unknownStoredHomeWidgetReadsAsDefault() {
        // values().length is one past the last ordinal: with N choices the stored value is N,
        // which matches none of them.
        SettingStore.setIntItem(SettingStore.homeWidget, HomeWidget.values().length);
        assertEquals(HomeWidget.DEFAULT, HomeWidget.getHomeWidget());
    }
}
