package com.ixveza.widgets;

import com.ixveza.settings.SetupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.TaskViewId;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget.base.swap.BaseSwap;
import com.ixveza.widget.lview.EventView;
import com.ixveza.widget.view.TaskView;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.EmbedView;
import com.ixveza.widget3.view.WidgetContainer;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import unnamed.AnalyticsEvents;
import unnamed.AppLauncher;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.OpenMode;
import unnamed.SplitLaunchEvent;
import unnamed.LoginState;
import unnamed.PreferenceKey;
import unnamed.ResizableHelper;
import unnamed.ResourceIds;
import unnamed.SettingStore;
import unnamed.TaskManager;

/** Embedded apps on a system build with a member signed in: the PiP card, the split home and its "dual embed" shortcut, the reload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class EmbedCardsTest {
    private static final String NAV = "com.example.nav";
    private final int uid = android.os.Process.myUid();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowProcess.setUid(uid);
        LoginState.getInstance().setLoggedIn(false);
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        SettingStore.setBooleanItem(SettingStore.fullScreenmode, false);
        HomeWidget.setHomeWidget(HomeWidget.DEFAULT);
        // The split settings and the embed open mode go back to not stored.
        for (PreferenceKey key : new PreferenceKey[]{SettingStore.multiPictureCount, SettingStore.multiPictureCountLast,
                SettingStore.multiPictureSize, SettingStore.multiPictureSize2, SettingStore.multiPictureSwapState,
                SettingStore.EMBED_OPEN_MODE}) {
            SettingStore.getStore(key.summary).removeValueForKey(SettingStore.resolveKey(key.name));
        }
        SettingStore.setStringItem(SettingStore.embedApp, "");
        // The embedded app went into the recent apps and the windows' shown apps.
        TaskManager.instance = null;
        BaseTaskView.currentAppInfos.clear();
        AnalyticsEvents.putString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE, "");
        for (TaskViewId slot : TaskViewId.values()) {
            slot.setEnable(false);
            slot.setWidgetKey(0);
            slot.setAppInfo(null);
        }
    }

    /** A system build with a paying member signed in, and an installed app to embed. */
    private void systemBuildWithAMember() throws Exception {
        ShadowProcess.setUid(android.os.Process.SYSTEM_UID);
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"1\",\"vip_type\":2}}"));
        ComponentName main = new ComponentName(NAV, NAV + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Robolectric's SurfaceView never gets a surface; the window would create one and tell the
     * holder's callbacks (the task view's embedder).
     */
    static void surfaceCreated(SurfaceView view) {
        ShadowSurfaceView shadow = Shadow.extract(view);
        ShadowSurfaceView.FakeSurfaceHolder old = shadow.getFakeSurfaceHolder();
        Surface surface = new Surface(new SurfaceTexture(false));
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        ReflectionHelpers.setField(shadow, "fakeSurfaceHolder", holder);
        for (SurfaceHolder.Callback callback : old.getCallbacks()) {
            holder.addCallback(callback);
            callback.surfaceCreated(holder);
        }
    }

    /** The next started activity of the given package, with the display it was started on. */
    private ShadowActivity.IntentForResult nextStartOf(String pkg) throws Exception {
        for (int n = 0; n < 30; n++) {
            ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
            while (started != null) {
                if (started.intent.getComponent() != null && pkg.equals(started.intent.getComponent().getPackageName())) {
                    return started;
                }
                started = shadowOf(app).getNextStartedActivityForResult();
            }
            Thread.sleep(50);
            CreateModeTest.idle(1);
        }
        return null;
    }

    // A PiP card in create mode shows its task view, and the app stored in its slot is
    // started on the card's own display; its app icon takes a finger.
    @Test
    public void pipCardRunsItsAppOnTheCardsDisplay() throws Exception {
        systemBuildWithAMember();
        TaskViewId.TASK_VIEW_1.setAppInfo(AppUtils2.resolveAppInfo(NAV + "#" + NAV + ".Main"));
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(app, Arrays.asList(CreateModeTest.card(WidgetType.EMBED_VIEW, 0, 10, 40, 30)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(3);
        WidgetContainer grid = CreateModeTest.find(controller.get().getWindow().getDecorView());
        EmbedView card = (EmbedView) CreateModeTest.cards(grid).get(0);
        BaseTaskView task = card.getTaskView();
        assertNotNull("no task view in the card", task);
        surfaceCreated(task.surfaceView);
        ShadowActivity.IntentForResult started = nextStartOf(NAV);
        assertNotNull("the slot's app was not started", started);
        assertEquals(NAV + ".Main", started.intent.getComponent().getClassName());
        assertEquals(task.getDisplayId(), ActivityOptions.fromBundle(started.options).getLaunchDisplayId());
        // A finger on the app icon over the card opens the window's menu.
        Finger.tap(task.appIcon);
        assertTrue("the window's menu is not shown", BaseDialog.getRunningDialogList().stream().anyMatch(d -> d instanceof PopMenu
                && ((PopMenu) d).getMenuList().contains(app.getString(R.string.app_view_full_open))));
    }

    // In full screen a PiP card hidden there takes no app, so an app opened from the home
    // starts as usual.
    @Test
    public void appOpensAsUsualWhenThePipCardIsHiddenInFullScreen() throws Exception {
        systemBuildWithAMember();
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(app, Arrays.asList(CreateModeTest.card(WidgetType.EMBED_VIEW, 0, 10, 40, 30)
                .setFullscreenModeHide(true)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(3);
        SettingStore.setBooleanItem(SettingStore.fullScreenmode, true);
        AppUtils.postEvent(new SplitLaunchEvent(OpenMode.AUTO, AppUtils2.resolveAppInfo(NAV + "#" + NAV + ".Main")));
        CreateModeTest.idle(1);
        ShadowActivity.IntentForResult started = nextStartOf(NAV);
        assertNotNull("the app was not started", started);
        assertEquals(NAV + ".Main", started.intent.getComponent().getClassName());
    }

    // With the open mode locked to the third view, an app opened from the home goes into the
    // third of three embed cards, and is not started as its own activity.
    @Test
    public void lockThirdOpensTheAppInTheThirdEmbedCard() throws Exception {
        systemBuildWithAMember();
        EmbedOpenMode.setMode(EmbedOpenMode.LOCK_THIRD);
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(app, Arrays.asList(WidgetInfo.build(WidgetType.EMBED_VIEW, CardInfo.build(), 1).setLocationX(0).setLocationY(10).setWidthWeight(40).setHeightWeight(30),
                WidgetInfo.build(WidgetType.EMBED_VIEW, CardInfo.build(), 2).setLocationX(42).setLocationY(10).setWidthWeight(40).setHeightWeight(30),
                WidgetInfo.build(WidgetType.EMBED_VIEW, CardInfo.build(), 3).setLocationX(84).setLocationY(10).setWidthWeight(40).setHeightWeight(30)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(3);
        AppInfo nav = AppUtils2.resolveAppInfo(NAV + "#" + NAV + ".Main");
        AppUtils.postEvent(new SplitLaunchEvent(OpenMode.AUTO, nav));
        CreateModeTest.idle(1);
        assertNull("the app was started as its own activity", nextStartOf(NAV));
        WidgetContainer grid = CreateModeTest.find(controller.get().getWindow().getDecorView());
        // The cards' apps in the order of their task-view slots.
        AppInfo[] shown = new AppInfo[3];
        for (Object card : CreateModeTest.cards(grid)) {
            var task = ((EmbedView) card).getTaskView();
            shown[((Enum<?>) task.getTaskViewId()).ordinal()] = task.getCurrentAppInfo();
        }
        assertEquals(Arrays.asList(null, null, nav), Arrays.asList(shown));
    }

    // The split home shows as many embedded windows as the count set, and a tap on the
    // divider swaps the two windows.
    @Test
    public void splitHomeShowsTheCountOfWindowsAndSwapsThem() throws Exception {
        systemBuildWithAMember();
        HomeWidget.setHomeWidget(HomeWidget.EMBED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(2);
        com.ixveza.widget.view.EmbedView split = SetupScreen.findView(controller.get().getWindow().getDecorView(), com.ixveza.widget.view.EmbedView.class);
        assertEquals(R.layout.widget_embedview, split.currentLayout);
        TaskView one = split.getWidget1(), two = split.getWidget2(), three = split.getWidget3();
        assertEquals(View.VISIBLE, one.getVisibility());
        assertEquals(View.GONE, two.getVisibility());
        assertEquals(View.GONE, three.getVisibility());
        // The settings page picks three windows, then two.
        BaseSwap.setMultiCount(3);
        CreateModeTest.idle(1);
        assertEquals(View.VISIBLE, three.getVisibility());
        assertTrue(one.getRight() <= two.getLeft() && two.getRight() <= three.getLeft());
        BaseSwap.setMultiCount(2);
        CreateModeTest.idle(1);
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals(View.GONE, three.getVisibility());
        assertTrue(one.getRight() <= two.getLeft());
        // A tap on the divider swaps the two windows.
        Finger.tap(split.findViewById(R.id.tool_bar));
        CreateModeTest.idle(1);
        assertTrue(two.getRight() <= one.getLeft());
    }

    // On a head unit where the "force activities to be resizable" option was never set,
    // the split home turns it on, as embedding needs.
    @Test
    public void splitHomeTurnsOnResizableActivities() throws Exception {
        systemBuildWithAMember();
        HomeWidget.setHomeWidget(HomeWidget.EMBED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(2);
        assertTrue(ResizableHelper.isForced());
    }

    // The "dual embed" shortcut switches the split home between one window and the last
    // split count.
    @Test
    public void dualEmbedShortcutSwitchesBetweenOneWindowAndTheLastSplit() throws Exception {
        systemBuildWithAMember();
        HomeWidget.setHomeWidget(HomeWidget.EMBED);
        BaseSwap.setMultiCount(3);
        BaseSwap.setMultiCount(1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(2);
        com.ixveza.widget.view.EmbedView split = SetupScreen.findView(controller.get().getWindow().getDecorView(), com.ixveza.widget.view.EmbedView.class);
        assertEquals(View.GONE, split.getWidget2().getVisibility());
        AppLauncher.postOpenApp(LecoApps.EMBED_DOUBLE.getAppInfo());
        CreateModeTest.idle(1);
        assertEquals(View.VISIBLE, split.getWidget2().getVisibility());
        assertEquals(View.VISIBLE, split.getWidget3().getVisibility());
        AppLauncher.postOpenApp(LecoApps.EMBED_DOUBLE.getAppInfo());
        CreateModeTest.idle(1);
        assertEquals(View.GONE, split.getWidget2().getVisibility());
    }

    // On the floating-map home: its map windows split and swap the same way.
    @Test
    public void floatingMapHomeSplitsAndSwapsItsWindows() throws Exception {
        HomeWidget.setHomeWidget(HomeWidget.FLOAT_MAP);
        BaseSwap.setMultiCount(2);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(2);
        com.ixveza.widget.view.FloatView split = SetupScreen.findView(controller.get().getWindow().getDecorView(), com.ixveza.widget.view.FloatView.class);
        View one = split.getWidget1(), two = split.getWidget2();
        assertEquals(View.VISIBLE, two.getVisibility());
        assertTrue(one.getRight() <= two.getLeft());
        // A drag on the divider's size handle moves the split; a tap on the divider swaps the windows.
        int right = one.getRight();
        Finger.drag(((ViewGroup) split.findViewById(R.id.tool_bar_size)).getChildAt(0), 100, 0);
        assertTrue(one.getRight() > right);
        Finger.tap(split.findViewById(R.id.tool_bar));
        assertTrue(two.getRight() <= one.getLeft());
    }

    // The theme's reload button (event type 17) starts the home's embedded app again on
    // its window's display.
    @Test
    public void reloadButtonStartsTheEmbeddedAppAgain() throws Exception {
        systemBuildWithAMember();
        HomeWidget.setHomeWidget(HomeWidget.EMBED);
        SettingStore.setStringItem(SettingStore.embedApp, NAV + "#" + NAV + ".Main");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(2);
        TaskView window = SetupScreen.findView(controller.get().getWindow().getDecorView(), com.ixveza.widget.view.EmbedView.class).getWidget1();
        surfaceCreated(window.surfaceView);
        assertNotNull("the window's app was not started", nextStartOf(NAV));
        EventView reload = new EventView(controller.get(), Robolectric.buildAttributeSet().addAttribute(R.attr.eventType, "17").build());
        reload.performClick();
        ShadowActivity.IntentForResult again = nextStartOf(NAV);
        assertNotNull("the reload did not start the app again", again);
        assertEquals(window.getDisplayId(), ActivityOptions.fromBundle(again.options).getLaunchDisplayId());
        // The icon on the window's app bar opens its menu.
        Finger.tap(window.appIcon);
        BaseDialog menu = BaseDialog.getRunningDialogList().stream().filter(d -> d instanceof PopMenu).findFirst().orElse(null);
        assertNotNull("the window's menu is not shown", menu);
        ((PopMenu) menu).dismiss();
    }
}
