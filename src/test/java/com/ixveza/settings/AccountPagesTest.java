package com.ixveza.settings;

import static com.ixveza.settings.SetupScreen.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;

import example.app.api.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.ApiClient;
import unnamed.LoginState;
import unnamed.SettingStore;
import unnamed.SetupStep;

/** Jobs 159, 160, 166, 168: the login, user, about and developer pages of the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AccountPagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<SetupActivity> setup;

    @After
    public void tearDown() {
        if (setup != null) {
            setup.pause().stop().destroy();
        }
        LoginState.getInstance().setLoggedIn(false);
        SettingStore.setBooleanItem(SettingStore.developerMode, false);
        SettingStore.setBooleanItem(SettingStore.developerDots, false);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the settings screen through the home's settings entry, as the user does. */
    private SetupActivity openSetupFromHome() {
        setup = SetupScreen.openFromHome();
        return setup.get();
    }


    /** Enters "driver" on the login page and signs in against the stand-in answering from replies, until done. */
    private SetupActivity signInOnLoginPage(File replies, BooleanSupplier done) throws Exception {
        ApiStandIn server = new ApiStandIn(0, replies);
        String oldBaseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = server.baseUrl();
        try {
            SetupActivity activity = openSetupFromHome();
            ((EditText) activity.viewPager.findViewById(R.id.login_account)).setText("driver");
            tap(activity.viewPager, activity.getString(R.string.setup_login_login_btn));
            for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return activity;
        } finally {
            server.stop();
            ApiClient.baseUrl = oldBaseUrl;
        }
    }

    /** Job 166: the login page asks the server; the stand-in signs in a plain account, which stays no member. */
    @Test
    public void loginPageSignsInAPlainAccount() throws Exception {
        SetupActivity activity = signInOnLoginPage(folder.newFolder("replies"), LoginState::isLoggedIn);
        assertTrue(LoginState.isLoggedIn());
        assertEquals("driver", LoginState.getInstance().getUser().nick);
        assertFalse(LoginState.getInstance().getUser().isVip());
        assertEquals(SetupStep.SETUP_USER, activity.stepManager.steps.get(0));
    }

    /** Job 166: a sign-in the server refuses shows its message, and the user stays signed out. */
    @Test
    public void loginPageShowsARefusedSignIn() throws Exception {
        File replies = folder.newFolder("replies");
        Files.writeString(new File(replies, "login.reply").toPath(), "{\"code\":1,\"msg\":\"Wrong password\"}");
        SetupActivity activity = signInOnLoginPage(replies, () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginState.isLoggedIn());
        assertEquals(SetupStep.SETUP_LOGIN, activity.stepManager.steps.get(0));
    }

    /** Job 168: the user page of a signed-in user signs out, and the login page comes back first. */
    @Test
    public void userPageSignsOut() throws Exception {
        LoginState.getInstance().signIn(new JSONObject().put("token", "t").put("user", new JSONObject().put("id", "1")));
        SetupActivity activity = openSetupFromHome();
        tap(activity.viewPager, activity.getString(R.string.setup_user_logout));
        assertFalse(LoginState.isLoggedIn());
        assertEquals(SetupStep.SETUP_LOGIN, activity.stepManager.steps.get(0));
    }

    /** Job 159: five taps on the about page's version row count down in a toast, turn developer mode on and add the Developer page. */
    @Test
    public void aboutVersionTapsUnlockDeveloperMode() {
        SetupActivity activity = openSetupFromHome();
        tap(activity.recyclerView, activity.getString(R.string.setup_item_about));
        idle(1);
        for (int i = 0; i < 4; i++) {
            tap(activity.viewPager, activity.getString(R.string.setup_about_version));
        }
        assertEquals("Taps left to developer mode: 1", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingStore.getBooleanItem(SettingStore.developerMode));
        tap(activity.viewPager, activity.getString(R.string.setup_about_version));
        assertTrue(SettingStore.getBooleanItem(SettingStore.developerMode));
        assertTrue(activity.stepManager.steps.contains(SetupStep.SETUP_DEVELOPER));
    }

    /** Job 160: the developer page's dots switch stores developerDots. */
    @Test
    public void developerDotsSwitchIsStored() {
        SettingStore.setBooleanItem(SettingStore.developerMode, true);
        SetupActivity activity = openSetupFromHome();
        activity.recyclerView.scrollToPosition(7);
        idle(1);
        tap(activity.recyclerView, activity.getString(R.string.setup_item_developer));
        idle(1);
        tap(activity.viewPager, activity.getString(R.string.setup_developer_dots));
        assertTrue(SettingStore.getBooleanItem(SettingStore.developerDots));
    }
}
