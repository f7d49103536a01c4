package com.ixveza.settings;

import static com.ixveza.settings.SetupScreen.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.ixveza.App;
import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.DotsEvent;
import com.ixveza.utils.enums.UIMode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

import unnamed.ClickHandler2;
import unnamed.DotsClickHandler;
import unnamed.DotsManager;
import unnamed.LoginState;
import unnamed.NativeListFragment;
import unnamed.SettingStore;
import unnamed.SetupStep;

/** The settings screen from the home's settings entry, its pages and switches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingsScreenTest {

    private ActivityController<SetupActivity> setup;

    @After
    public void tearDown() {
        if (setup != null) {
            setup.pause().stop().destroy();
        }
        SettingStore.setBooleanItem(SettingStore.developerMode, false);
        SettingStore.setBooleanItem(SettingStore.MUSIC_USE_KEY, false);
        SettingStore.setStringItem(SettingStore.whitedotsClickEvent, "");
        SettingStore.setBooleanItem(SettingStore.layoutRight, false);
        UIMode.setUIMode(UIMode.FOLLOW_SYSTEM);
        ThemeManager.setTheme(0);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private SetupActivity openSetup(Intent intent) {
        setup = Robolectric.buildActivity(SetupActivity.class, intent).setup();
        idle(1);
        return setup.get();
    }


    /** The home's settings entry opens the settings screen with its seven steps, login first. */
    @Test
    public void settingsEntryOpensTheScreenWithItsPages() {
        setup = SetupScreen.openFromHome();
        SetupActivity activity = setup.get();
        assertEquals(Arrays.asList(SetupStep.SETUP_LOGIN, SetupStep.SETUP_HOME, SetupStep.SETUP_MUSIC,
                SetupStep.SETUP_WIDGETS, SetupStep.SETUP_APPS, SetupStep.SETUP_FUNCTION, SetupStep.SETUP_ABOUT),
                activity.stepManager.steps);
        assertEquals(7, activity.adapter.getItemCount());
        assertEquals(7, activity.viewPager.getAdapter().getItemCount());
    }

    /** On a portrait screen the settings put back beside the tabs, and back closes them. */
    @Test
    @Config(qualifiers = "w720dp-h1280dp-port")
    public void portraitScreenBackClosesTheSettings() {
        setup = SetupScreen.openFromHome();
        SetupActivity activity = setup.get();
        assertTrue(activity.tabLayout.isShown());
        Finger.tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    /** The side list sits beside the pages, on their left, or on their right with the right-hand layout. */
    @Test
    public void sideListSitsBesideThePages() {
        setup = SetupScreen.openFromHome();
        SetupActivity activity = setup.get();
        int[] list = new int[2];
        int[] pages = new int[2];
        activity.recyclerView.getLocationOnScreen(list);
        activity.viewPager.getLocationOnScreen(pages);
        assertTrue(list[0] + activity.recyclerView.getWidth() <= pages[0]);
        SettingStore.setBooleanItem(SettingStore.layoutRight, true);
        activity.applyLayoutConstraints(true);
        idle(1);
        activity.recyclerView.getLocationOnScreen(list);
        activity.viewPager.getLocationOnScreen(pages);
        assertTrue(pages[0] + activity.viewPager.getWidth() <= list[0]);
    }

    /** The side list's Music entry opens the music page, whose "use media keys" switch is stored. */
    @Test
    public void musicPageSwitchIsStored() {
        SetupActivity activity = openSetup(new Intent(App.instance, SetupActivity.class));
        tap(activity.recyclerView, activity.getString(R.string.setup_item_music));
        idle(1);
        assertEquals(2, activity.viewPager.getCurrentItem());
        Finger.assertTextsApart(activity.viewPager);
        Finger.tap(SetupScreen.find(activity.viewPager, activity.getString(R.string.setup_music_use_key)));
        assertTrue(SettingStore.getBooleanItem(SettingStore.MUSIC_USE_KEY));
    }

    /** Rule: a signed-in user gets the User page first instead of the Login page. */
    @Test
    public void signedInUserSeesTheUserPageFirst() throws Exception {
        LoginState.getInstance().signIn(new JSONObject().put("token", "t").put("user", new JSONObject().put("id", "1")));
        try {
            SetupActivity activity = openSetup(new Intent(App.instance, SetupActivity.class));
            assertEquals(SetupStep.SETUP_USER, activity.stepManager.steps.get(0));
        } finally {
            LoginState.getInstance().setLoggedIn(false);
        }
    }

    /** Tapping the version five times turns developer mode on and adds the Developer page. */
    @Test
    public void versionTapsUnlockTheDeveloperPage() {
        SetupActivity activity = openSetup(new Intent(App.instance, SetupActivity.class));
        ClickHandler2 versionTap = new ClickHandler2(new NativeListFragment(), activity, (byte) 5);
        for (int i = 0; i < 4; i++) {
            versionTap.onClick(null);
        }
        assertFalse(SettingStore.getBooleanItem(SettingStore.developerMode));
        versionTap.onClick(null);
        assertTrue(SettingStore.getBooleanItem(SettingStore.developerMode));
        assertEquals(SetupStep.SETUP_DEVELOPER, activity.stepManager.steps.get(7));
        assertEquals(8, activity.adapter.getItemCount());
    }

    /** Choosing a floating-dots click action stores it, and the dots read it back. */
    @Test
    public void dotsActionChoiceIsStoredAndReadBack() {
        SetupActivity activity = openSetup(new Intent(App.instance, SetupActivity.class));
        new DotsClickHandler(0, null, activity, false).onItemSelected(null, "mute", DotsEvent.MUTE_MODE.ordinal());
        assertEquals(DotsEvent.MUTE_MODE, DotsManager.loadEvent(false).type);
    }

    /** Dark mode chosen on the Function page leaves every settings text standing apart from the page, as light mode does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsTextsStayReadableInDarkMode() throws Exception {
        setup = SetupScreen.openFromHome();
        SetupActivity activity = setup.get();
        Finger.tap(SetupScreen.find(activity.recyclerView, activity.getString(R.string.setup_item_function)));
        assertTextsStandOut(activity, activity.rootLayout, "settings-light");
        SetupScreen.choose(activity, R.string.setup_indiv_ui_mode_title, UIMode.DARK.ordinal());
        assertTextsStandOut(activity, activity.rootLayout, "settings-dark");
        // A page first built in dark mode, beside side entries bound again.
        Finger.tap(SetupScreen.find(activity.recyclerView, activity.getString(R.string.setup_item_home)));
        assertTextsStandOut(activity, activity.rootLayout, "settings-dark-home");
        // The login page, built before the switch and held out of the window meanwhile.
        Finger.tap(SetupScreen.find(activity.recyclerView, activity.getString(R.string.setup_item_user)));
        assertTextsStandOut(activity, activity.rootLayout, "settings-dark-user");
    }

    private static void assertTextsStandOut(SetupActivity activity, View view, String png) throws Exception {
        if (png != null) Finger.draw(view, png);
        int page = ((ColorDrawable) activity.rootLayout.getBackground()).getColor();
        if (view instanceof TextView && view.isShown() && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            TextView shown = (TextView) view; // an empty field shows its hint
            int text = ColorUtils.compositeColors(shown.length() > 0 ? shown.getCurrentTextColor() : shown.getCurrentHintTextColor(), page);
            assertTrue(shown.getText() + "" + shown.getHint(), ColorUtils.calculateContrast(text, page) > 3);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertTextsStandOut(activity, ((ViewGroup) view).getChildAt(i), null);
        }
    }
}
