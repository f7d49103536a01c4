/*
 * Checks where AppIconLoader.resolveAppIcon takes an icon from: a custom file path stored in
 * SettingStore while that file exists, otherwise the installed app's drawable, which is also
 * cached under its toNameInfo key. The launcher's own LecoApps entries get a resource id from
 * LecoApps.getIconMap and no drawable. tearDown clears the static appIconCache so that a cached
 * icon cannot leak into another test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppIconLoaderTest {

    @After
    public void tearDown() {
        AppIconLoader.appIconCache.clear();
    }

    @Test
    public void iconComesFromTheCustomFileTheLauncherOrThePackageManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the activity so the package manager has an app to load the icon for in the
        // plain case.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.example.maps", "com.example.maps.Main"));

        // A custom icon chosen from the long-press menu wins while its file exists.
        AppInfo custom = new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L);
        File file = new File(app.getCacheDir(), "maps.png");
        // Creates an empty file; only its path is compared afterwards.
        new FileOutputStream(file).close();
        // The custom icon is stored in the ixveza_setting store under app_icon_ followed by the
        // app's toNameInfo.
        SettingStore.writeString("ixveza_setting", "app_icon_" + custom.toNameInfo(), file.getPath());
        AppIconLoader.resolveAppIcon(app, custom);
        assertEquals(file.getPath(), custom.getAppIconInfo().getIconPath());

        // Without it the installed app's own icon is loaded and cached.
        file.delete();
        // A new AppInfo, because custom already carries the custom path.
        AppInfo plain = new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L);
        AppIconLoader.resolveAppIcon(app, plain);
        assertNotNull(plain.getAppIconInfo().getIconDrawable());
        assertNotNull(AppIconLoader.appIconCache.get(plain.toNameInfo()));

        // The launcher's own entries use its built-in art.
        AppInfo setup = LecoApps.SETUP.getAppInfo();
        AppIconLoader.resolveAppIcon(app, setup);
        // The map value is cast to int so assertEquals compares two ints; the drawable stays null
        // for this entry.
        assertEquals((int) LecoApps.getIconMap().get(LecoApps.SETUP), setup.getAppIconInfo().getIconRes());
        assertNull(setup.getAppIconInfo().getIconDrawable());
    }
}
