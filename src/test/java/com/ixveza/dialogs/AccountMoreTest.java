/*
 * Opens the settings screen the way a user does, from the home, and checks three account paths:
 * the reset-password link's view intent, the third-party sign-in row coming back cancelled, and
 * the avatar picker refusing a file one byte over 2 MiB. The setup field keeps the opened activity
 * controller so tearDown can pause, stop and destroy it. tearDown also signs out and clears all
 * dialogs, so the singleton login state and the dialog list start empty for the next test.
 */
package com.ixveza.dialogs;

import com.ixveza.settings.SetupScreen;
import static com.ixveza.settings.SetupScreen.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import unnamed.FileSelectDialog;
import unnamed.LoginState;

/** Google sign-in, the avatar upload and the reset-password link of the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AccountMoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by openSetupFromHome and used by tearDown to destroy the screen.
     */
    private ActivityController<SetupActivity> setup;

    @After
    public void tearDown() {
        // Stays null if a test failed before it opened the screen.
        if (setup != null) {
            setup.pause().stop().destroy();
        }
        LoginState.getInstance().setLoggedIn(false);
        BaseDialog.cleanAll();
    }

    /**
     * Advances fake looper time instead of sleeping, so posts delayed up to that many seconds run
     * at once.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the settings screen through the home's settings entry, as the user does. */
    private SetupActivity openSetupFromHome() {
        setup = SetupScreen.openFromHome();
        return setup.get();
    }


    /** The login page's reset-password link opens the vendor's reset page. */
    @Test
    public void resetPasswordLinkOpensTheVendorPage() {
        SetupActivity activity = openSetupFromHome();
        tap(activity.viewPager, activity.getString(R.string.setup_login_reset_password));
        // The link starts a view intent rather than an in-app page, so the check reads the
        // intent's action and data.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://vendor.example/account/resetPassword", next.getDataString());
    }

    /** The Google row opens the sign-in screen (9001); coming back without an account leaves no one signed in. */
    @Test
    public void googleSignInWithoutAnAccountAnswersNotSignedIn() {
        SetupActivity activity = openSetupFromHome();
        tap(activity.viewPager, activity.getString(R.string.setup_login_google));
        // The row must start its screen for a result; the shadow records request code 9001, which
        // the result below is matched against.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(signIn);
        assertEquals(9001, signIn.requestCode);
        // A cancelled result with no data stands for backing out without an account. The screen
        // must then keep the login state off and toast the not-logged-in text.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle(1);
        assertFalse(LoginState.isLoggedIn());
        assertEquals(activity.getString(R.string.user_not_login), ShadowToast.getTextOfLatestToast());
    }

    /** The user page's avatar row refuses a picked image over 2 MiB before any upload. */
    @Test
    public void avatarOverTwoMebibytesIsRefused() throws Exception {
        // The avatar row is on the user page, which needs a signed-in user; a token and an id are
        // all this sign-in is given.
        LoginState.getInstance().signIn(new JSONObject().put("token", "t").put("user", new JSONObject().put("id", "1")));
        // All-files access granted, as the user would in the settings the picker opens.
        Context app = RuntimeEnvironment.getApplication();
        // Registers the temporary folder as external storage so the picker can browse to the
        // image.
        ShadowEnvironment.addExternalDir(folder.getRoot().getAbsolutePath());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File image = folder.newFile("big.png");
        try (RandomAccessFile raf = new RandomAccessFile(image, "rw")) {
            // 2 * 1024 * 1024 + 1 = 2,097,153 bytes, one byte over 2 MiB; setLength sets the size
            // without writing the contents.
            raf.setLength(2 * 1024 * 1024 + 1);
        }
        SetupActivity activity = openSetupFromHome();
        tap(activity.viewPager, activity.getString(R.string.setup_user_avatar));
        idle(1);
        FileSelectDialog picker = null;
        // Takes the last FileSelectDialog in the running list, since tapping the avatar row opens
        // it without handing it back.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof FileSelectDialog) picker = (FileSelectDialog) dialog;
        }
        assertNotNull(picker);
        // Calls the picker's click handler directly with the file path, passing a fresh View for
        // the clicked row.
        picker.onFileClicked(new View(activity), image.getAbsolutePath());
        idle(1);
        assertEquals(activity.getString(R.string.setup_user_upload_avatar_size), ShadowToast.getTextOfLatestToast());
    }
}
