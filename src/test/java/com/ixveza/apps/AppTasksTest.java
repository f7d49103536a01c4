/*
 * Drives MainActivity under Robolectric to check the launcher's app jobs outside the drawer: an
 * automation run saved in settings, the embedded-apps widget area and what it requires, and key
 * mappings handled by AccessService. Each test writes settings or key mappings into the shared
 * static stores before it builds the activity, because the home reads them at start. It then lets
 * the main looper settle through AppDrawerTest.settle and inspects started intents, views or
 * toasts. The @After hook puts each shared static back (settings, UI mode, key mappings, process
 * uid, AutoService flags) so no test inherits another's state.
 */
package com.ixveza.apps;

import com.ixveza.settings.SetupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import com.ixveza.service.AccessService;
import com.ixveza.utils.model.KeyExtInfo;
import org.robolectric.shadows.ShadowToast;
import unnamed.KeyMappings;
import java.util.List;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.widget.view.EmbedView;
import com.ixveza.widget.view.TaskView;
import org.robolectric.shadows.ShadowProcess;

import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AutoTaskInfo;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import unnamed.SettingStore;
import unnamed.ThemeUtils;

/** App jobs of the running home other than the drawer: automation, embedding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppTasksTest {

    /**
     * Captured when the test instance is built, so reset can restore it after a test switches the
     * process to the system uid.
     */
    private final int uid = android.os.Process.myUid();

    @After
    public void reset() {
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, "");
        SettingStore.setIntItem(SettingStore.homeWidget, 0);
        UIMode.setUIMode(UIMode.FOLLOW_SYSTEM);
        KeyMappings.refresh(List.of());
        ShadowProcess.setUid(uid);
        // These AutoService flags are statics and outlive any service instance, so they are
        // cleared to give each test a fresh service state.
        AutoService.starting = false;
        AutoService.running = false;
    }

    @Test
    public void openSystemHomeTaskStartsTheStockLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Registers a stock launcher with a HOME filter so the package manager can resolve it when
        // the OPEN_SYS_HOME task runs.
        ComponentName stock = new ComponentName("com.example.stock", "com.example.stock.Home");
        pm.addActivityIfNotPresent(stock);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        pm.addIntentFilterForActivity(stock, home);
        // The automation page saved: open the system home, then come back.
        JSONArray tasks = new JSONArray();
        // The OPEN_SYS_HOME value names the stock home as package#activity, and the BACK_LECO step
        // takes an empty value.
        tasks.put(new AutoTaskInfo(TaskType.OPEN_SYS_HOME, 0L, "com.example.stock#com.example.stock.Home").toJSONObject());
        tasks.put(new AutoTaskInfo(TaskType.BACK_LECO, 0L, "").toJSONObject());
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, tasks.toString());

        // The home reads autoTaskAppstart at start and hands the list to AutoService, which is why
        // the setting is written before this line.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDrawerTest.settle();
        ShadowApplication shadow = shadowOf(app);
        Intent service = shadow.getNextStartedService();
        assertNotNull("AutoService not started", service);
        assertEquals(AutoService.class.getName(), service.getComponent().getClassName());
        // Drains launches made during start-up, so the checks below see only what the service run
        // starts.
        while (shadow.getNextStartedActivity() != null) { }
        // Robolectric records startService calls without running the service, so the recorded
        // intent is fed by hand to a built service.
        Robolectric.buildService(AutoService.class, service).create().startCommand(0, 1);
        // Advancing four seconds of looper time runs delayed posts. The real 500 ms sleep gives
        // any background thread time to post back, and the last idle runs those posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The run first brings the launcher itself up.
        Intent started = shadow.getNextStartedActivity();
        // Skips launches of the launcher's own package, which the run makes first, so the first
        // launch of another package must be the stock home.
        while (started != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
            started = shadow.getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(stock, started.getComponent());
    }

    @Test
    public void embeddedAppsNeedASystemBuildAndAMembership() throws Exception {
        // The home widget area was set to embedded apps.
        SettingStore.setIntItem(SettingStore.homeWidget, HomeWidget.EMBED.ordinal());
        // The first start runs under the test's normal uid rather than the system uid, so the
        // embed area shows its error layout and holds no TaskView.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDrawerTest.settle();
        EmbedView embed = SetupScreen.findView(MainActivity.instance.getWindow().getDecorView(), EmbedView.class);
        assertNotNull("no embed view on the home", embed);
        assertEquals(R.layout.widget_embed_error, embed.currentLayout);
        assertNull(SetupScreen.findView(embed, TaskView.class));
        // A system build without a membership is refused with the VIP notice.
        ShadowProcess.setUid(android.os.Process.SYSTEM_UID);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDrawerTest.settle();
        embed = SetupScreen.findView(MainActivity.instance.getWindow().getDecorView(), EmbedView.class);
        assertEquals(R.layout.widget_embed_vip, embed.currentLayout);
        assertNull(SetupScreen.findView(embed, TaskView.class));
        // Its one button asks to log in first: a tap opens the settings screen's sign-in.
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Drains earlier launches so the next started activity is the one the tap causes.
        while (shadow.getNextStartedActivity() != null) { }
        Finger.tap(embed.findViewById(R.id.open_vip));
        assertEquals(SetupActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearBackgroundAppsKeyCleansTheRecentApps() throws Exception {
        // The key page mapped F5 to "clear background apps".
        KeyMappings.refresh(List.of(new KeyExtInfo(KeyEvent.KEYCODE_F5, KeyExtInfo.EventType.CLEAR_BACKGROUND_APP)));
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDrawerTest.settle();
        // AccessService is built directly and fed key events the way the accessibility system
        // would; a true return means the mapped key was consumed.
        AccessService keys = Robolectric.buildService(AccessService.class).create().get();
        assertTrue(keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5)));
        // Runs whatever the key handler posted, including the toast checked next.
        shadowOf(Looper.getMainLooper()).idle();
        // No app was opened from the launcher, so there was nothing to clean.
        assertEquals(MainActivity.instance.getString(R.string.task_manager_clean_non), ShadowToast.getTextOfLatestToast());
    }

    /** Keys mapped to the day/night, home/apps and window-swap functions run them as the white dots do. */
    @Test
    public void themePageAndSwapKeysRunTheirFunctions() throws Exception {
        // EMBED is set so the home holds the embed view that answers the PIP2_CHANGE key at the
        // end.
        SettingStore.setIntItem(SettingStore.homeWidget, HomeWidget.EMBED.ordinal());
        KeyMappings.refresh(List.of(new KeyExtInfo(KeyEvent.KEYCODE_F1, KeyExtInfo.EventType.DARK_THEME),
                new KeyExtInfo(KeyEvent.KEYCODE_F2, KeyExtInfo.EventType.LIGHT_THEME),
                new KeyExtInfo(KeyEvent.KEYCODE_F3, KeyExtInfo.EventType.LIGHT_DARK_THEME),
                new KeyExtInfo(KeyEvent.KEYCODE_F4, KeyExtInfo.EventType.SKIP_HOME_APPS),
                new KeyExtInfo(KeyEvent.KEYCODE_F5, KeyExtInfo.EventType.PIP2_CHANGE)));
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDrawerTest.settle();
        AccessService keys = Robolectric.buildService(AccessService.class).create().get();
        // F1 to F3 are consecutive key codes, so KEYCODE_F1 + i walks DARK_THEME, LIGHT_THEME,
        // then LIGHT_DARK_THEME. modes lists the mode expected after each press; for example, i =
        // 2 sends F3, which toggles from LIGHT to DARK.
        UIMode[] modes = {UIMode.DARK, UIMode.LIGHT, UIMode.DARK};
        for (int i = 0; i < modes.length; i++) {
            keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1 + i));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(modes[i], UIMode.getUIMode());
            // Checks that the applied theme agrees with the stored mode, not only the setting.
            assertEquals(modes[i] == UIMode.DARK, ThemeUtils.isDarkMode());
        }
        keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F4));
        shadowOf(Looper.getMainLooper()).idle();
        // SKIP_HOME_APPS pressed on the home page is expected to move to the APPS page.
        assertEquals(IndexPage.APPS, IndexPage.getCurrentPage());
        keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5));
        shadowOf(Looper.getMainLooper()).idle();
        // The embedded home hears the swap; its windows are not set up on this build.
        assertEquals(MainActivity.instance.getString(R.string.app_view_wait_for_init), ShadowToast.getTextOfLatestToast());
    }
}
