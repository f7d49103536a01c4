/*
 * Checks that ProtectedApps.isProtected reads a per-package boolean from the ixveza_setting store.
 * An app counts as protected only after its own flag is written, and another app stays
 * unprotected.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixveza.utils.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtectedAppsTest {

    @Test
    public void onlyAppsFlaggedFromTheLongPressMenuAreKeptByCleaning() {
        AppInfo maps = new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L);
        AppInfo music = new AppInfo("Music", "com.example.music", "com.example.music.Main", 1L);
        assertFalse(ProtectedApps.isProtected(maps));

        // The menu's clean entry stores the flag under "clean_" plus the package name.
        SettingStore.writeBoolean("ixveza_setting", "clean_com.example.maps", true);
        assertTrue(ProtectedApps.isProtected(maps));
        // The flag is per package: music has none, so it stays unprotected.
        assertFalse(ProtectedApps.isProtected(music));
    }
}
