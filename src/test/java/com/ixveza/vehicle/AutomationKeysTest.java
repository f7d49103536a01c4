/*
 * Runs MainActivity, AutoService, AccessService and LogcatService under Robolectric, with time
 * moved forward by idling the shadowed main looper. The tests share state through static flags
 * (AutoService.starting and running, LogcatService.running), the key mappings and stored settings.
 * reset() puts these back after every test. A service is built from the intent the home actually
 * sent, so each test first finds that start in the shadow application's queue. Then it drives the
 * service by hand: it runs a start command, sends a key event, or dispatches a log line.
 */
package com.ixveza.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixveza.activity.MainActivity;
import com.ixveza.service.AccessService;
import com.ixveza.service.AutoService;
import com.ixveza.service.LogcatService;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AutoTaskInfo;
import com.ixveza.utils.model.KeyExtInfo;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.GlobalActionEvent;
import unnamed.SettingStore;
import unnamed.KeyMappings;

/**
 * The start-up automation list runs after the home starts; a mapped key
 * (through the accessibility helper) or a mapped logcat line fires its action; the key listen
 * dialog's binder hands it the live log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AutomationKeysTest {

    /**
     * Package of a fake app. Tasks and mappings below name it by package only, and the helpers
     * look for its launch.
     */
    private static final String NAV = "com.example.nav";
    private Application app;

    @Before
    public void installNavApp() {
        app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(NAV, NAV + ".Main");
        // A MAIN/LAUNCHER activity makes NAV launchable from its package name alone, which is how
        // the START_APP task and the OPEN_APP mappings refer to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @After
    public void reset() {
        // The saved start-up list, the key mappings and the services' running flags outlive a
        // single test. They are reset here so the next test starts from the same state.
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, "");
        KeyMappings.refresh(new ArrayList<>());
        AutoService.starting = false;
        AutoService.running = false;
        LogcatService.running = false;
    }

    /**
     * Moves the main looper's clock forward by the given seconds, running posted and delayed work
     * that falls due. Work on other threads is not run.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Drains the started-service queue until it reaches an intent for the given class. Starts of
     * other services are consumed and dropped along the way, so call it once for each expected
     * start.
     */
    private Intent nextStartedService(Class<?> service) {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent() != null && service.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Drains the started-activity queue the same way. It returns NAV if any intent targets that
     * package, and null otherwise.
     */
    private String nextStartedPackage() {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && NAV.equals(i.getComponent().getPackageName())) {
                return NAV;
            }
        }
        return null;
    }

    /**
     * Builds and resumes MainActivity, then lets six seconds of main-looper time pass so that
     * start-up work posted with delays has run.
     */
    private static void startHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(6);
    }

    @Test
    public void savedAutomationListRunsAfterStart() throws Exception {
        JSONArray tasks = new JSONArray();
        // The list holds a START_APP task for NAV, then a BACK_LECO task. It is saved as JSON
        // under autoTaskAppstart before the home starts.
        tasks.put(new AutoTaskInfo(TaskType.START_APP, 0, NAV).toJSONObject());
        tasks.put(new AutoTaskInfo(TaskType.BACK_LECO, 0, "").toJSONObject());
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, tasks.toString());
        startHome();
        Intent started = nextStartedService(AutoService.class);
        assertNotNull("AutoService started at start-up", started);

        // The service is created from the intent the home sent, so any extras it carried reach
        // onStartCommand.
        ServiceController<AutoService> auto = Robolectric.buildService(AutoService.class, started).create().startCommand(0, 1);
        idle(4); // the list runs 3 s after the start, on the service's worker
        // The worker is a real thread, so real sleeps alternate with looper idling. This is
        // bounded at 20 rounds, about one second of wall time, and ends once the service clears
        // running.
        for (int i = 0; i < 20 && AutoService.running; i++) {
            Thread.sleep(50);
            idle(1);
        }
        assertEquals(NAV, nextStartedPackage());
        assertFalse("the run ends by stopping the service", AutoService.running);
        auto.destroy();
    }

    @Test
    public void accessibilityHelperPerformsGlobalBack() {
        // Creating the service must be enough for isServiceEnabled to report true.
        ServiceController<AccessService> access = Robolectric.buildService(AccessService.class).create();
        assertTrue(AccessService.isServiceEnabled(app));
        // The action is sent through AppUtils.postEvent rather than called on the service. idle(1)
        // lets the service act on it before the performed global actions are checked.
        AppUtils.postEvent(new GlobalActionEvent(AccessibilityService.GLOBAL_ACTION_BACK));
        idle(1);
        assertTrue(shadowOf(access.get()).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
        access.destroy();
    }

    @Test
    public void mappedKeyOpensItsApp() {
        // Maps the F6 key code to opening NAV. reset() clears the mapping afterwards.
        KeyMappings.refresh(Collections.singletonList(new KeyExtInfo(KeyEvent.KEYCODE_F6, KeyExtInfo.EventType.OPEN_APP, NAV)));
        ServiceController<AccessService> access = Robolectric.buildService(AccessService.class).create();
        AccessService service = access.get();

        // onKeyEvent returns true when a mapping consumed the key. The unmapped F7 returns false,
        // so the key passes on.
        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F6)));
        assertEquals(NAV, nextStartedPackage());
        assertFalse("unmapped keys pass", service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F7)));
        access.destroy();
    }

    @Test
    public void logcatMappingStartsReaderAndMatchingLineFires() {
        // The trigger is text, not a key code. With such a mapping present, the home is expected
        // to start LogcatService.
        KeyMappings.refresh(Collections.singletonList(new KeyExtInfo("gear=REVERSE", KeyExtInfo.EventType.OPEN_APP, NAV)));
        startHome();
        Intent started = nextStartedService(LogcatService.class);
        assertNotNull("LogcatService started at start-up", started);
        // READ_LOGS is granted before the service is created. Without it, the service stops
        // itself, as logcatServiceRefusedWithoutReadLogs shows.
        shadowOf(app).grantPermissions("android.permission.READ_LOGS");
        ServiceController<LogcatService> logcat = Robolectric.buildService(LogcatService.class, started).create().startCommand(0, 1);
        assertTrue(LogcatService.running);

        // What the reader thread does with each line of `logcat` (the tool is on the head unit).
        logcat.get().dispatchLine("12-18 10:00:00.000  500  510 I CarService: gear=reverse");
        // The mapping's text is upper case and the log line is lower case, and the text sits
        // inside a longer line. Both must still match for NAV to start.
        idle(1);
        assertEquals(NAV, nextStartedPackage());
        logcat.destroy();
    }

    @Test
    public void logcatServiceRefusedWithoutReadLogs() {
        KeyMappings.refresh(Collections.singletonList(new KeyExtInfo("gear=REVERSE", KeyExtInfo.EventType.OPEN_APP, NAV)));
        // Built without the home's intent and without READ_LOGS granted, the service must stop
        // itself and leave running false.
        ServiceController<LogcatService> logcat = Robolectric.buildService(LogcatService.class).create().startCommand(0, 1);
        assertFalse(LogcatService.running);
        assertTrue(shadowOf(logcat.get()).isStoppedBySelf());
        logcat.destroy();
    }
}
