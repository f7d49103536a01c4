/*
 * Covers several flows. The default uncaught exception handler hands a crash log to ErrorActivity
 * and ends the process. A second home runs on an added external display with its floating status
 * bar. Start-up on a vendor platform opens that second home on the external display. Platform
 * rules hide or keep vendor apps in the app list. The quick settings button opens a panel list,
 * and a settings action shows the welcome dialog. Tests build MainActivity or SecondActivity with
 * Robolectric and read started activities, broadcasts and dialogs from the shadows. The platform
 * is switched through ThemeAndBarsTest.setPlatform. After each test, reset clears it, the
 * killed-process records and any floating status popup, because these are static and would leak
 * into later tests.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.ErrorActivity;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SecondActivity;
import com.ixveza.settings.SetupScreen;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AppsResolveRuleIndex;
import com.ixveza.utils.model.BaseAppInfo;
import com.ixveza.widget.lview.EventView;
import com.ixveza.widget.view.FloatStatusBar;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.IndexClickListener;
import unnamed.SettingsActionListener;

/** Crash hand-off, second display, GT6 keep-original, quick settings panel, welcome dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ScreensTest {
    /**
     * The application that the code under test starts activities and sends broadcasts through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() throws Exception {
        // Passing null clears the platform that some tests set.
        ThemeAndBarsTest.setPlatform(null);
        ShadowProcess.clearKilledProcesses();
        // The popup is static, so a showing one is dismissed and the field cleared before the next
        // test.
        if (FloatStatusBar.sStatusPopup != null && FloatStatusBar.sStatusPopup.showing) FloatStatusBar.sStatusPopup.dismiss();
        FloatStatusBar.sStatusPopup = null;
    }

    @Test
    public void uncaughtCrashHandsTheLogToErrorActivityAndThenEndsTheProcess() throws Exception {
        // Starts at -1 so that an exit that never happens shows as -1 rather than as a real
        // status.
        AtomicInteger exitStatus = new AtomicInteger(-1);
        SecurityManager before = System.getSecurityManager();
        // The hand-off ends with System.exit: refuse it so this JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is blocked; checkExit records the
            // status and throws, which unwinds out of the handler.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) {
                exitStatus.set(status);
                throw new SecurityException("exit refused");
            }
        });
        try {
            // Calls the installed default handler directly on a throwaway thread, as an uncaught
            // crash would.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(() -> { }), new IllegalStateException("boom"));
        } catch (SecurityException refused) {
            // The process would have ended here.
        } finally {
            // The previous manager is restored even if the handler throws something else.
            System.setSecurityManager(before);
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), started.getComponent().getClassName());
        // Exact equality: the error screen opens in a new, cleared task with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        // The logPath extra names a file written before the launch, and it must hold the
        // exception's text.
        String log = new String(Files.readAllBytes(Paths.get(started.getStringExtra("logPath"))));
        assertTrue(log, log.contains("java.lang.IllegalStateException: boom"));
        // Before exiting, the handler kills its own pid, and the exit status it then asks for is
        // 10.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(10, exitStatus.get());
    }

    @Test
    public void secondScreenOpensFromTheHomeButtonWithItsAppsAndShowsTheUnitsStatusBar() {
        // A click on the listener built with (byte) 1 starts SecondActivity.
        new IndexClickListener((byte) 1).onClick(new View(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());

        // Adds a 700 by 400 dp display and names it HDMI-1; the returned id is used for the launch
        // options and the broadcasts below.
        int hdmi = ShadowDisplayManager.addDisplay("w700dp-h400dp");
        DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        shadowOf(displays.getDisplay(hdmi)).setName("HDMI-1");
        ActivityOptions onHdmi = ActivityOptions.makeBasic().setLaunchDisplayId(hdmi);
        // The launch display id in the options makes the activity run on the added display, and
        // designWidth then equals that display's 700 dp width.
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class, started, onHdmi.toBundle()).setup();
        SecondActivity second = controller.get();
        assertEquals(700, second.designWidth);
        assertNotNull(second.findViewById(R.id.wallpaper_banner));
        // The screen's app grid lists the apps, the launcher's own entries among them.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SetupScreen.find(second.getWindow().getDecorView(), app.getString(R.string.app_name_setting)));
        // The unit asks for its status bar on another display: ignored; on the HDMI screen: shown.
        app.sendBroadcast(new Intent("com.szchoiceway.action.SHOW_STATUS_BAR").putExtra("displayId", hdmi + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, FloatStatusBar.sStatusPopup);
        app.sendBroadcast(new Intent("com.szchoiceway.action.SHOW_STATUS_BAR").putExtra("displayId", hdmi));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatStatusBar.sStatusPopup.showing);
        // A finger dragged down the bar's strip asks the unit to open its status bar.
        Finger.drag(FloatStatusBar.sStatusPopup.decorView.findViewById(R.id.status_bar), 0, 35);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "StatusBar".equals(i.getStringExtra("LauncherKeyWord"))));
        // The bar's home button opens the second screen's home again.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Finger.tap(FloatStatusBar.sStatusPopup.decorView.findViewById(R.id.display_home));
        assertEquals(SecondActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void gt6StartUpOpensTheSecondScreenOnTheHdmiDisplay() throws Exception {
        // The platform is set before the home is built, so start-up follows that platform's path.
        ThemeAndBarsTest.setPlatform(Platform.YIGAOXIN_GT6);
        int hdmi = ShadowDisplayManager.addDisplay("w700dp-h400dp");
        DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        shadowOf(displays.getDisplay(hdmi)).setName("HDMI-1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Four seconds lets the staged start-up reach the step that launches the second screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowActivity home = shadowOf(controller.get());
        ShadowActivity.IntentForResult next;
        ShadowActivity.IntentForResult second = null;
        // Read from the home's own shadow because the activity starts it itself; every launch is
        // scanned and the last SecondActivity one kept.
        while ((next = home.getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(SecondActivity.class.getName())) second = next;
        }
        assertNotNull(second);
        // This key is the one ActivityOptions.setLaunchDisplayId writes into the options bundle.
        assertEquals(hdmi, second.options.getInt("android.activity.launchDisplayId"));
        controller.pause().stop().destroy();
    }

    /**
     * Builds a minimal ResolveInfo with the package set on both the activity and its application
     * info, then wraps it; the null and false arguments pass as they stand.
     */
    private static BaseAppInfo entry(String pkg, String cls) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = cls;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return new BaseAppInfo(info, null, cls, false);
    }

    /**
     * Runs the entries through a freshly built rule index, with null for both extra arguments, and
     * returns the kept class names in order.
     */
    private static List<String> listed(List<BaseAppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : AppsResolveRuleIndex.build(null).resolveApps(apps, null)) names.add(info.getClassName());
        return names;
    }

    @Test
    public void gt6KeepsVendorActivitiesOutOfTheLauncherAsThePropertySays() throws Exception {
        List<BaseAppInfo> apps = List.of(entry("com.szchoiceway.customerui", "com.szchoiceway.customerui.MainActivity"),
                entry("com.szchoiceway.radio", "com.szchoiceway.radio.MainActivity"),
                entry("com.android.atslcarconsole", "com.android.atslcarconsole.MainActivity"),
                entry("com.example.maps", "com.example.maps.MainActivity"));
        // With no platform set, all four entries are kept.
        assertEquals(4, listed(apps).size());
        ThemeAndBarsTest.setPlatform(Platform.YIGAOXIN_GT6);
        // With the platform set, the customerui and atslcarconsole entries drop while radio and
        // maps stay, in their original order.
        assertEquals(List.of("com.szchoiceway.radio.MainActivity", "com.example.maps.MainActivity"), listed(apps));
        // Setting this property to 1 flips the choice: atslcarconsole is kept and both customerui
        // and radio drop.
        ShadowSystemProperties.override("persist.sys.sys_keep_the_original_car", "1");
        try {
            assertEquals(List.of("com.android.atslcarconsole.MainActivity", "com.example.maps.MainActivity"), listed(apps));
        } finally {
            // Reset in finally so the override never reaches later tests.
            ShadowSystemProperties.reset();
        }
    }

    @Test
    public void quickSettingsButtonOpensThePanelListAndThePickedPanel() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // An EventView whose eventType attribute is 12; clicking it opens the quick settings panel
        // list.
        EventView button = new EventView(home, Robolectric.buildAttributeSet().addAttribute(R.attr.eventType, "12").build());
        button.performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        // Four panel choices; the item at index 1 starts the Wi-Fi panel action.
        assertEquals(4, panel.getListView().getAdapter().getCount());
        shadowOf(panel.getListView()).performItemClick(1);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.Panel.ACTION_WIFI, started.getAction());
        controller.pause().stop().destroy();
    }

    @Test
    public void welcomeActionShowsTheWelcomeMessage() {
        // DialogX must be initialised with the application before its dialogs can show.
        DialogX.init(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The listener built with (byte) 0, once refreshed and idled, must leave a running
        // MessageDialog.
        new SettingsActionListener(home, (byte) 0).refresh();
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog welcome = null;
        // Scans the running dialogs and keeps the last MessageDialog found.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof MessageDialog) welcome = (MessageDialog) dialog;
        }
        assertNotNull(welcome);
        assertEquals(home.getString(R.string.welcome_title), welcome.getTitle().toString());
        assertEquals(home.getString(R.string.welcome_msg), welcome.getMessage().toString());
        // Dismissed before the activity is torn down.
        welcome.dismiss();
        controller.pause().stop().destroy();
    }
}
