/*
 * Checks that the built-in home's app surfaces (the dock, the home app row, the apps card and the
 * status bar's recent-apps strip) read their slots from settings, lay out their cells apart and on
 * screen, and launch the tapped app. startWithSlots writes two slot strings under a view's
 * settings key before the home starts, so the view loads them during start-up. tapFirst then
 * clicks the first cell and reads the launched component from the shadow application. reset runs
 * AppDrawerTest's reset and puts back the shared statics in SettingStore, TaskManager and
 * LoginState.
 */
package com.ixveza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.view.HomeApps;
import com.ixveza.widget.view.NavigationBar;
import com.ixveza.widget.view.StatusBar;
import com.ixveza.widget2.view.AppsCard;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.SettingStore;
import unnamed.LoginState;
import unnamed.TaskManager;

/** The dock, the home app row, the recent apps strip and the apps card of the built-in home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeAppViewsTest {

    /**
     * Slots use the package#activity form. The tests expect these to show as Maps and Radio, so
     * the apps AppDrawerTest.installThree installs must include both.
     */
    private static final String MAPS = "com.example.maps#com.example.maps.Main";
    private static final String RADIO = "com.example.radio#com.example.radio.Main";

    @After
    public void reset() {
        new AppDrawerTest().reset();
        // Empties each view's slot key, so the next test's home does not load this test's slots.
        for (String key : new String[] {"navig_bar", "home_apps", "home_apps_card"}) {
            SettingStore.writeString("ixveza_setting", key, "");
        }
        SettingStore.setBooleanItem(SettingStore.showRecentasks, false);
        SettingStore.setIntItem(SettingStore.statusDisplayMode, -1);
        // TaskManager is a singleton, so its app list and listeners are cleared to keep views of a
        // destroyed home out of the next test.
        TaskManager.getInstance().appInfos.clear();
        TaskManager.getInstance().listeners.clear();
        LoginState.getInstance().setLoggedIn(false);
    }

    /** Installs the apps, stores the slots under the view's key and starts the home. */
    private static void startWithSlots(String key) throws Exception {
        AppDrawerTest.installThree();
        // Joins the two slots with a comma; the order in the string is the order each view is
        // expected to show.
        SettingStore.writeString("ixveza_setting", key, MAPS + "," + RADIO);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDrawerTest.settle();
        // Lays out the home so cells have real sizes and positions for the checks.
        AppDrawerTest.layout();
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Throws ClassCastException if an adapter holds anything other than AppInfo.
            names.add(((AppInfo) item).getAppName());
        }
        return names;
    }

    /** Taps the first cell of the list and returns the app it started. */
    private static ComponentName tapFirst(RecyclerView list) {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Drains earlier launches so the activity read after the click is the one it started.
        while (shadow.getNextStartedActivity() != null) { }
        // performClick fires even on a hidden or zero-height view, so these checks prove a user
        // could actually reach the cell.
        assertTrue("the list is not on screen", list.isShown() && list.getHeight() > 0);
        assertTrue("the list shows no cell", list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadow.getNextStartedActivity();
        assertNotNull("nothing started", started);
        return started.getComponent();
    }

    @Test
    public void dockShowsItsSlotsAndTapLaunches() throws Exception {
        startWithSlots("navig_bar");
        NavigationBar dock = MainActivity.instance.findViewById(R.id.navigation_bar);
        assertNotNull("no dock on the home", dock);
        // subList(0, 2) compares only the two stored slots and ignores any items after them; it
        // throws if the adapter holds fewer than two.
        assertEquals(List.of("Maps", "Radio"), names(dock.adapter.getItems()).subList(0, 2));
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"), tapFirst(dock.barList));
    }

    @Test
    public void homeAppRowShowsItsSlotsAndTapLaunches() throws Exception {
        startWithSlots("home_apps");
        HomeApps row = MainActivity.instance.findViewById(R.id.home_apps);
        assertNotNull("no app row on the home", row);
        assertEquals(List.of("Maps", "Radio"), names(row.adapter.getItems()).subList(0, 2));
        Finger.assertTextsApart(row);
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"), tapFirst(row.appList));
    }

    @Test
    public void appsCardShowsItsSlotsApartAndTapLaunches() throws Exception {
        startWithSlots("home_apps_card");
        AppsCard card = MainActivity.instance.findViewById(R.id.apps_card);
        assertNotNull("no apps card on the home", card);
        assertEquals(List.of("Maps", "Radio"), names(card.getAdapter().getItems()).subList(0, 2));
        RecyclerView grid = card.findViewById(R.id.app_list);
        Finger.assertTextsApart(card);
        // Each icon stands apart from the next, its name under it and on the screen.
        Rect before = new Rect();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect icon = drawn(grid.getChildAt(i).findViewById(R.id.app_icon));
            Rect name = drawn(grid.getChildAt(i).findViewById(R.id.app_name));
            // Strictly greater requires at least one pixel between one icon's right edge and the
            // next icon's left edge.
            assertTrue(icon + " touches " + before, icon.left > before.right);
            // The name's bottom may reach the root view's height but not pass it.
            assertTrue(name + " is cut by the screen", name.bottom <= card.getRootView().getHeight());
            before = icon;
        }
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"), tapFirst(grid));
    }

    @Test
    public void recentAppsStripFollowsTheTaskListAndTapLaunches() throws Exception {
        SettingStore.setBooleanItem(SettingStore.showRecentasks, true);
        // The launcher's own status bar shows only in the LECO_STATUS modes (a tablet defaults to the system's).
        SystemBarMode.setShowMode(SystemBarMode.LECO_STATUS);
        startWithSlots("home_apps");
        StatusBar bar = MainActivity.instance.findViewById(R.id.status_bar);
        assertNotNull("no status bar on the home", bar);
        assertTrue("the strip is not on screen", bar.appList.isShown());
        TaskManager tasks = TaskManager.getInstance();
        // The bar must be a TaskManager listener, since that is how the remove below reaches the
        // strip.
        assertTrue(tasks.listeners.contains(bar));
        // Two tasks are seeded so the remove leaves something behind: removing MAPS leaves Radio
        // alone.
        tasks.appInfos.add(AppUtils2.resolveAppInfo(MAPS));
        tasks.appInfos.add(AppUtils2.resolveAppInfo(RADIO));
        // Closing an embedded app removes it from the task list, and the strip shows what is left.
        tasks.remove(AppUtils2.resolveAppInfo(MAPS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Radio"), names(bar.appAdapter.getItems()));
        // A signed-in user's nick and tier badge lie beside the strip.
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"7\",\"nick\":\"Driver\",\"vip_type\":1}}"));
        // Signing in adds the nick and badge to the bar, so the layout runs again before the
        // overlap check.
        AppDrawerTest.layout();
        Finger.assertTextsApart(bar);
        // The bar holds one row of the strip's icons, each whole and apart; a finger starts the app.
        Rect strip = drawn(bar.appList);
        Rect before = new Rect();
        for (int i = 0; i < bar.appList.getChildCount(); i++) {
            Rect icon = drawn(bar.appList.getChildAt(i).findViewById(R.id.app_icon));
            // Each icon must lie wholly inside the strip, and the strip wholly inside the bar.
            assertTrue(icon + " is cut by the strip " + strip, strip.contains(icon) && drawn(bar).contains(strip));
            // The first comparison is against an empty Rect at 0,0, which intersects nothing.
            assertFalse(icon + " lies over " + before, Rect.intersects(icon, before));
            before = icon;
        }
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        while (shadow.getNextStartedActivity() != null) { }
        Finger.tap(bar.appList.getChildAt(0));
        // After MAPS was removed, the first cell in the strip is Radio.
        assertEquals(new ComponentName("com.example.radio", "com.example.radio.Main"), shadow.getNextStartedActivity().getComponent());
    }

    /**
     * Builds the view's rectangle in window coordinates from its window location and size. For
     * example, a 48x48 view at (100, 20) gives Rect(100, 20, 148, 68), so all compared rects share
     * one coordinate space.
     */
    private static Rect drawn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
