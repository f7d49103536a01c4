package com.ixveza.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.fragment.IndexApps;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.MixingMode;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.SetupInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import unnamed.ItemList;
import unnamed.SettingClickListener;
import unnamed.SettingStore;
import unnamed.SwitchHandler;

/**
 * The pickers of the Home, Widgets, Apps and Function pages (the pages
 * themselves are not in the first commit): a choice is stored, shown in its row and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingsPickersTest {

    private ActivityController<?> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        EmbedOpenMode.setMode(EmbedOpenMode.IN_TURN);
        SettingStore.setStringItem(SettingStore.trafficMixingMode, "");
        SettingStore.setIntItem(SettingStore.appColumn, 0);
        UIMode.setUIMode(UIMode.FOLLOW_SYSTEM);
        ThemeManager.setTheme(0);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ItemList oneRow(SetupActivity activity, int title) {
        ItemList rows = new ItemList(activity);
        rows.setItems(Collections.singletonList(SetupInfo.build(SetupInfo.SetupType.IMAGE, title)));
        return rows;
    }

    private SetupActivity openSetup() {
        controller = Robolectric.buildActivity(SetupActivity.class).setup();
        idle(1);
        return (SetupActivity) controller.get();
    }

    /** The embed open-mode choice of the Home page is stored and read back. */
    @Test
    public void homePageEmbedOpenModeIsStored() {
        SetupActivity activity = openSetup();
        ItemList rows = oneRow(activity, R.string.setup_other_pip_config_open_in_turn);
        new SwitchHandler(rows, 0, (byte) 7).onItemSelected(null, "lock first", 1);
        assertEquals(EmbedOpenMode.LOCK_FIRST, EmbedOpenMode.getMode());
        assertEquals("lock first", ((SetupInfo) rows.getItem(0)).getSelectTitle());
    }

    /** The traffic-light mixing mode choice of the Widgets page is stored and shown. */
    @Test
    public void widgetsPageMixingModeIsStored() {
        SetupActivity activity = openSetup();
        ItemList rows = oneRow(activity, R.string.setup_widgets_light_audio_mix_pause);
        new SettingClickListener(rows, 0, activity, (byte) 1).onItemSelected(null, "pause", MixingMode.PAUSE.ordinal());
        assertEquals(MixingMode.PAUSE.name(), SettingStore.getStringItem(SettingStore.trafficMixingMode));
        assertEquals(activity.getString(R.string.setup_widgets_light_audio_mix_pause),
                ((SetupInfo) rows.getItem(0)).getSelectTitle());
    }

    /** The apps column choice of the Apps page is stored and the home's app grid takes it. */
    @Test
    public void appsPageColumnsReachTheHomeGrid() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1);
        IndexApps apps = (IndexApps) ((MainActivity) controller.get()).gestureHelper.appsFragment;
        new SwitchHandler(new ItemList(controller.get()), 0, (byte) 3).onItemSelected(null, "6", 4);
        idle(1);
        assertEquals(6, SettingStore.getIntItem(SettingStore.appColumn));
        assertEquals(6, apps.adapter.spanColumns);
    }

    /** The UI-mode choice "dark" of the Function page is stored and switches the theme. */
    @Test
    public void functionPageDarkModeSwitchesTheTheme() {
        SetupActivity activity = openSetup();
        ItemList rows = oneRow(activity, R.string.setup_indiv_ui_mode_title);
        new SettingClickListener(rows, 0, activity, (byte) 2).onItemSelected(null, "dark", UIMode.DARK.ordinal());
        assertEquals(UIMode.DARK, UIMode.getUIMode());
        assertEquals(1, ThemeManager.currentThemeId());
        assertEquals(activity.getString(R.string.setup_indiv_ui_mode_dark), ((SetupInfo) rows.getItem(0)).getSelectTitle());
    }
}
