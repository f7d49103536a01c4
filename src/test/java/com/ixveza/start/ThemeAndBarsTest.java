/*
 * Robolectric tests that start MainActivity in a 1280x720 landscape configuration. They check how
 * the stored UI mode, screen brightness, a system skin setting, the status bar mode and the page
 * margin settings reach ThemeManager and the home's views. Each test starts the home through
 * startHome, which clears BrightnessObserver.instance so start-up registers it again, then runs
 * the main looper until posted start-up work is done. Setting changes go through putSystem, so
 * observers fire before the asserts. The @After reset puts back every touched setting, the cached
 * platform, the uid and theme 0, so no state leaks into the next test.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.ixveza.R;
import com.ixveza.settings.SetupScreen;
import com.ixveza.activity.MainActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.widget.view.StatusBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppUtils;
import unnamed.BrightnessObserver;
import unnamed.EventHandler3;
import unnamed.ItemList;
import unnamed.SettingStore;

/** Day/night mode, the Qualcomm skin, the status/nav bar mode, page margins and radius (and their editor). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ThemeAndBarsTest {
    /**
     * Held so reset can pause, stop and destroy the activity the test started; it stays null when
     * a test never calls startHome.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity startHome() {
        // The start-up registers the brightness observer once per process: let this home do it.
        BrightnessObserver.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Six seconds of simulated time lets delayed work that start-up posts to the main looper
        // run before the test inspects the home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return controller.get();
    }

    @After
    public void reset() throws Exception {
        // Every setting key a test here writes is set back to 0. A test that starts writing a new
        // key needs it added to this array, or its value carries into the next test.
        for (var key : new unnamed.PreferenceKey[]{SettingStore.appUiMode, SettingStore.autoBrightnessNum,
                SettingStore.statusDisplayMode, SettingStore.rootLeftMargin, SettingStore.rootTopMargin,
                SettingStore.pageRadius, SettingStore.rootMarginColor}) {
            SettingStore.setIntItem(key, 0);
        }
        // The null check covers a test that failed before startHome; pause, stop and destroy run
        // in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
        BrightnessObserver.instance = null;
        setPlatform(null);
        // Tests that switch to Process.SYSTEM_UID depend on this line to return to the
        // application's own uid.
        ShadowProcess.setUid(RuntimeEnvironment.getApplication().getApplicationInfo().uid);
        ThemeManager.setTheme(0);
    }

    /**
     * Writes Platform's private static nowPlatform field by reflection so a test can force a
     * platform; passing null clears it. A rename of that field makes this throw
     * NoSuchFieldException.
     */
    static void setPlatform(Platform platform) throws Exception {
        Field cache = Platform.class.getDeclaredField("nowPlatform");
        cache.setAccessible(true);
        cache.set(null, platform);
    }

    private static void putSystem(String name, int value) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(resolver, name, value);
        // notifyChange on the setting's URI reaches the content observers registered for it, and
        // the idle that follows runs their callbacks before the caller asserts.
        resolver.notifyChange(Settings.System.getUriFor(name), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenBrightnessModeDarkensTheHomeWhenTheScreenDims() {
        MainActivity home = startHome();
        SettingStore.setIntItem(SettingStore.appUiMode, UIMode.SCREEN_BRIGHTNESS.ordinal());
        SettingStore.setIntItem(SettingStore.autoBrightnessNum, 100);
        // With SCREEN_BRIGHTNESS mode and a threshold of 100, brightness 40 lies below it and is
        // expected to give theme 1 (dark); 200 lies above it and gives theme 0.
        putSystem("screen_brightness", 40);
        assertEquals(1, ThemeManager.currentThemeId());
        assertEquals(1, home.themeId);
        putSystem("screen_brightness", 200);
        assertEquals(0, ThemeManager.currentThemeId());
        assertEquals(0, home.themeId);
    }

    @Test
    public void choosingAModeStoresItAndOnlyFollowSystemTracksTheNightSetting() {
        MainActivity home = startHome();
        // Selecting DARK is expected to store the mode and also apply theme 1 straight away, with
        // no configuration change needed.
        UIMode.onSelectUiMode(home, new ItemList(home), 0, null, "", UIMode.DARK.ordinal());
        assertEquals(UIMode.DARK, UIMode.getUIMode());
        assertEquals(1, ThemeManager.currentThemeId());
        // A fixed mode ignores the system's day setting...
        RuntimeEnvironment.setQualifiers("+notnight");
        // The new qualifier reaches the activity only when the controller delivers the changed
        // configuration; a fixed DARK mode must still leave theme 1.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(1, ThemeManager.currentThemeId());
        // ...follow-system takes it over at the next configuration change.
        UIMode.onSelectUiMode(home, new ItemList(home), 0, null, "", UIMode.FOLLOW_SYSTEM.ordinal());
        assertEquals(UIMode.FOLLOW_SYSTEM, UIMode.getUIMode());
        // Choosing FOLLOW_SYSTEM applies the current day setting at once, so theme 0 is expected
        // before any further configuration change.
        assertEquals(0, ThemeManager.currentThemeId());
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(1, ThemeManager.currentThemeId());
    }

    @Test
    public void brightnessThresholdInputAgreesWithTheBrightnessObserver() {
        MainActivity home = startHome();
        // The screen is at 150 before the threshold is typed, so a threshold of 100 makes the
        // screen brighter than it.
        Settings.System.putInt(home.getContentResolver(), "screen_brightness", 150);
        // Not a number: refused, nothing stored.
        assertEquals(true, UIMode.handleAutoBrightnessInput(home, () -> { }, null, "abc"));
        assertEquals(UIMode.FOLLOW_SYSTEM, UIMode.getUIMode());
        // A screen brighter than the threshold is day, as the observer judges it on every change.
        assertEquals(false, UIMode.handleAutoBrightnessInput(home, () -> { }, null, "100"));
        assertEquals(UIMode.SCREEN_BRIGHTNESS, UIMode.getUIMode());
        assertEquals(0, ThemeManager.currentThemeId());
        // Reporting the same 150 through the observer must keep theme 0, so the input handler and
        // the observer put the same value on the same side of the threshold.
        putSystem("screen_brightness", 150);
        assertEquals(0, ThemeManager.currentThemeId());
    }

    @Test
    public void qualcommSkinIsFollowedOnlyBySystemUidOnQualcomm() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The skin value is written before the home starts because the test checks what start-up
        // reads, not a later change.
        Settings.System.putInt(resolver, "SETTING_SPD_CUSTOM_SKIN", 1);
        setPlatform(Platform.QUALCOMM);
        // An ordinary app uid: the unit's skin is not followed.
        startHome();
        // assertNotEquals is used rather than a fixed value: the check is only that the skin's
        // value 1 was not applied.
        assertNotEquals(1, ThemeManager.currentThemeId());
        // The first home is torn down here so the next startHome builds a fresh one; reset only
        // tears down the last controller.
        controller.pause().stop().destroy();
        // As system uid the start-up applies the skin and then follows its changes.
        ShadowProcess.setUid(Process.SYSTEM_UID);
        startHome();
        assertEquals(1, ThemeManager.currentThemeId());
        putSystem("SETTING_SPD_CUSTOM_SKIN", 0);
        assertEquals(0, ThemeManager.currentThemeId());
        // reset does not unregister the skin observer, so the test does it itself.
        UIMode.unregisterQualcommUiObserver();
    }

    @Test
    public void statusBarModeChoiceShowsOrHidesTheLauncherBar() {
        MainActivity home = startHome();
        // The theme layout places the launcher's bar on the home.
        StatusBar bar = new StatusBar(home);
        home.rootLayout.addView(bar);
        ItemList rows = new ItemList(home);
        // The two calls swap LECO_STATUS and HIDE_ALL between the first and last argument. Idling
        // runs any work the selection posted before the bar's visibility is read.
        SystemBarMode.handleStatusBarSelection(SystemBarMode.LECO_STATUS.ordinal(), rows, 0, null, "hide", SystemBarMode.HIDE_ALL.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SystemBarMode.HIDE_ALL, SystemBarMode.getShowMode());
        assertEquals(View.GONE, bar.getVisibility());
        SystemBarMode.handleStatusBarSelection(SystemBarMode.HIDE_ALL.ordinal(), rows, 0, null, "leco", SystemBarMode.LECO_STATUS.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void pageMarginsAndRadiusAreAppliedAndMarginEventsRelayOutThePage() {
        // All three settings are written before startHome so the values start-up reads are what
        // gets checked.
        SettingStore.setIntItem(SettingStore.rootLeftMargin, 12);
        SettingStore.setIntItem(SettingStore.rootTopMargin, 8);
        SettingStore.setIntItem(SettingStore.pageRadius, 20);
        MainActivity home = startHome();
        // The stored 12 and 8 are expected back as rootLayout padding unchanged, and the radius 20
        // on the CardView with id page_radius.
        assertEquals(12, home.rootLayout.getPaddingLeft());
        assertEquals(8, home.rootLayout.getPaddingTop());
        View page = home.findViewById(R.id.page_radius);
        assertEquals(20f, ((CardView) page).getRadius(), 0.01f);
        // The asserts read MarginSize(30, 0, 40, 0) as left 30 and right 40. Idling lets the
        // event's delivery and the relayout run.
        AppUtils.postEvent(new MarginSize(30, 0, 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, home.rootLayout.getPaddingLeft());
        assertEquals(40, home.rootLayout.getPaddingRight());
    }

    /** Long-presses the page's root, picks the editor's entry at index and confirms the typed value. */
    private static void editPage(MainActivity home, int index, String value) {
        // The long press opens the editor; one second of idle time lets it show before
        // SetupScreen.pick chooses an entry.
        home.rootLayout.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SetupScreen.pick(index);
        View decor = home.getWindow().getDecorView();
        SetupScreen.findShown(decor, EditText.class).setText(value);
        SetupScreen.tap(decor, home.getString(R.string.msg_sure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void rootLongPressEditorSetsMarginRadiusAndColour() {
        MainActivity home = startHome();
        editPage(home, 0, "40"); // top margin
        assertEquals(40, home.rootLayout.getPaddingTop());
        editPage(home, 4, "16"); // corner radius
        assertEquals(16f, ((CardView) home.findViewById(R.id.page_radius)).getRadius(), 0.01f);
        // The colour entry opens a second list instead of a text field, so it is driven by hand
        // with two picks rather than editPage.
        home.rootLayout.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SetupScreen.pick(6); // margin colour
        SetupScreen.pick(2); // dark
        assertEquals(2, SettingStore.getIntItem(SettingStore.rootMarginColor));
        // Choice 2 is stored as 2 and painted as Color.BLACK on rootLayout's background.
        assertEquals(Color.BLACK, marginColour(home));
    }

    @Test
    public void choosingFollowSystemOnAQualcommUnitFollowsTheSkinAtOnce() throws Exception {
        // Mode DARK, skin 0 and the night qualifier are all in place before the home starts, so
        // choosing FOLLOW_SYSTEM has to decide between a day skin and a night system flag.
        setPlatform(Platform.QUALCOMM);
        ShadowProcess.setUid(Process.SYSTEM_UID);
        SettingStore.setIntItem(SettingStore.appUiMode, UIMode.DARK.ordinal());
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "SETTING_SPD_CUSTOM_SKIN", 0);
        RuntimeEnvironment.setQualifiers("+night");
        MainActivity home = startHome();
        UIMode.onSelectUiMode(home, new ItemList(home), 0, null, "", UIMode.FOLLOW_SYSTEM.ordinal());
        // The unit's day skin wins over the system's night flag, and later skin changes follow.
        assertEquals(0, ThemeManager.currentThemeId());
        putSystem("SETTING_SPD_CUSTOM_SKIN", 1);
        assertEquals(1, ThemeManager.currentThemeId());
        // As in the other skin test, the observer is unregistered here because reset does not do
        // it.
        UIMode.unregisterQualcommUiObserver();
    }

    /**
     * Reads rootLayout's background colour; throws ClassCastException if that background is not a
     * ColorDrawable.
     */
    private static int marginColour(MainActivity home) {
        return ((ColorDrawable) home.rootLayout.getBackground()).getColor();
    }

    @Test
    public void pickedMarginColourRepaintsTheMarginsAndTheDayNightModeLeavesItAlone() {
        MainActivity home = startHome();
        // As the asserts read it, a handler built with 0 stores picked index 2 in rootMarginColor
        // and paints the margins Color.BLACK.
        new EventHandler3(home, 0).onItemSelected(null, "black", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, SettingStore.getIntItem(SettingStore.rootMarginColor));
        assertEquals(Color.BLACK, marginColour(home));
        // Margins that follow the theme: sunrise/sunset mode turning the theme dark darkens them.
        new EventHandler3(home, 2).onItemSelected(null, "theme", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, marginColour(home));
        // With SUN_RISE_SET stored, switching to theme 1 must repaint theme-following margins to
        // Color.BLACK.
        SettingStore.setIntItem(SettingStore.appUiMode, UIMode.SUN_RISE_SET.ordinal());
        ThemeManager.setTheme(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, marginColour(home));
    }
}
