/*
 * Tests SettingStore, a registry of typed keys spread over several named MMKV stores. Values
 * written through the typed setters survive re-initialising MMKV, and a write whose type does not
 * match its key is dropped. AnalyticsEvents.migratePreferences moves old SharedPreferences entries
 * into the store of their key, and each key is registered under its stored name. setUp initialises
 * MMKV and marks AnalyticsEvents initialized before any store is touched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.ixveza.App;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingStoreTest {

    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The initialized flag is set directly, without the app's start-up code.
        AnalyticsEvents.initialized = true;
    }

    @Test
    public void settingIsKeptAndReadBackAfterReopening() {
        SettingStore.setIntItem(SettingStore.appColumn, 6);
        // The padded " Night " reads back as "Night", so the value is trimmed on the way in or
        // out.
        SettingStore.setStringItem(SettingStore.themeName, " Night ");
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        // repairLockoutUntil belongs to the account store; the last check finds nothing for it in
        // ixveza_setting.
        SettingStore.setLongItem(SettingStore.repairLockoutUntil, 1234L);

        MMKV.initialize(app); // a new process: the stores are read again from their files

        assertEquals(6, SettingStore.getIntItem(SettingStore.appColumn));
        assertEquals("Night", SettingStore.getStringItem(SettingStore.themeName));
        assertTrue(SettingStore.getBooleanItem(SettingStore.createMode));
        assertEquals(1234L, SettingStore.getLongItem(SettingStore.repairLockoutUntil, 0L));
        // each key lives in its own namespace: the account key is not in ixveza_setting
        assertEquals(0L, MMKV.mmkvWithID("ixveza_setting").decodeLong("repair_lockout_until", 0L));
    }

    @Test
    public void writeOfTheWrongTypeIsDroppedAndReadGivesTheMismatchValue() {
        // Writes an int to a string key and a string to an int key; neither reaches the store.
        SettingStore.setIntItem(SettingStore.themeName, 5);
        SettingStore.setStringItem(SettingStore.appColumn, "5");

        assertFalse(MMKV.mmkvWithID("ixveza_setting").containsKey("theme_name"));
        assertFalse(MMKV.mmkvWithID("ixveza_setting").containsKey("app_column"));
        // An int read of a string key gives 0 and a string read of an int key gives null, while
        // the unset string key gives its default "".
        assertEquals(0, SettingStore.getIntItem(SettingStore.themeName));
        assertNull(SettingStore.getStringItem(SettingStore.appColumn));
        assertEquals("", SettingStore.getStringItem(SettingStore.themeName));
    }

    @Test
    public void oldPreferencesMoveToTheNamespaceOfTheirKeyOnce() {
        SharedPreferences old = app.getSharedPreferences("ixveza_setting", 0);
        // Covers a known account key, a known setting key, an unknown key and a string set, all in
        // the old ixveza_setting file.
        old.edit().putString("login_token", "abc").putInt("app_column", 5).putString("unknown_key", "x")
                .putStringSet("old_set", Collections.singleton("s")).commit();

        AnalyticsEvents.migratePreferences(app);

        assertEquals("abc", SettingStore.getStringItem(SettingStore.loginToken));
        // login_token lands in ixveza_account even though it came from the ixveza_setting file.
        assertEquals("abc", MMKV.mmkvWithID("ixveza_account").decodeString("login_token"));
        assertEquals(5, SettingStore.getIntItem(SettingStore.appColumn));
        // An unknown key stays in ixveza_setting with its value.
        assertEquals("x", SettingStore.readString("ixveza_setting", "unknown_key", ""));
        // String sets are not carried over.
        assertFalse(MMKV.mmkvWithID("ixveza_setting").containsKey("old_set"));
        // The old preferences file is emptied, so a second migration finds nothing to move.
        assertTrue(old.getAll().isEmpty());
    }

    @Test
    public void keysRegisterUnderTheirStoredName() {
        // resolveKey maps the stored name to the registry key, and the very same key object comes
        // back.
        assertSame(SettingStore.loginToken, SettingStore.registry.get(SettingStore.resolveKey("login_token")));
        assertSame(SettingStore.embedApp2, SettingStore.registry.get(SettingStore.resolveKey("embedApp2")));
    }
}
