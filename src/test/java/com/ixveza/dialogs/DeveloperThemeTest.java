/*
 * Checks two developer-only paths that apply a theme package: the floating live-reload dot and the
 * StudioReceiver import broadcast. Both depend on developerMode in SettingStore, so each test
 * first shows that nothing happens with it off, then turns it on. The applied theme is read back
 * through nowThemeName. StoreTest.themePackage builds the zip and StoreTest.await waits for the
 * theme name to change. tearDown clears the developer settings, closes the dot window, resets the
 * theme and destroys the home.
 */
package com.ixveza.dialogs;

import static com.ixveza.dialogs.StoreTest.await;
import static com.ixveza.dialogs.StoreTest.themePackage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixveza.Finger;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.receiver.StudioReceiver;
import com.ixveza.widget.view.DevDotsView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;

import unnamed.SettingStore;
import unnamed.ThemeUtils;

/** The developer's live-reload dot and the studio tool's import broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DeveloperThemeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MainActivity> controller;

    private MainActivity startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Eight seconds of looper time lets the start-up's delayed work, such as showing the dot,
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return controller.get();
    }

    @After
    public void tearDown() {
        SettingStore.setBooleanItem(SettingStore.developerMode, false);
        SettingStore.setBooleanItem(SettingStore.developerDots, false);
        SettingStore.setStringItem(SettingStore.developerThemePath, "");
        SettingStore.setStringItem(SettingStore.nowThemeName, "");
        DevDotsView.dismissFloatingWindow();
        ThemeUtils.resetTheme();
        if (controller != null) controller.pause().stop().destroy();
    }

    private static String theme() {
        return SettingStore.getStringItem(SettingStore.nowThemeName);
    }

    @Test
    public void devDotShowsOnlyInDeveloperModeAndLoadsTheDeveloperTheme() throws Exception {
        // Grants overlay permission so developer mode alone decides whether the dot shows.
        ShadowSettings.setCanDrawOverlays(true);
        SettingStore.setBooleanItem(SettingStore.developerDots, true);
        startHome();
        assertNull(DevDotsView.floatingWindow);
        // The dot is decided when the home starts, so this home is destroyed and a new one started
        // after the settings change.
        controller.pause().stop().destroy();

        SettingStore.setBooleanItem(SettingStore.developerMode, true);
        File zip = themePackage(folder.newFile("dev.zip"), "Dev Theme");
        SettingStore.setStringItem(SettingStore.developerThemePath, zip.getPath());
        startHome();
        assertNotNull(DevDotsView.floatingWindow);
        // The dot window's first child is the DevDotsView, and the view's first child is the dot
        // tapped to load the theme at developerThemePath.
        DevDotsView dot = (DevDotsView) DevDotsView.floatingWindow.decorView.getChildAt(0);
        Finger.tap(dot.getChildAt(0));
        await(() -> "Dev Theme".equals(theme()));
        assertEquals("Dev Theme", theme());
    }

    @Test
    public void studioImportNeedsDeveloperModeThenAppliesThePackage() throws Exception {
        MainActivity home = startHome();
        File zip = themePackage(folder.newFile("studio.zip"), "Studio Theme");
        Intent intent = new Intent().setComponent(new ComponentName(home, StudioReceiver.class))
                .putExtra("type", "import").putExtra("path", zip.getPath());
        // Sends the import type with the zip path straight to StudioReceiver by explicit
        // component.
        home.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An empty name means no theme was applied while developer mode was off.
        assertEquals("", theme());
        SettingStore.setBooleanItem(SettingStore.developerMode, true);
        home.sendBroadcast(intent);
        await(() -> "Studio Theme".equals(theme()));
        assertEquals("Studio Theme", theme());
    }
}
