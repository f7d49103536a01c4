/*
 * Checks the launcher's navigation features on a 1280×720 landscape home. These cover which
 * package is the map app, the map card buttons, day/night themes driven by the map's broadcasts,
 * and the float-map widget's show and close broadcasts with their rectangle. Each test fakes
 * installed apps by adding launcher activities to the shadow package manager, sets settings,
 * starts the home and then checks broadcasts recorded by the shadow application. setUp and
 * tearDown reset the static singletons, SDK link and stored settings, because all of these outlive
 * a single test.
 */
package com.ixveza.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ImageView;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.widget.view.MapCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.FragmentHolder;
import unnamed.AppListCache;
import com.tencent.wecarnavi.sdk.NaviSdkService;
import unnamed.SdkGlobals;
import unnamed.BaseListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.ixveza.utils.enums.LPEventType;
import com.ixveza.widget.view.FloatMap;
import unnamed.NaviMapBridge;
import unnamed.SettingStore;

/** Navigation app choice, map card actions, day/night with the map, floating map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class NaviMapTest {
    /**
     * The map app package that most tests install and store as the chosen navigation app.
     */
    private static final String AMAP = "com.autonavi.amapauto";
    private Application app;
    /**
     * Set by startHome; the tests add views to it and search its decor view.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The bridge, SDK linker and app-list cache are static, so they are cleared before the
        // home starts and rebuilds them.
        NaviMapBridge.instance = null;
        SdkGlobals.sdkManager.linker = null;
        AppListCache.instance = null;
    }

    @After
    public void tearDown() {
        // Every static and setting a test can change is put back here, so the next test starts
        // from the defaults.
        MainActivity.instance = null;
        NaviMapBridge.instance = null;
        FragmentHolder.instance = null;
        SettingStore.setStringItem(SettingStore.navigMap, "");
        SettingStore.setBooleanItem(SettingStore.synchThemeAmap, false);
        UIMode.setUIMode(UIMode.values()[0]);
        HomeWidget.setHomeWidget(HomeWidget.DEFAULT);
        SettingStore.setStringItem(SettingStore.floatingApp1, "");
        ThemeManager.setTheme(0);
        SdkGlobals.sdkManager.linker = null;
        SdkGlobals.naviRunning = false;
        SettingStore.setIntItem(SettingStore.FLOAT_APP_LEFT_MARGIN, 0);
        SettingStore.setIntItem(SettingStore.FLOAT_APP_TOP_MARGIN, 0);
    }

    /**
     * Registers an activity with a MAIN/LAUNCHER filter, so the package appears as an installed
     * launchable app.
     */
    private void install(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    private void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(4);
    }

    /**
     * The duration is given in seconds and turned into milliseconds, e.g. 0.5 becomes 500 ms of
     * main-looper time.
     */
    private static void idle(double s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
    }

    /**
     * Returns the last broadcast with the action, or null; a later broadcast overrides an earlier
     * one with the same action.
     */
    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) found = i;
        }
        return found;
    }

    // The map card's "home" button, shown with its icon, opens AMap and then asks it to navigate home.
    @Test
    public void mapCardNavigatesHomeWithAmap() throws Exception {
        install(AMAP);
        SettingStore.setStringItem(SettingStore.navigMap, AMAP);
        startHome();
        MapCard card = new MapCard(home);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(card, 600, 300);
        idle(0.5);
        // A drawable must be set, so the button is shown with its icon before it is tapped.
        ImageView button = card.findViewById(R.id.map_home);
        assertNotNull(button.getDrawable());
        Finger.tap(button);
        Thread.sleep(300);
        idle(1);
        // The navigate-home request goes out as a broadcast with these type and destination
        // extras.
        Intent nav = lastBroadcast("AUTONAVI_STANDARD_BROADCAST_RECV");
        assertNotNull(nav);
        assertEquals(10040, nav.getIntExtra("KEY_TYPE", -1));
        assertEquals(0, nav.getIntExtra("DEST", -1));
        Intent started = shadowOf(app).getNextStartedActivity();
        // Skips started intents with no component or another package, until one for the map app
        // appears or the queue is empty.
        while (started != null && (started.getComponent() == null || !AMAP.equals(started.getComponent().getPackageName()))) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    // With theme sync on, AMap's "started" report (state 0) gets the launcher's day/night pushed back.
    @Test
    public void mapStartGetsDayNightPushed() {
        install(AMAP);
        SettingStore.setStringItem(SettingStore.navigMap, AMAP);
        SettingStore.setBooleanItem(SettingStore.synchThemeAmap, true);
        startHome();
        // A state-0 report of type 10019 from the map app, as the day/night push-back reacts to
        // it.
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_SEND").putExtra("KEY_TYPE", 10019).putExtra("EXTRA_STATE", 0));
        idle(0.1);
        Intent push = lastBroadcast("AUTONAVI_STANDARD_BROADCAST_RECV");
        assertNotNull(push);
        assertEquals(10048, push.getIntExtra("KEY_TYPE", -1));
    }

    // In "follow the map" mode AMap's night (38) and day (37) reports switch the theme.
    @Test
    public void followsTheMapsDayNight() {
        install(AMAP);
        SettingStore.setStringItem(SettingStore.navigMap, AMAP);
        UIMode.setUIMode(UIMode.FOLLOW_AMAP);
        startHome();
        // Theme id 1 after the 38 report and 0 after the 37 report.
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_SEND").putExtra("KEY_TYPE", 10019).putExtra("EXTRA_STATE", 38));
        idle(0.1);
        assertEquals(1, ThemeManager.currentThemeId());
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_SEND").putExtra("KEY_TYPE", 10019).putExtra("EXTRA_STATE", 37));
        idle(0.1);
        assertEquals(0, ThemeManager.currentThemeId());
    }

    // The float-map home widget asks the chosen map app to show itself over the home.
    @Test
    public void floatMapShowsOverHome() {
        install(AMAP);
        HomeWidget.setHomeWidget(HomeWidget.FLOAT_MAP);
        // The floating app is stored as package, "#", then activity class name.
        SettingStore.setStringItem(SettingStore.floatingApp1, AMAP + "#" + AMAP + ".Main");
        startHome();
        idle(3);
        Intent show = lastBroadcast("com.autonavi.plus.showmap");
        assertNotNull(show);
        assertEquals(AMAP, show.getPackage());
        // x and w are edges, not a position and a width: w is x plus the map's width (see the
        // offsets test), so w > x holds when the map has a width.
        assertTrue(show.getIntExtra("w", 0) > show.getIntExtra("x", 0));
    }

    /**
     * Depth-first search from v for the first view with this id, or null.
     */
    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    // A long press on a map card button opens the app picker; picking an app makes it the map app.
    @Test
    public void longPressPicksTheNavigationApp() throws Exception {
        install(AMAP);
        install("com.baidu.naviauto");
        startHome();
        MapCard card = new MapCard(home);
        card.findViewById(R.id.map_open).performLongClick();
        // The picker opens asynchronously, so the test polls up to 20 times, sleeping and idling
        // each round.
        for (int n = 0; n < 20 && find(home.getWindow().getDecorView(), R.id.picker_list) == null; n++) { Thread.sleep(100); idle(0.5); }
        RecyclerView list = (RecyclerView) find(home.getWindow().getDecorView(), R.id.picker_list);
        assertNotNull(list);
        BaseListAdapter adapter = null;
        int pos = -1;
        // Up to 30 rounds waiting for the adapter to list the second installed map app; pos stays
        // -1 if it never appears.
        for (int n = 0; n < 30 && pos < 0; n++) {
            Thread.sleep(100); idle(0.5);
            adapter = (BaseListAdapter) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                if ("com.baidu.naviauto".equals(((com.ixveza.utils.model.AppInfo) adapter.getItem(i)).getPackageName())) pos = i;
            }
        }
        assertTrue("items " + (adapter == null ? null : adapter.getItems()), pos >= 0);
        // The list is measured and laid out by hand so that a view holder exists for pos before
        // its item is clicked.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle(0.5);
        assertEquals("com.baidu.naviauto", SettingStore.getStringItem(SettingStore.navigMap));
    }

    // With WeCarNavi as map app the start-up links to its SDK service; its navi broadcasts set the running flag.
    @Test
    public void weCarNaviLinkBindsAndFollowsNaviState() {
        install("com.tencent.wecarnavi");
        SettingStore.setStringItem(SettingStore.navigMap, "com.tencent.wecarnavi");
        NaviSdkService host = Robolectric.setupService(NaviSdkService.class);
        ComponentName cn = new ComponentName("com.tencent.wecarnavi", "com.tencent.wecarnavi.sdk.NaviSdkService");
        Intent bind = new Intent(cn.getClassName()).setPackage(cn.getPackageName()).setComponent(cn);
        // Binding to the map app's SDK service component returns the in-test service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, cn, host.onBind(bind));
        startHome();
        // Compares by identity: the linker must hold the very binder the shadow returned.
        assertTrue(SdkGlobals.sdkManager.linker.binder == host.onBind(bind));
        assertTrue("calls " + host.calls, host.calls.size() > 0 && host.mapCalls.size() > 0);
        // Type 6001 must set the running flag and 6002 must clear it.
        app.sendBroadcast(new Intent("WECARNAVIAUTO_STANDARD_BROADCAST_SEND").putExtra("KEY_TYPE", 6001));
        idle(0.1);
        assertTrue(SdkGlobals.naviRunning);
        app.sendBroadcast(new Intent("WECARNAVIAUTO_STANDARD_BROADCAST_SEND").putExtra("KEY_TYPE", 6002));
        idle(0.1);
        assertEquals(false, SdkGlobals.naviRunning);
    }

    // The left/top offsets shift the float map's rectangle.
    @Test
    public void floatMapOffsetsShiftTheRectangle() {
        install(AMAP);
        HomeWidget.setHomeWidget(HomeWidget.FLOAT_MAP);
        SettingStore.setStringItem(SettingStore.floatingApp1, AMAP + "#" + AMAP + ".Main");
        // With offsets 10 and 20 and the map at (at[0], at[1]), the broadcast sends x = at[0]+10,
        // y = at[1]+20, w = at[0]+width+10 and h = at[1]+height+20.
        SettingStore.setIntItem(SettingStore.FLOAT_APP_LEFT_MARGIN, 10);
        SettingStore.setIntItem(SettingStore.FLOAT_APP_TOP_MARGIN, 20);
        startHome();
        idle(3);
        FloatMap map = (FloatMap) find(home.getWindow().getDecorView(), R.id.task_view1);
        int[] at = new int[2];
        map.getLocationOnScreen(at);
        Intent show = lastBroadcast("com.autonavi.plus.showmap");
        assertEquals(at[0] + 10, show.getIntExtra("x", -1));
        assertEquals(at[1] + 20, show.getIntExtra("y", -1));
        assertEquals(at[0] + map.getWidth() + 10, show.getIntExtra("w", -1));
        assertEquals(at[1] + map.getHeight() + 20, show.getIntExtra("h", -1));
    }

    // The Leapmotor air-conditioner panel opening closes the float map; closing it shows the map again.
    @Test
    public void dockPanelHidesAndRestoresTheFloatMap() {
        install(AMAP);
        HomeWidget.setHomeWidget(HomeWidget.FLOAT_MAP);
        SettingStore.setStringItem(SettingStore.floatingApp1, AMAP + "#" + AMAP + ".Main");
        startHome();
        idle(3);
        LPEventType ac = LPEventType.DOCK_BAR_AIR_CONDITIONER;
        // Cleared so that the showmap sent while the home started cannot satisfy the checks below.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent("com.leapmotor.carcontrol.uploadmsg").putExtra("page", ac.getPageId())
                .putExtra("event", ac.getEventId()).putExtra("value", "open"));
        idle(1);
        assertNotNull(lastBroadcast("com.autonavi.plus.closemap"));
        // Opening the panel must only close the map; a showmap here would mean it was put straight
        // back.
        assertNull(lastBroadcast("com.autonavi.plus.showmap"));
        app.sendBroadcast(new Intent("com.leapmotor.carcontrol.uploadmsg").putExtra("page", ac.getPageId())
                .putExtra("event", ac.getEventId()).putExtra("value", "close"));
        idle(1);
        assertNotNull(lastBroadcast("com.autonavi.plus.showmap"));
    }
}
