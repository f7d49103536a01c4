/*
 * Drives the running home's app drawer through MainActivity under Robolectric. install places
 * launcher activities on the shadow package manager before the activity is built. settle
 * alternates main-looper time with waits for the IO executor to drain, so list loads and their
 * posted results finish. iconOf, find and topLayer then locate views to click, long-press or tap,
 * and drawerNames reads the drawer adapter's items. Each test makes its checks only after settle,
 * and reset restores the sort, icon cache and stored settings that tests change.
 */
package com.ixveza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.content.pm.PackageManager;
import com.ixveza.utils.enums.HomeWidget;
import java.io.File;
import java.io.FileOutputStream;
import android.app.AppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.settings.SetupScreen;
import com.ixveza.utils.enums.IndexPage;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppUtils;
import unnamed.AppsLayoutEvent;
import unnamed.SettingStore;
import com.ixveza.fragment.IndexApps;
import com.ixveza.utils.enums.AppSort;
import com.ixveza.utils.model.AppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppIconLoader;
import unnamed.ThreadPools;

/** The app drawer (IndexApps) of the running home, fed by the host's package manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppDrawerTest {

    /** Installs a launcher app on the host's package manager (tests only). */
    static void install(String pkg, String label, long installTime) {
        // Must run before MainActivity is set up (or be followed by a package broadcast), since
        // the drawer reads the package manager when it loads.
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.nonLocalizedLabel = label;
        // Sets the package's install time, which gives an order of its own apart from the labels.
        pm.getInternalMutablePackageInfo(pkg).firstInstallTime = installTime;
        // The MAIN/LAUNCHER filter is what makes the activity count as a launchable app in
        // launcher queries.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Label order is Books, Maps, Radio, while install-time order is Radio (1000), Books (2000),
     * Maps (3000), so sorting by name and sorting by install time give different lists.
     */
    static void installThree() {
        install("com.example.maps", "Maps", 3000L);
        install("com.example.radio", "Radio", 1000L);
        install("com.example.books", "Books", 2000L);
    }

    /** Runs the staged start-up, then lets the IO pool's list load reach the main thread. */
    static void settle() throws InterruptedException {
        // Three rounds because a load finishing on the main thread can queue more IO work, which
        // needs another pass. Each round advances the looper 2 s so delayed start-up steps run. It
        // then waits up to 5 s of real time for no active task and an empty queue, and finally
        // idles to run what the pool posted back. The 5 s bound keeps a stuck task from hanging
        // the test; the later assertion then fails instead.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            long end = System.currentTimeMillis() + 5000;
            while ((ThreadPools.ioExecutor.getActiveCount() > 0 || !ThreadPools.ioExecutor.getQueue().isEmpty())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static IndexApps drawer() {
        // Reads the static MainActivity.instance, so an activity must already have been set up;
        // before that this throws a NullPointerException.
        return (IndexApps) MainActivity.instance.gestureHelper.appsFragment;
    }

    static List<String> drawerNames() {
        List<String> names = new ArrayList<>();
        // Every adapter item is cast to AppInfo, so any other item type here would throw a
        // ClassCastException.
        for (Object item : drawer().adapter.getAllItems()) {
            names.add(((AppInfo) item).getAppName());
        }
        return names;
    }

    /** Opens the APPS page the way the home does, swipes to the page that holds the name and finds its icon. */
    static View iconOf(String name) {
        IndexPage.skipPage(IndexPage.APPS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View text = null;
        // Treats the adapter's item count as the number of pages. Each page is selected without
        // smooth scrolling and laid out so its cells exist, and the search stops at the first page
        // holding a TextView whose text equals the name exactly.
        for (int page = 0; text == null && page < drawer().adapter.getItemCount(); page++) {
            drawer().viewPager.setCurrentItem(page, false);
            layout();
            text = find(drawer(), name);
        }
        assertNotNull("no icon shows " + name, text);
        // Climbs from the label to the direct child of the RecyclerView, the whole icon cell.
        // performClick and performLongClick in the tests act on that cell.
        while (!(text.getParent() instanceof RecyclerView)) {
            text = (View) text.getParent();
        }
        return text;
    }

    /** The dialog shown last (DialogX adds it on top of the activity's window). */
    static View topLayer() {
        // Relies on the newest dialog being the decor view's last child; any view added after the
        // dialog would be returned instead.
        ViewGroup decor = (ViewGroup) MainActivity.instance.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** Lays the screen out, then lets animations run. */
    static void layout() {
        View root = MainActivity.instance.getWindow().getDecorView();
        // Measures at exactly 1280x720, the size the @Config qualifiers describe, so every layout
        // pass gets the same bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View find(View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches a plain
        // string. The search is depth-first in child order and returns the first match, or null if
        // none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void reset() {
        // Runs after every test, so the next test starts from the default sort, an empty icon
        // cache and the maps settings cleared.
        AppSort.setAppsSort(AppSort.DEFAULT);
        AppIconLoader.appIconCache.clear();
        SettingStore.setIntItem(SettingStore.homeWidget, 0);
        SettingStore.setBooleanItem(SettingStore.hideSystemapp, false);
        SettingStore.writeBoolean("ixveza_setting", "open_outside_com.example.maps", false);
        SettingStore.writeString("ixveza_setting", "app_icon_com.example.maps#com.example.maps.Main", "");
        SettingStore.writeBoolean("ixveza_setting", "app_hide_com.example.maps#com.example.maps.Main", false);
    }

    @Test
    public void drawerListsInstalledAppsByName() throws Exception {
        installThree();
        AppSort.setAppsSort(AppSort.NAME_ASC);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        List<String> names = drawerNames();
        // The drawer also holds the launcher's own entries, so only the last three names are
        // compared: A to Z gives Books, Maps, Radio.
        assertEquals(List.of("Books", "Maps", "Radio"), names.subList(names.size() - 3, names.size()));
        // Among the launcher's own entries, none without a title.
        assertFalse(names.contains("Unknown"));
    }

    @Test
    public void newSortOrderReordersTheDrawer() throws Exception {
        installThree();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Settings -> Apps -> sort -> name descending, while the home runs.
        SetupActivity setup = SetupScreen.openOverHome(R.string.setup_item_apps);
        // Picks the choice at NAME_DESC's ordinal position, so the option list must follow
        // AppSort's declared order.
        SetupScreen.choose(setup, R.string.setup_indiv_app_sort, AppSort.NAME_DESC.ordinal());
        settle();
        List<String> names = drawerNames();
        assertEquals(List.of("Radio", "Maps", "Books"), names.subList(names.size() - 3, names.size()));
    }

    @Test
    public void hidingSystemAppsDropsThemFromTheDrawer() throws Exception {
        installThree();
        install("com.example.clock", "Clock", 500L);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Marks the clock as a system app after installing it. The activity is then re-added so
        // the package manager returns it with the changed flags.
        pm.getInternalMutablePackageInfo("com.example.clock").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        pm.addOrUpdateActivity(pm.getInternalMutablePackageInfo("com.example.clock").activities[0]);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertTrue(drawerNames().contains("Clock"));
        // The settings page stores the switch and posts APPS_HIDE_SYSTEM.
        SettingStore.setBooleanItem(SettingStore.hideSystemapp, true);
        // Writing the setting alone leaves the drawer unchanged; the event is what triggers a
        // reload that honours it.
        AppUtils.postEvent(AppsLayoutEvent.APPS_HIDE_SYSTEM);
        settle();
        assertFalse(drawerNames().contains("Clock"));
        assertTrue(drawerNames().contains("Maps"));
    }

    @Test
    public void tappingAnIconStartsTheApp() throws Exception {
        installThree();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Drains activities started during set-up, so the next read returns only what the click
        // starts.
        while (shadow.getNextStartedActivity() != null) { }
        iconOf("Radio").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadow.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName("com.example.radio", "com.example.radio.Main"), started.getComponent());
    }

    @Test
    public void tappingAnAppGoneWithoutBroadcastOnlyWarns() throws Exception {
        installThree();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        while (shadow.getNextStartedActivity() != null) { }
        View radio = iconOf("Radio");
        // The package is removed after its icon was found and without a PACKAGE_REMOVED broadcast,
        // so the drawer still shows a stale icon. The click must then only warn, with no start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.radio");
        radio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
        assertEquals(MainActivity.instance.getString(R.string.widget_content_uninstall), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hideFromTheLongPressMenuDropsTheApp() throws Exception {
        installThree();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        iconOf("Maps").performLongClick();
        // Two layout passes, each followed by a second of looper time, so the menu opened by the
        // long press is measured and placed before it is searched.
        layout();
        layout();
        View decor = MainActivity.instance.getWindow().getDecorView();
        String hide = MainActivity.instance.getString(R.string.index_apps_hide);
        View item = find(decor, hide);
        assertNotNull("menu shows no " + hide, item);
        // Finger.tap fails if the item is hidden or smaller than a finger, and sends the touch
        // through the window's root as a real tap would.
        Finger.tap(item);
        settle();
        assertFalse(drawerNames().contains("Maps"));
        assertTrue(drawerNames().contains("Books"));
        assertTrue(SettingStore.readBoolean("ixveza_setting", "app_hide_com.example.maps#com.example.maps.Main", false));
    }

    @Test
    public void openOutsideFromTheMenuOfAnEmbedHomeIsStored() throws Exception {
        installThree();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // The picture-in-picture feature together with the embed home widget is what makes the
        // menu include the clean and open-outside entries.
        SettingStore.setIntItem(SettingStore.homeWidget, HomeWidget.EMBED.ordinal());
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        iconOf("Maps").performLongClick();
        layout();
        layout();
        // With PiP and the embed home the menu offers the clean and open-outside switches.
        assertNotNull(find(topLayer(), MainActivity.instance.getString(R.string.index_apps_close_clean)));
        Finger.tap(find(topLayer(), MainActivity.instance.getString(R.string.index_apps_close_pip)));
        assertTrue(SettingStore.readBoolean("ixveza_setting", "open_outside_com.example.maps", false));
    }

    @Test
    public void customIconFromTheLongPressMenuIsKept() throws Exception {
        installThree();
        // Writes a real 8x8 PNG under files/icons and stores that folder as the last custom icon
        // path, so the file dialog that follows lists maps.png.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "icons");
        dir.mkdirs();
        File png = new File(dir, "maps.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SettingStore.writeString("ixveza_setting", "last_custom_icon_path", dir.getPath());
        // The user has granted the launcher all-files access.
        Application app = RuntimeEnvironment.getApplication();
        // setPackagesForUid ties the launcher's uid to its package, so the MANAGE_EXTERNAL_STORAGE
        // app-ops mode set below applies to this app.
        int uid = app.getApplicationInfo().uid;
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        iconOf("Maps").performLongClick();
        layout();
        layout();
        Finger.tap(find(MainActivity.instance.getWindow().getDecorView(), MainActivity.instance.getString(R.string.index_apps_icon_custom)));
        settle();
        layout();
        // The dialog's rows are created after the tap, so the screen is settled and laid out again
        // before looking for the file name.
        View file = find(MainActivity.instance.getWindow().getDecorView(), "maps.png");
        assertNotNull("the file dialog lists no maps.png", file);
        Finger.tap(file);
        settle();
        // A new list load (here the sort event) resolves the icon from the stored path.
        AppUtils.postEvent(AppsLayoutEvent.APPS_SORT);
        settle();
        // Only the Maps entry is checked; its icon path must be the PNG's full path.
        for (Object item : drawer().adapter.getAllItems()) {
            if (((AppInfo) item).getAppName().equals("Maps")) {
                assertEquals(png.getPath(), ((AppInfo) item).getAppIconInfo().getIconPath());
            }
        }
        // The chosen path is also stored per package and activity, so it holds across list
        // reloads.
        assertEquals(png.getPath(), SettingStore.readString("ixveza_setting", "app_icon_com.example.maps#com.example.maps.Main", ""));
    }

    @Test
    public void installAndRemoveBroadcastsRefreshTheDrawer() throws Exception {
        installThree();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Application app = RuntimeEnvironment.getApplication();
        install("com.example.atlas", "Atlas", 4000L);
        // The intents carry a package: URI naming the package; the drawer is expected to refresh
        // on both the added and the removed broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.atlas")));
        settle();
        shadowOf(app.getPackageManager()).deletePackage("com.example.radio");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.radio")));
        settle();
        List<String> names = drawerNames();
        assertTrue(names.contains("Atlas"));
        assertFalse(names.contains("Radio"));
    }

    @Test
    public void pageDotsLieBelowTheIcons() throws Exception {
        installThree();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The quick app entry is always in the drawer, so its cell's parent gives the grid of the
        // current page.
        ViewGroup grid = (ViewGroup) iconOf(MainActivity.instance.getString(R.string.app_name_quick_app)).getParent();
        Rect dots = new Rect();
        // getGlobalVisibleRect returns false when no part of the dots is visible, which fails the
        // test rather than skipping the overlap checks.
        assertTrue("no page dots", drawer().indicator.getGlobalVisibleRect(dots));
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Both the icon and the label of every cell on the page must lie clear of the dots'
            // rectangle.
            for (int id : new int[] {R.id.app_icon, R.id.app_name}) {
                Rect drawn = new Rect();
                grid.getChildAt(i).findViewById(id).getGlobalVisibleRect(drawn);
                assertFalse("the page dots " + dots + " lie over " + drawn, Rect.intersects(dots, drawn));
            }
        }
    }

    @Test
    public void quickAppPickerOpensTheChosenApp() throws Exception {
        installThree();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Drains earlier starts so the check after the tap sees only the app chosen in the picker.
        while (shadow.getNextStartedActivity() != null) { }
        iconOf(MainActivity.instance.getString(R.string.app_name_quick_app)).performClick();
        settle();
        layout();
        // The picker is found as the top layer by its title, and the tap goes to the Maps row
        // inside it, not to the drawer's own Maps icon below it.
        assertNotNull("no app picker", find(topLayer(), MainActivity.instance.getString(R.string.dialog_apps_title)));
        View maps = find(topLayer(), "Maps");
        assertNotNull("the picker lists no Maps", maps);
        Finger.tap(maps);
        settle();
        Intent started = shadow.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"), started.getComponent());
    }
}
