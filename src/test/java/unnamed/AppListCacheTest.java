/*
 * Registers activities in Robolectric's package manager, some with CATEGORY_LAUNCHER and some with
 * CATEGORY_HOME, then checks what AppListCache.reloadAppList builds from them. The cache holds a
 * flat appList, appsByPackage lists and appsByComponent entries keyed as package#class, plus
 * resolveLaunchApp for lookups. The static instance is cleared around each test so getInstance
 * builds a cache from that test's package manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixveza.utils.model.BaseAppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppListCacheTest {

    /**
     * Each activity gets a MAIN intent filter with the given category, which is what the cache
     * queries for.
     */
    private static void addActivity(ShadowPackageManager pm, String pkg, String cls, String category) {
        ComponentName component = new ComponentName(pkg, cls);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Runs both before and after each test, so a cache left by another test class cannot be
     * reused.
     */
    @Before
    @After
    public void tearDown() {
        AppListCache.instance = null;
    }

    @Test
    public void loadsLauncherActivitiesAndOtherHomeAppsFromThePackageManager() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        addActivity(pm, "com.example.maps", "com.example.maps.Main", Intent.CATEGORY_LAUNCHER);
        addActivity(pm, "com.example.maps", "com.example.maps.Offline", Intent.CATEGORY_LAUNCHER);
        addActivity(pm, "com.example.stock", "com.example.stock.Home", Intent.CATEGORY_HOME);
        // The launcher itself and Settings' fallback home are no system launchers to offer.
        addActivity(pm, app.getPackageName(), app.getPackageName() + ".Home", Intent.CATEGORY_HOME);
        addActivity(pm, "com.android.settings", "com.android.settings.FallbackHome", Intent.CATEGORY_HOME);

        AppListCache cache = AppListCache.getInstance();
        cache.reloadAppList();

        assertTrue(cache.loaded);
        int others = 0;
        // Counts entries outside the launcher's own package; the three expected are the two maps
        // activities and the stock home, so the launcher's home and FallbackHome are both left
        // out.
        for (BaseAppInfo entry : cache.appList) {
            if (!entry.resolveInfo().activityInfo.packageName.equals(app.getPackageName())) others++;
        }
        assertEquals(3, others);
        assertNull(cache.appsByComponent.get(app.getPackageName() + "#" + app.getPackageName() + ".Home"));
        // Both maps activities are grouped under the one package.
        assertEquals(2, cache.appsByPackage.get("com.example.maps").size());
        BaseAppInfo maps = cache.appsByComponent.get("com.example.maps#com.example.maps.Offline");
        assertNotNull(maps);
        // isLauncher is false for a CATEGORY_LAUNCHER activity and true for the CATEGORY_HOME one,
        // so it marks home apps.
        assertFalse(maps.isLauncher());
        assertTrue(cache.appsByComponent.get("com.example.stock#com.example.stock.Home").isLauncher());
        assertNull(cache.appsByComponent.get("com.android.settings#com.android.settings.FallbackHome"));

        // A class name picks that activity; without one the package's first launcher activity.
        assertEquals("com.example.maps.Offline",
                cache.resolveLaunchApp("com.example.maps", "com.example.maps.Offline").resolveInfo().activityInfo.name);
        // An empty class name still finds an activity of the package, while a package that is not
        // installed gives null.
        assertNotNull(cache.resolveLaunchApp("com.example.maps", ""));
        assertNull(cache.resolveLaunchApp("com.example.gone", ""));
    }
}
