/*
 * Robolectric tests that start MainActivity in 1280x720 landscape and follow one value or event
 * from where it is set to where it takes effect. The three cases are a weather card menu action
 * that clears the shown temperature, dark mode sent as a broadcast to a map package, and a theme
 * imported through StudioReceiver that blocks the spare home. startHome sets up the activity and
 * runs five seconds of simulated main-looper time. tearDown destroys the activity, resets each
 * setting the tests write, unregisters and clears WeatherHelper.instance, and resets the UI mode,
 * theme and ThemeUtils. This stops shared static state from crossing into the next test.
 */
package com.ixveza.start;

import com.ixveza.settings.SetupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.MapUiMode;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.receiver.StudioReceiver;
import com.ixveza.widget.lview.EventView;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppUtils;
import unnamed.ItemList;
import unnamed.ResourceIds;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.WeatherHelper;

/** Values and events that reach their readers under one name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class WiringTest {
    /**
     * TemporaryFolder holds the theme archive and deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        SettingStore.setStringItem(SettingStore.weatherCaches, "");
        SettingStore.setStringItem(SettingStore.weatherTimes, "");
        // WeatherHelper.instance is taken off the event bus before it is cleared, so the old
        // helper no longer receives events in later tests.
        if (WeatherHelper.instance != null) AppUtils.unregisterEventBus(WeatherHelper.instance);
        WeatherHelper.instance = null;
        SettingStore.setStringItem(SettingStore.navigMap, "");
        SettingStore.setBooleanItem(SettingStore.synchThemeAmap, false);
        UIMode.setUIMode(UIMode.values()[0]);
        ThemeManager.setTheme(0);
        SettingStore.setBooleanItem(SettingStore.developerMode, false);
        SettingStore.setBooleanItem(SettingStore.spareHomeMode, false);
        SettingStore.setBooleanItem(SettingStore.spareHome, false);
        SettingStore.setStringItem(SettingStore.nowThemeName, "");
        ThemeUtils.resetTheme();
    }

    private MainActivity startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(5);
        return controller.get();
    }

    private static void idle(double seconds) {
        // Converts seconds to whole milliseconds, truncating; 0.1 becomes 100 ms and 5 becomes
        // 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    // "refresh" in the weather card's menu reaches WeatherHelper, which drops the shown temperature.
    @Test
    public void weatherCardRefreshClearsTheShownTemperature() {
        // The cached temperature, createMode and the saved widget list are all set before
        // startHome, so the card is built from them and shows 21 without a fetch.
        SettingStore.setStringItem(SettingStore.weatherCaches, "{\"temperature\":\"21\"}");
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        // One weather card at x 0, y 10 with width and height weights of 30.
        ResourceIds.saveWidgets(app, Collections.singletonList(WidgetInfo.build(WidgetType.WEATHER_CARD, CardInfo.build(), 0)
                .setLocationX(0).setLocationY(10).setWidthWeight(30).setHeightWeight(30)));
        WidgetContainer container = SetupScreen.findView(startHome().getWindow().getDecorView(), WidgetContainer.class);
        BaseWidgetChild card = SetupScreen.findView(container, BaseWidgetChild.class);
        TextView temperature = card.findViewById(R.id.weather_temperature);
        assertTrue(temperature.getText().toString(), temperature.getText().toString().startsWith("21"));
        container.performLongClick();
        card.sizeHandleView.onMenuAction("config");
        idle(1);
        BottomMenu menu = null;
        // The loop keeps the last running BottomMenu; if none is open, menu stays null and the
        // next assert fails.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof BottomMenu) menu = (BottomMenu) dialog;
        }
        assertNotNull(menu);
        // Calls the menu's listener directly with the entry at index 2, the one this test relies
        // on as refresh.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(2), 2);
        idle(0.1);
        // After 100 ms the text must start with "?", what the card shows once the temperature is
        // gone.
        assertTrue(temperature.getText().toString(), temperature.getText().toString().startsWith("?"));
    }

    // With theme sync on, choosing dark pushes the night look to the map.
    @Test
    public void darkModePushesNightToTheMap() {
        // The map activity is given a MAIN/LAUNCHER filter so the package manager resolves it as a
        // launchable app.
        ComponentName amap = new ComponentName("com.autonavi.amapauto", "com.autonavi.amapauto.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(amap);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(amap, launcher);
        // Theme sync is on and the map package is chosen before startHome, so the home starts with
        // both settings.
        SettingStore.setStringItem(SettingStore.navigMap, amap.getPackageName());
        SettingStore.setBooleanItem(SettingStore.synchThemeAmap, true);
        MainActivity home = startHome();
        UIMode.onSelectUiMode(home, new ItemList(home), 0, null, "", UIMode.DARK.ordinal());
        idle(0.1);
        Intent push = null;
        // Keeps the last sent intent with this action that carries the day/night extra; the
        // default of -1 makes a missing extra fail the value assert.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("AUTONAVI_STANDARD_BROADCAST_RECV".equals(sent.getAction()) && sent.hasExtra("EXTRA_DAY_NIGHT_MODE")) push = sent;
        }
        assertNotNull(push);
        assertEquals(MapUiMode.DARK.ordinal(), push.getIntExtra("EXTRA_DAY_NIGHT_MODE", -1));
    }

    // A theme applied through the studio import without a spare layout refuses the spare home.
    @Test
    public void appliedThemeWithoutSpareLayoutRefusesTheSpareHome() throws Exception {
        MainActivity home = startHome();
        File zip = folder.newFile("studio.zip");
        // The archive holds only config.json and no spare layout.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{\"name\":\"Studio Theme\",\"developer\":\"stand-in\",\"version\":1.0}".getBytes(StandardCharsets.UTF_8));
        }
        SettingStore.setBooleanItem(SettingStore.developerMode, true);
        home.sendBroadcast(new Intent().setComponent(new ComponentName(home, StudioReceiver.class))
                .putExtra("type", "import").putExtra("path", zip.getPath()));
        // Polls up to 100 times at 100 ms (ten seconds of looper time) until nowThemeName shows
        // the imported name, then idles two more seconds.
        for (int i = 0; i < 100 && !"Studio Theme".equals(SettingStore.getStringItem(SettingStore.nowThemeName)); i++) idle(0.1);
        idle(2);
        SettingStore.setBooleanItem(SettingStore.spareHomeMode, true);
        // With spareHomeMode on, clicking an EventView of eventType 0 must show the failure toast
        // and leave spareHome false, since the theme has no spare layout.
        new EventView(home, Robolectric.buildAttributeSet().addAttribute(R.attr.eventType, "0").build()).performClick();
        idle(1);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.event_view_use_spare_fail)));
        assertFalse(SettingStore.getBooleanItem(SettingStore.spareHome));
    }
}
