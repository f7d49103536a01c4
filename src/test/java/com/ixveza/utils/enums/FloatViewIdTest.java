/*
 * Checks that FloatViewId slots keep their app and enabled flag apart: slot 2 gets an installed
 * package, slot 3 a package that is not installed, and slot 1 nothing.
 */
package com.ixveza.utils.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.ixveza.utils.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The floating-map card slots keep their app and switch per slot. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewIdTest {

    @Test
    public void eachSlotKeepsItsOwnAppAndAnUninstalledAppReadsAsNone() {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        // Only com.example.maps is installed, so slot 3's app is expected to read back as null
        // even though it was set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);

        FloatViewId.FLOAT_VIEW_2.setAppInfo(new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L));
        FloatViewId.FLOAT_VIEW_3.setAppInfo(new AppInfo("Gone", "com.example.gone", "com.example.gone.Main", 1L));
        FloatViewId.FLOAT_VIEW_2.setEnable(true);

        AppInfo read = FloatViewId.FLOAT_VIEW_2.getAppInfo();
        assertEquals("com.example.maps", read.getPackageName());
        assertEquals("com.example.maps.Main", read.getClassName());
        assertTrue(FloatViewId.FLOAT_VIEW_2.isEnable());
        // Slot 1 was never set, so its app reads as null and its flag as false.
        assertNull(FloatViewId.FLOAT_VIEW_1.getAppInfo());
        assertFalse(FloatViewId.FLOAT_VIEW_1.isEnable());
        assertNull(FloatViewId.FLOAT_VIEW_3.getAppInfo());

        // Clearing a slot stores nothing for it.
        FloatViewId.FLOAT_VIEW_2.setAppInfo(null);
        assertNull(FloatViewId.FLOAT_VIEW_2.getAppInfo());
    }
}
