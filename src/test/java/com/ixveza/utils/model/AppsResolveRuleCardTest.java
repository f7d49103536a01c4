/*
 * Checks that a card with a fixed number of slots reads back the apps saved into it, padded and
 * cleaned up. Only com.example.maps is put into the shadow package manager. Three apps are saved
 * into four slots. The installed app and the built-in MUSIC entry must stay in their slots. The
 * uninstalled app and the unfilled fourth slot must both come back as the ADDK placeholder.
 */
package com.ixveza.utils.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ixveza.utils.enums.LecoApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsResolveRuleCardTest {

    @Test
    public void slotsKeepTheirAppsAndEmptyOrRemovedOnesShowThePlaceholder() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = "com.example.maps";
        // com.example.gone is never installed or registered, so that is the entry expected to fall
        // back to the placeholder.
        shadowOf(app.getPackageManager()).installPackage(maps);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.maps", "com.example.maps.Main"));

        // setCounts(4) fixes four slots while only three apps are saved, so the last slot has no
        // app and is filled on read.
        AppsResolveRuleCard card = AppsResolveRuleCard.build("home_apps", null).setCounts(4);
        card.saveFastListApps(Arrays.asList(
                new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L),
                LecoApps.MUSIC.getAppInfo(),
                new AppInfo("Gone", "com.example.gone", "com.example.gone.Main", 1L)));

        List<AppInfo> slots = card.getFastListApps();
        // The list always has one entry per slot, whatever the number of apps saved.
        assertEquals(4, slots.size());
        assertEquals("com.example.maps#com.example.maps.Main", slots.get(0).toNameInfo());
        // A built-in LecoApps entry is kept as it is, without an installed-package check.
        assertEquals(LecoApps.MUSIC.getAppInfo(), slots.get(1));
        // Slot 2 held an app that is not installed; slot 3 was never filled. Both read back as the
        // ADDK placeholder class.
        assertEquals(LecoApps.ADDK.getClassName(), slots.get(2).getClassName());
        assertEquals(LecoApps.ADDK.getClassName(), slots.get(3).getClassName());
    }
}
