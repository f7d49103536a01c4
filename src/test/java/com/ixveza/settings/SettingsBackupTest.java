/*
 * Tests the settings backup paths: a full export restored after a change, the keys a plain export
 * leaves out, import by share code over HTTP, and refusal of bad codes, unreadable configs and
 * oversized configs. setUp builds the activity, a temporary replies folder and a server on it, and
 * points ApiClient.baseUrl at that server. tearDown undoes each of these and resets the settings
 * the tests change, because SettingStore is used through static calls and its values would
 * otherwise reach the next test. Restores finish after posted work runs, so tests poll with await
 * before asserting.
 */
package com.ixveza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import unnamed.ApiClient;
import unnamed.ArgumentChecks;
import unnamed.RecoveryHelper;
import unnamed.SettingStore;
import unnamed.SharePresenter;
import unnamed.ShareSettingTask;

/** Settings export, the share size limit, import by share code, restore and the keys never exported. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingsBackupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<SetupActivity> setup;
    private SetupActivity activity;
    private File replies;
    private ApiStandIn server;
    /**
     * Read once per test instance, before setUp replaces it, so tearDown can put the previous base
     * URL back.
     */
    private final String oldBaseUrl = ApiClient.baseUrl;

    @Before
    public void setUp() throws Exception {
        setup = Robolectric.buildActivity(SetupActivity.class).setup();
        activity = setup.get();
        replies = folder.newFolder("replies");
        server = new ApiStandIn(0, replies);
        ApiClient.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiClient.baseUrl = oldBaseUrl;
        setup.pause().stop().destroy();
        // Drops the helper held in the static field so the next test does not reuse one left over
        // from a restore in this test.
        RecoveryHelper.instance = null;
        SettingStore.setIntItem(SettingStore.appColumn, 0);
        SettingStore.setStringItem(SettingStore.createModeWidgetList, "");
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 seconds), and drains the main looper each round
     * so posted restore work can run. It returns quietly on timeout, so the assertion that follows
     * reports the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A full export, then the restore of it, brings a changed setting back. */
    @Test
    public void exportThenRestoreBringsTheSettingBack() throws Exception {
        SettingStore.setIntItem(SettingStore.appColumn, 6);
        // true asks for a full export; the setting is then changed to 3 so that a value of 6 after
        // restore can only come from the export.
        String exported = RecoveryHelper.exportSettings(activity, true);
        SettingStore.setIntItem(SettingStore.appColumn, 3);

        RecoveryHelper.getInstance().restoreConfig(activity, exported, true);
        await(() -> SettingStore.getIntItem(SettingStore.appColumn) == 6);
        assertEquals(6, SettingStore.getIntItem(SettingStore.appColumn));
    }

    /** The live widget list and (outside a full export) create mode are never exported. */
    @Test
    public void excludedKeysStayOutOfTheExport() throws Exception {
        SettingStore.setIntItem(SettingStore.appColumn, 6);
        SettingStore.setStringItem(SettingStore.createModeWidgetList, "[live]");
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        // A plain export (false) is decrypted with the key so the test can look for each stored
        // entry's "k" name in the text.
        String plain = ArgumentChecks.decrypt(RecoveryHelper.exportSettings(activity, false), "PLACEHOLDER_KEY_");
        assertTrue(plain.contains("\"k\":\"app_column\""));
        assertFalse(plain.contains("create_mode_widget_list"));
        // Only the quoted "k" entry is checked, because create_mode_widget_list also contains the
        // text create_mode.
        assertFalse(plain.contains("\"k\":\"create_mode\""));
    }

    /** A share code fetches the shared settings from the server and restores them. */
    @Test
    public void shareCodeImportRestoresTheSharedSettings() throws Exception {
        SettingStore.setIntItem(SettingStore.appColumn, 6);
        String shared = RecoveryHelper.exportSettings(activity, false);
        SettingStore.setIntItem(SettingStore.appColumn, 3);
        // The import reply for the share code is served from this file in the replies folder, with
        // the exported text under "config".
        Files.write(new File(replies, "import_setting.json").toPath(),
                new JSONObject().put("config", shared).toString().getBytes("UTF-8"));

        // A false return here means the six-character code passed the local check; the restore
        // then arrives asynchronously.
        assertFalse(new RecoveryHelper(activity, "ABC123").validateShareCode(new SpannableStringBuilder("ABC123")));
        await(() -> SettingStore.getIntItem(SettingStore.appColumn) == 6);
        assertEquals(6, SettingStore.getIntItem(SettingStore.appColumn));
    }

    /** Rules: a code of the wrong length is refused locally; an unreadable config writes nothing. */
    @Test
    public void badCodeAndUnreadableConfigAreRefused() {
        // A true return marks a refused code: five characters are rejected with the import-error
        // toast before any request is made.
        assertTrue(new RecoveryHelper(activity, null).validateShareCode(new SpannableStringBuilder("12345")));
        assertEquals(activity.getString(R.string.setup_user_code_import_error), ShadowToast.getTextOfLatestToast());

        SettingStore.setIntItem(SettingStore.appColumn, 3);
        RecoveryHelper.getInstance().restoreConfig(activity, "not a config", false);
        assertEquals(activity.getString(R.string.setup_user_recover_fail_read_config), ShadowToast.getTextOfLatestToast());
        // The value set just before is still 3, showing that the failed read wrote nothing.
        assertEquals(3, SettingStore.getIntItem(SettingStore.appColumn));
    }

    /** Rules: a config over 2,048,000 characters is neither shared nor restored. */
    @Test
    public void oversizedConfigIsNeitherSharedNorRestored() {
        // A 2,100,000-character theme name pushes the export past the 2,048,000-character limit.
        SettingStore.setStringItem(SettingStore.themeName, "x".repeat(2_100_000));
        new ShareSettingTask(new SharePresenter(activity)).onClick(null);
        // The theme name is cleared before the assertion, so the huge value is removed even if the
        // assertion fails.
        SettingStore.setStringItem(SettingStore.themeName, "");
        assertEquals(activity.getString(R.string.setup_user_backup_config_size), ShadowToast.getTextOfLatestToast());

        // 2,048,001 is one character over the limit; the size toast rather than the read-failure
        // toast shows that size is checked before parsing.
        RecoveryHelper.getInstance().restoreConfig(activity, "x".repeat(2_048_001), false);
        assertEquals(activity.getString(R.string.setup_user_recover_fail_config_size), ShadowToast.getTextOfLatestToast());
    }
}
