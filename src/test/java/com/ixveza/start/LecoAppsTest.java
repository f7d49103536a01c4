/*
 * Drives MainActivity under Robolectric and sends each built-in shortcut from LecoApps through
 * AppLauncher.postOpenApp. It then checks what happened through the shadows: the started intent,
 * the scheduled alarms, the current IndexPage with fragment visibility, or the picker views in the
 * window. Each test starts from a home that has been set up, idled for one second and had its
 * start-up launches drained. As a result, getNextStartedActivity reports only what the shortcut
 * itself opened. The main looper is advanced by hand with idle, because posted work must run
 * before its effects can be asserted.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.App;
import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.time.Duration;
import java.util.List;

import unnamed.AppListCache;
import unnamed.AppLauncher;

/** The built-in shortcuts of the own package, sent as the home's launch request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class LecoAppsTest {

    /**
     * Built fresh for each test in startHome and torn down in stopHome; activity is the instance
     * it wraps.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Shadow of App.instance that records started activities in order; each getNextStartedActivity
     * call removes and returns the oldest one.
     */
    private ShadowApplication app;

    @Before
    public void startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // One second of looper time lets the posted start-up work run before its launches are
        // drained.
        idle(1);
        app = shadowOf(App.instance);
        // The body is empty because the condition pops one recorded launch per pass, so a later
        // null read means nothing new was started.
        while (app.getNextStartedActivity() != null) {
            // drops what the start-up opened
        }
    }

    @After
    public void stopHome() {
        // Walking the lifecycle down stops one test's activity from outliving it.
        controller.pause().stop().destroy();
    }

    private static void idle(int seconds) {
        // idleFor runs every task due within the span of fake clock time, delayed posts included,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals text exactly, or
     * null. A view with matching text is skipped if it or any ancestor is hidden, since isShown
     * checks the whole chain.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The resting-screen shortcut starts System UI's dream starter as a new task. */
    @Test
    public void restingScreenShortcutStartsTheDream() {
        // No idle comes first, so the launch must already be recorded when postOpenApp returns.
        AppLauncher.postOpenApp(LecoApps.RESTINGSCREEN_MODE.getAppInfo());
        Intent started = app.getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.android.systemui.Somnambulator", started.getComponent().getClassName());
        // The flag is tested as a bit mask, so other flags may be set as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The restart shortcut schedules the launcher (and its service) to come back before the process ends. */
    @Test
    public void restartShortcutSchedulesTheRelaunch() {
        AlarmManager alarms = (AlarmManager) App.instance.getSystemService(Context.ALARM_SERVICE);
        AppLauncher.postOpenApp(LecoApps.RESTART.getAppInfo());
        idle(1);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Two alarms are expected, one for an activity and one for a service; the loop tells them
        // apart by the shadow's intent kind.
        assertEquals(2, scheduled.size());
        String relaunched = null;
        String restarted = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            ShadowPendingIntent pending = shadowOf(alarm.operation);
            String name = pending.getSavedIntent().getComponent().getClassName();
            if (pending.isActivityIntent()) {
                relaunched = name;
            } else if (pending.isServiceIntent()) {
                restarted = name;
            }
        }
        assertEquals(MainActivity.class.getName(), relaunched);
        assertEquals("com.ixveza.service.AutoService", restarted);
    }

    /** The "apps" shortcut toggles HOME to APPS and, from any other page, back to HOME. */
    @Test
    public void appsShortcutTogglesHomeAndApps() {
        // The fragments are cast to View so their visibility can be read directly.
        View home = (View) activity.gestureHelper.homeFragment;
        View apps = (View) activity.gestureHelper.appsFragment;
        AppLauncher.postOpenApp(LecoApps.APPS.getAppInfo());
        idle(1);
        assertEquals(IndexPage.APPS, IndexPage.getCurrentPage());
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(View.VISIBLE, apps.getVisibility());

        // Posting the same shortcut again from APPS must bring the page back to HOME.
        AppLauncher.postOpenApp(LecoApps.APPS.getAppInfo());
        idle(1);
        assertEquals(IndexPage.HOME, IndexPage.getCurrentPage());
        assertEquals(View.VISIBLE, home.getVisibility());
    }

    /** Rules: ".addk" and an unknown own class name do nothing: no page change, no screen opened. */
    @Test
    public void addkAndUnknownShortcutsDoNothing() {
        AppLauncher.postOpenApp(LecoApps.ADDK.getAppInfo());
        // An entry in the own package whose class name matches no shortcut; together with ADDK it
        // must leave HOME in place and start nothing.
        AppLauncher.postOpenApp(new AppInfo("x", App.instance.getPackageName(), App.instance.getPackageName() + ".nothing", 1L));
        idle(1);
        assertEquals(IndexPage.HOME, IndexPage.getCurrentPage());
        // Null here means neither post started an activity, because setup drained the queue.
        assertNull(app.getNextStartedActivity());
    }

    /** The app picker's close button closes it. */
    @Test
    public void appPickerClosesByItsCloseButton() throws Exception {
        AppLauncher.postOpenApp(LecoApps.QUICKAPP.getAppInfo());
        idle(1);
        View decor = activity.getWindow().getDecorView();
        Finger.tap(decor.findViewById(R.id.picker_close));
        idle(1);
        // Once the picker has closed, its list is gone from the window.
        assertNull(decor.findViewById(R.id.picker_list));
    }

    /** The quick-app shortcut shows the app picker; tapping an app there opens it. */
    @Test
    public void quickAppShortcutShowsThePickerAndOpensTheChoice() throws Exception {
        // A fake app with a MAIN/LAUNCHER filter is registered, so the picker should hold exactly
        // one entry.
        ComponentName nav = new ComponentName("com.example.nav", "com.example.nav.Main");
        ShadowPackageManager pm = shadowOf(App.instance.getPackageManager());
        pm.addActivityIfNotPresent(nav);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(nav, launcher);
        // Clearing the static cache makes the next listing read the package manager, where the
        // fake app now sits.
        AppListCache.instance = null;

        AppLauncher.postOpenApp(LecoApps.QUICKAPP.getAppInfo());
        View decor = activity.getWindow().getDecorView();
        RecyclerView list = decor.findViewById(R.id.picker_list);
        // The list fills asynchronously. The loop polls up to 100 times, sleeping 20 ms of real
        // time for background work and idling the looper for posted results, until the
        // RecyclerView exists and has a child. At worst it waits about 2 s of real time.
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            idle(1);
            list = decor.findViewById(R.id.picker_list);
        }
        assertNotNull(find(decor, activity.getString(R.string.dialog_apps_title)));
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicking the only row must start the fake app's component.
        list.getChildAt(0).performClick();
        idle(1);
        Intent started = app.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(nav, started.getComponent());
    }
}
