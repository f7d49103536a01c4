/*
 * Robolectric tests that drive MainActivity and SetupActivity through lifecycle steps, a system
 * broadcast, posted events and key presses, then check the automation service start, the video
 * wallpaper's pause state, the pager lock and key-mapped launches. Static state is reset with
 * ReceiverHubTest.resetStatics at both ends of each test, and tearDown also puts back every
 * setting, the key mappings and the wallpaper the tests change. startHome empties the
 * started-service queue, so autoServiceStarted only sees service starts made after the home was
 * up.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.model.KeyExtInfo;
import com.ixveza.widget.lview.EmptyControlVideo;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.EventType2;
import unnamed.SettingStore;
import unnamed.KeyMappings;
import unnamed.WallpaperController;

/** Key mappings in setup, and the home reacting to restart and pager-lock events. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeEventsTest {

    private final ArrayList<MainActivity> homes = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same reset runs here and in tearDown, so static state is reset both before and after
        // each test, whichever test ran earlier.
        ReceiverHubTest.resetStatics();
    }

    @After
    public void tearDown() {
        // Both instance fields are static and would otherwise carry this test's activities into
        // the next one.
        MainActivity.instance = null;
        SetupActivity.instance = null;
        // Each setting a test switches on is switched off again, the mappings are emptied and the
        // wallpaper goes back to IMAGE with no file list.
        SettingStore.setBooleanItem(SettingStore.autoOpenAccess, false);
        SettingStore.setBooleanItem(SettingStore.autoTaskWakeStar, false);
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        KeyMappings.refresh(Collections.emptyList());
        WallpaperController.saveWallpaper(WallpaperMode.IMAGE, null);
        ReceiverHubTest.resetStatics();
    }

    private ActivityController<MainActivity> startHome() {
        // setup() takes the activity through create, start and resume; the controller is returned
        // so tests can drive later lifecycle steps.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        homes.add(controller.get());
        // Advances the main looper by 4 s so delayed start-up work runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The empty body is intended: each call removes one started-service intent, so the loop
        // stops once the queue is empty.
        while (shadowOf(app).getNextStartedService() != null) { }
        return controller;
    }

    private boolean autoServiceStarted() {
        // Each call consumes intents from the queue; it returns at the first one aimed at
        // AutoService and leaves any later intents queued, and it returns false once the queue
        // runs dry.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AutoService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    // The home coming back (ON_RESTART) restarts the automation only with "start on wake" on.
    @Test
    public void restartedHomeRestartsAutomationWhenWakeStartIsOn() {
        // Access is on but wake start is still off, so the first restart must not start the
        // service.
        SettingStore.setBooleanItem(SettingStore.autoOpenAccess, true);
        ActivityController<MainActivity> home = startHome();
        // pause, stop, restart, start, resume is the sequence that makes the activity report
        // ON_RESTART.
        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(autoServiceStarted());
        // The flag is switched on after the home already started, so the second restart shows it
        // is read at restart time.
        SettingStore.setBooleanItem(SettingStore.autoTaskWakeStar, true);
        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(autoServiceStarted());
    }

    // Screen off pauses the video wallpaper; the home coming back resumes it.
    @Test
    public void screenOffPausesVideoWallpaperAndRestartResumesIt() throws Exception {
        // An empty file is enough: the video wallpaper only needs the saved path to point at an
        // existing file.
        File video = new File(app.getFilesDir(), "wall.mp4");
        video.createNewFile();
        WallpaperController.saveWallpaper(WallpaperMode.VIDEO, new JSONArray().put(video.getPath()));
        ActivityController<MainActivity> home = startHome();
        // pageTask is cast to WallpaperController to reach the video view it shows.
        EmptyControlVideo view = ((WallpaperController) home.get().gestureHelper.pageTask).videoView;
        assertEquals(View.VISIBLE, view.getVisibility());
        // The broadcast is only delivered when the main looper is idled on the next line.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.paused);
        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.paused);
    }

    // A gesture in an embedded app locks the create-mode pager and its end unlocks it.
    @Test
    public void pagerLockEventsBlockAndAllowSwiping() {
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ViewPager2 pager = (ViewPager2) startHome().get().gestureHelper.pager;
        // The check follows without idling the looper, so the pager's input state must change by
        // the time postEvent returns.
        AppUtils.postEvent(EventType2.LOCK_VIEW_PAGER);
        assertFalse(pager.isUserInputEnabled());
        AppUtils.postEvent(EventType2.UNLOCK_VIEW_PAGER);
        assertTrue(pager.isUserInputEnabled());
    }

    // A key mapped in the settings opens its app from the setup screen and is consumed;
    // an unmapped key goes on to the default handling.
    @Test
    public void mappedKeyInSetupRunsItsAction() {
        KeyMappings.refresh(new ArrayList<>(Collections.singletonList(
                new KeyExtInfo(KeyEvent.KEYCODE_F5, KeyExtInfo.EventType.OPEN_APP, "com.example.nav#com.example.nav.Main"))));
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // Activities started while the setup screen was built are dropped, so the next started
        // activity must come from the key press.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(setup.onKeyDown(KeyEvent.KEYCODE_F5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.nav.Main", started.getComponent().getClassName());
        // F6 has no mapping, so onKeyDown returns false and no activity is started.
        assertFalse(setup.onKeyDown(KeyEvent.KEYCODE_F6, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F6)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
