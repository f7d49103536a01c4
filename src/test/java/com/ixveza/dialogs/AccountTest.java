/*
 * Runs the home against an ApiStandIn HTTP server that answers from JSON files copied into a
 * temporary replies folder. The tests then check sign-in as shown on the status bar, the login and
 * VIP prompts, and the VIP purchase dialog. setUp copies the reply files, points ApiClient.baseUrl
 * at the server, starts MainActivity and drains whatever start-up launched. A test can rewrite a
 * reply with StoreTest.reply before the call that reads it. signIn goes through ApiClient with the
 * server's login answer, and openVipDialog builds on signIn to reach the pay panel.
 */
package com.ixveza.dialogs;

import static com.ixveza.dialogs.StoreTest.await;
import static com.ixveza.dialogs.StoreTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.widget.view.StatusBar;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import example.app.api.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiMethod;
import unnamed.AppUtils;
import unnamed.LoginState;

/** Sign-in against the stand-in, the user's tier on the bar, prompts and buying VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AccountTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Folder the server answers from; each test gets its own copy.
     */
    private File replies;
    private ApiStandIn server;
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        replies = folder.newFolder("replies");
        for (File f : new File("stubs/example/app/api/replies").listFiles()) {
            // Without the protocol reply the start shows no terms dialog among these tests' dialogs.
            if (!f.getName().equals("protocol.json")) Files.copy(f.toPath(), new File(replies, f.getName()).toPath());
        }
        // Port 0 asks for any free port. baseUrl reports the port chosen, so ApiClient is pointed
        // at it before the home starts and makes its calls.
        server = new ApiStandIn(0, replies);
        ApiClient.baseUrl = server.baseUrl();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        // Six seconds of looper time lets the start-up's delayed work run before the tests begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
            // drops what the start-up opened
        }
    }

    @After
    public void tearDown() {
        server.stop();
        LoginState.getInstance().setLoggedIn(false);
        BaseDialog.cleanAll();
        controller.pause().stop().destroy();
    }

    /** Signs in through the API client, as the login form sends it, with the stand-in's answer. */
    private void signIn(String account) throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        ApiClient client = new ApiClient();
        // The listener keeps only the data object of each answer, the part LoginState.signIn
        // takes.
        client.setListener((code, msg, data, tag) -> answers.add(data));
        client.request(ApiMethod.METHOD_LOGIN, new JSONObject().put("account", account).put("password", "x"), null, false);
        // Polls until the listener has stored an answer, rather than reading the list right away.
        await(() -> !answers.isEmpty());
        LoginState.getInstance().signIn(answers.get(0));
    }

    /**
     * Idles so the posted prompt exists, checks the latest AlertDialog's message and presses its
     * positive button. It then idles again so anything that button posts, such as a launch, has
     * run before the caller checks.
     */
    private static AlertDialog confirmPrompt(String message) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    /**
     * Returns the last running dialog of that type, or null when none is open, so it can serve as
     * an await condition.
     */
    private static <T extends BaseDialog> T running(Class<T> type) {
        T found = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (type.isInstance(dialog)) found = type.cast(dialog);
        }
        return found;
    }

    @Test
    public void signInShowsTheNickAndPlainTierOnTheBarAndSignOutHidesIt() throws Exception {
        // Adds a fresh StatusBar to the root, so the check does not depend on which bar mode the
        // home uses.
        StatusBar bar = new StatusBar(home);
        home.rootLayout.addView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        signIn("driver");
        // The nick shows the name that came back in the server's login answer.
        assertEquals("driver", ((TextView) bar.findViewById(R.id.user_nick)).getText().toString());
        assertEquals(home.getString(R.string.vip_not_enabled), ((TextView) bar.findViewById(R.id.vip_type)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.vip_back).getVisibility());
        assertFalse(LoginState.getInstance().getUser().isVip());
        // Signing out must hide the tier box at once, with no looper idle between.
        LoginState.getInstance().setLoggedIn(false);
        assertEquals(View.GONE, bar.findViewById(R.id.vip_back).getVisibility());
    }

    @Test
    public void loginPromptOpensTheSetupScreen() {
        // Posts the login-tips event, which should raise the not-logged-in prompt whose positive
        // button opens the settings screen.
        AppUtils.postEvent(LoginState.LOGIN_TIPS);
        confirmPrompt(home.getString(R.string.user_not_login));
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signs in a plain member and opens the VIP dialog as its prompt does; returns the dialog's panel once the plan list is asked for. */
    private View openVipDialog() throws Exception {
        signIn("driver");
        boolean[] ran = new boolean[1];
        // For a plain member, requestEmbed must not run the callback; instead it shows the
        // open-VIP prompt, whose positive button opens the pay dialog.
        LoginState.requestEmbed(() -> ran[0] = true, true);
        assertFalse(ran[0]);
        confirmPrompt(home.getString(R.string.user_not_open_vip));
        await(() -> payChoice() != null);
        // The plan list is asked for 888 ms after the dialog shows.
        long until = System.currentTimeMillis() + 2500;
        await(() -> System.currentTimeMillis() > until);
        // Goes two parents up from the pay choice to the panel that also holds pay_more and the
        // left back button.
        return (View) payChoice().getParent().getParent();
    }

    private View payChoice() {
        // Returns null once the pay dialog is gone from the window.
        return home.getWindow().getDecorView().findViewById(R.id.pay_wxpay);
    }

    @Test
    public void vipPromptOffersThePlansAndAnUnpaidOrderLeavesThePlainTier() throws Exception {
        // Replaces the plan list reply with a single plan, so the dialog has one plan to offer.
        reply(replies, "vip_list", "{\"data\":[{\"\":1,\"name\":\"year\",\"price\":\"99\",\"priceOld\":\"199\",\"time\":\"365\","
                + "\"tips\":\"\",\"quantity_new\":\"0\",\"background\":\"\"}]}");
        Finger.tap(openVipDialog().findViewById(R.id.pay_wxpay));
        // Waits until the toast reads unpaid, the text expected after an order that was never
        // paid.
        await(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginState.isLoggedIn());
        assertFalse(LoginState.getInstance().getUser().isVip());
    }

    @Test
    public void vipMoreButtonShowsTheServersGroupTextAndBackCloses() throws Exception {
        // The server's config carries the about_group text that the more button is expected to
        // show.
        reply(replies, "config", "{\"about_group\":\"group 123\"}");
        View vip = openVipDialog();
        Finger.tap(vip.findViewById(R.id.pay_more));
        await(() -> running(MessageDialog.class) != null);
        assertEquals("group 123", running(MessageDialog.class).getMessage().toString());
        running(MessageDialog.class).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(vip.findViewById(R.id.left));
        // After the back button, the pay choice is no longer in the window.
        await(() -> payChoice() == null);
        assertNull(payChoice());
    }
}
