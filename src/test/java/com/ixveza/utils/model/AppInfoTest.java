/*
 * Checks how AppInfo turns a saved app entry into a launch intent and decides whether the app is
 * installed, using Robolectric's shadow package manager. setUp registers one package,
 * com.example.maps, with a MAIN/LAUNCHER activity, so both tests can resolve it. The tests then
 * build AppInfo values with a class name, without one, and for a package that was never
 * registered, and compare the results.
 */
package com.ixveza.utils.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.maps";
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.example.maps", "com.example.maps.Main");
        pm.addActivityIfNotPresent(main);
        // The MAIN/LAUNCHER filter is what lets a package-only AppInfo resolve to
        // com.example.maps.Main. Without it, the empty-class-name case in
        // tappingAnAppStartsItsActivity would have no launch activity to find.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void tappingAnAppStartsItsActivity() {
        AppInfo maps = new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 3L);
        // toNameInfo joins the package and the class with '#': com.example.maps and
        // com.example.maps.Main give the string asserted here.
        assertEquals("com.example.maps#com.example.maps.Main", maps.toNameInfo());
        app.startActivity(maps.toIntent(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"), started.getComponent());
        // The intent is started from the Application context, not from an Activity, and Android
        // only accepts that when FLAG_ACTIVITY_NEW_TASK is set, so the flag has to be on the
        // intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Without a class name the package's own launch activity is used.
        Intent byPackage = new AppInfo("Maps", "com.example.maps", "", 3L).toIntent(app);
        assertEquals("com.example.maps.Main", byPackage.getComponent().getClassName());
        // A package that the shadow package manager does not know gives null instead of an intent,
        // so callers must check the result before starting it.
        assertNull(new AppInfo("Gone", "com.example.gone", "", 0L).toIntent(app));
    }

    @Test
    public void installedMeansOnTheDeviceOrTheLaunchersOwnEntry() {
        assertTrue(new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 3L).isInstalled());
        // An entry in the app's own package must count as installed even though its ".apps" class
        // is never registered as an activity in setUp.
        assertTrue(new AppInfo("Apps", app.getPackageName(), app.getPackageName() + ".apps", 1L).isInstalled());
        assertFalse(new AppInfo("Gone", "com.example.gone", "com.example.gone.Main", 0L).isInstalled());
        // An entry whose fields are all empty must report that it is not installed.
        assertFalse(new AppInfo("", "", "", 0L).isInstalled());
    }
}
