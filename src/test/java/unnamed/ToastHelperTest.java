/*
 * Checks two lookups in ToastHelper. getApps lists the app's own LecoApps entries and leaves out
 * any the user hid, unless hidden ones are asked for; it also leaves out the add placeholder.
 * isMusicPackage tells whether a package offers a MediaBrowserService.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;

import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    /**
     * Compares class names only, so any AppInfo for the entry counts, whatever its other fields
     * hold.
     */
    private static boolean contains(List<AppInfo> apps, LecoApps entry) {
        for (AppInfo app : apps) {
            if (app.getClassName().equals(entry.getClassName())) return true;
        }
        return false;
    }

    @Test
    public void hiddenOwnEntriesStayOutUnlessHiddenOnesAreAskedFor() {
        // The hide flag key is "app_hide_" plus the entry's toNameInfo, stored in ixveza_setting.
        String key = "app_hide_" + LecoApps.SETUP.getAppInfo().toNameInfo();
        SettingStore.writeBoolean("ixveza_setting", key, true);
        assertFalse(contains(ToastHelper.getApps(false), LecoApps.SETUP));
        assertTrue(contains(ToastHelper.getApps(false), LecoApps.MUSIC));
        // With true, hidden entries are listed again.
        assertTrue(contains(ToastHelper.getApps(true), LecoApps.SETUP));
        // HOME, APPS and the add placeholder are no apps of their own.
        assertFalse(contains(ToastHelper.getApps(true), LecoApps.ADDK));
    }

    @Test
    public void musicAppsAreThoseWithAMediaBrowserService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName service = new ComponentName("com.example.player", "com.example.player.Browser");
        pm.addServiceIfNotPresent(service);
        // The player's service carries the MediaBrowserService action; maps has only an activity,
        // so it is not a music package.
        pm.addIntentFilterForService(service, new IntentFilter("android.media.browse.MediaBrowserService"));
        pm.addActivityIfNotPresent(new ComponentName("com.example.maps", "com.example.maps.Main"));
        assertTrue(ToastHelper.isMusicPackage(app, "com.example.player"));
        assertFalse(ToastHelper.isMusicPackage(app, "com.example.maps"));
    }
}
