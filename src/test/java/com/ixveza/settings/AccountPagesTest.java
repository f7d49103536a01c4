package com.ixveza.settings;

import static com.ixveza.settings.SettingsBackupTest.await;
import static com.ixveza.settings.SetupScreen.find;
import static com.ixveza.settings.SetupScreen.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.ApiClient;
import unnamed.LoginState;
import unnamed.SettingStore;
import unnamed.SetupStep;

/** The login, user, about and developer pages of the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AccountPagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<SetupActivity> setup;

    private ApiStandIn server;
    private final String oldBaseUrl = ApiClient.baseUrl;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        ApiClient.baseUrl = oldBaseUrl;
        BaseDialog.cleanAll();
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


    /** Starts the API stand-in on the stand-in's replies for this test (stopped in tearDown). */
    private File serve() throws Exception {
        File replies = folder.newFolder("replies");
        for (File f : new File("stubs/example/app/api/replies").listFiles()) {
            // Without the protocol reply the start shows no terms dialog among these tests' dialogs.
            if (!f.getName().equals("protocol.json")) Files.copy(f.toPath(), new File(replies, f.getName()).toPath());
        }
        server = new ApiStandIn(0, replies);
        ApiClient.baseUrl = server.baseUrl();
        return replies;
    }

    /** Opens settings from the home and signs in as "driver" on the login page. */
    private SetupActivity signInAsDriver() {
        SetupActivity activity = openSetupFromHome();
        ((EditText) activity.viewPager.findViewById(R.id.login_account)).setText("driver");
        tap(activity.viewPager, activity.getString(R.string.setup_login_login_btn));
        return activity;
    }

    /** The login page asks the server; the stand-in signs in a plain account, which stays no member. */
    @Test
    public void loginPageSignsInAPlainAccount() throws Exception {
        serve();
        SetupActivity activity = signInAsDriver();
        await(LoginState::isLoggedIn);
        assertTrue(LoginState.isLoggedIn());
        assertEquals("driver", LoginState.getInstance().getUser().nick);
        assertFalse(LoginState.getInstance().getUser().isVip());
        assertEquals(SetupStep.SETUP_USER, activity.stepManager.steps.get(0));
    }

    /** A Google account from the sign-in screen registers with the server and signs in; the wait ends on the user page. */
    @Test
    public void googleSignInRegistersAndSignsIn() throws Exception {
        serve();
        SetupActivity activity = openSetupFromHome();
        tap(activity.viewPager, activity.getString(R.string.setup_login_google));
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        Intent account = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("driver@example.com", "com.google")));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, account);
        await(LoginState::isLoggedIn);
        assertTrue(LoginState.isLoggedIn());
        assertFalse(LoginState.getInstance().getUser().isVip());
        assertEquals(SetupStep.SETUP_USER, activity.stepManager.steps.get(0));
        idle(1);
        assertTrue(BaseDialog.getRunningDialogList().stream().noneMatch(d -> d instanceof WaitDialog));
    }

    /** The user page's share, confirmed, shows the code the server answers; a tap on it copies it. */
    @Test
    public void userPageShareShowsTheServersCode() throws Exception {
        Files.write(new File(serve(), "share_setting.json").toPath(), "{\"code\":\"ABC123\"}".getBytes("UTF-8"));
        LoginState.getInstance().signIn(new JSONObject().put("token", "t").put("user", new JSONObject().put("id", "1")));
        SetupActivity activity = openSetupFromHome();
        tap(activity.viewPager, activity.getString(R.string.setup_user_share_message));
        idle(1);
        MessageDialog confirm = (MessageDialog) BaseDialog.getRunningDialogList().get(0);
        confirm.getOtherButtonClickListener().onClick(confirm, null);
        await(() -> activity.getWindow().getDecorView().findViewById(R.id.share_code) != null);
        TextView code = activity.getWindow().getDecorView().findViewById(R.id.share_code);
        assertEquals("ABC123", code.getText().toString());
        code.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("ABC123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A sign-in the server refuses shows its message, and the user stays signed out. */
    @Test
    public void loginPageShowsARefusedSignIn() throws Exception {
        Files.writeString(new File(serve(), "login.reply").toPath(), "{\"code\":1,\"msg\":\"Wrong password\"}");
        SetupActivity activity = signInAsDriver();
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginState.isLoggedIn());
        assertEquals(SetupStep.SETUP_LOGIN, activity.stepManager.steps.get(0));
    }

    /** The user page of a signed-in user signs out, and the login page comes back first. */
    @Test
    public void userPageSignsOut() throws Exception {
        LoginState.getInstance().signIn(new JSONObject().put("token", "t").put("user", new JSONObject().put("id", "1")));
        SetupActivity activity = openSetupFromHome();
        Finger.assertTextsApart(activity.viewPager);
        Finger.tap(find(activity.viewPager, activity.getString(R.string.setup_user_logout)));
        assertFalse(LoginState.isLoggedIn());
        assertEquals(SetupStep.SETUP_LOGIN, activity.stepManager.steps.get(0));
    }

    /** Five taps on the about page's version row count down in a toast, turn developer mode on and add the Developer page. */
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

    /** The developer page's dots switch stores developerDots. */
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
