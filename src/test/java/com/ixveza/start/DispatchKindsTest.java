/*
 * Exercises home-screen handlers whose effect the user sees: leaving widget edit mode, the card
 * look editor's restore on close, its finger-driven controls and tip, and the floating map staying
 * hidden while the store is open. Most tests go through createModeHome, which turns create mode
 * on, saves a single tips card as the widget layout, starts MainActivity and returns the widget
 * grid found by a depth-first search of the window. Dialogs are read from DialogX's running list,
 * mostly its last entry. tearDown closes every dialog, unregisters the home's event handler,
 * destroys it and resets focus, create mode, layout, home widget and floating app.
 */
package com.ixveza.start;

import com.ixveza.settings.SetupScreen;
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
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import android.view.View;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.LPEventType;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

import unnamed.AnalyticsEvents;
import unnamed.AppLauncher;
import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.FocusHost;
import unnamed.ResourceIds;
import unnamed.SettingStore;
import unnamed.WidgetEditDialog;

/** Dispatcher kinds that do a job the user sees: edit mode, the card look editor, the store and the floating map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DispatchKindsTest {
    /**
     * Package of the map app that the floating-map test registers; the same string also builds its
     * launch activity name and the floating-app setting.
     */
    private static final String AMAP = "com.autonavi.amapauto";
    /**
     * Stays null unless a test starts the home; tearDown checks for that.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        BaseDialog.cleanAll();
        if (controller != null) {
            AppUtils.unregisterEventBus(controller.get().eventHandler);
            controller.pause().stop().destroy();
        }
        MainActivity.instance = null;
        FocusHost.focused = false;
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        AnalyticsEvents.putString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE, "");
        HomeWidget.setHomeWidget(HomeWidget.DEFAULT);
        SettingStore.setStringItem(SettingStore.floatingApp1, "");
    }

    /**
     * Takes seconds as a double and converts them to milliseconds, so 1.5 becomes 1500.
     */
    private static void idle(double s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
    }

    private WidgetContainer createModeHome() {
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        // A single tips card at position (0, 20) with size weights 30 by 16, saved before the home
        // starts so the grid is built with it.
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(), Collections.singletonList(
                WidgetInfo.build(WidgetType.TIPS_VIEW, CardInfo.build(), 0).setLocationX(0).setLocationY(20).setWidthWeight(30).setHeightWeight(16)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(5);
        // Returns null if the window holds no WidgetContainer.
        return SetupScreen.findView(controller.get().getWindow().getDecorView(), WidgetContainer.class);
    }

    // DisconnectAction 12: edit mode locks page swiping; leaving it lets the pages swipe again.
    @Test
    public void leavingEditModeLetsThePagesSwipeAgain() {
        WidgetContainer grid = createModeHome();
        ViewPager2 pager = (ViewPager2) controller.get().gestureHelper.pager;
        // The long press enters edit mode; true means the grid handled it.
        assertTrue(grid.performLongClick());
        idle(1);
        assertFalse(pager.isUserInputEnabled());
        // A plain click on the grid leaves edit mode.
        grid.performClick();
        idle(1);
        assertTrue(pager.isUserInputEnabled());
    }

    // DialogCallback 8: the card look editor closed without saving puts the card's saved look back.
    @Test
    public void lookEditorClosedWithoutSavingRestoresTheCard() {
        // The first widget child under the grid is the single tips card saved by createModeHome.
        BaseWidgetChild tips = (BaseWidgetChild) SetupScreen.findView(createModeHome(), BaseWidgetChild.class);
        float saved = tips.cardInfo.getCornerRadius();
        // Calls the handle's menu action directly instead of tapping it.
        tips.sizeHandleView.onMenuAction("edit");
        idle(1);
        MessageDialog dialog = (MessageDialog) BaseDialog.getRunningDialogList().get(BaseDialog.getRunningDialogList().size() - 1);
        // The editor is reached through the dialog's lifecycle callback, whose target field holds
        // it.
        WidgetEditDialog editor = (WidgetEditDialog) ((DialogCallback) dialog.getDialogLifecycleCallback()).target;
        // The change is flagged as coming from the user, so radius 20 applies to the card at once,
        // before any save.
        editor.onProgressChanged(editor.views.detailSeekBar, 20, true);
        assertEquals(20f, tips.cardInfo.getCornerRadius(), 0f);
        dialog.dismiss();
        idle(1);
        // Closing without saving must bring back the radius read before the edit.
        assertEquals(saved, tips.cardInfo.getCornerRadius(), 0f);
    }


    // By finger, the grid's long press, the card's handle and "edit" open the look editor; its
    // background frame opens the colour picker and a tap on the corner bar rounds the card.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lookEditorFramesAndBarsTakeAFinger() throws Exception {
        WidgetContainer grid = createModeHome();
        BaseWidgetChild tips = (BaseWidgetChild) SetupScreen.findView(grid, BaseWidgetChild.class);
        Finger.longPress(grid);
        Finger.tap(tips.sizeHandleView);
        View decor = controller.get().getWindow().getDecorView();
        Finger.tap(SetupScreen.find(decor, "edit"));
        Finger.draw(decor, "look-editor");
        Finger.assertTextsApart(decor);
        // Only a range (31 to 69) is asserted, not an exact value, because the radius depends on
        // where on the bar the tap lands.
        Finger.tap(decor.findViewById(R.id.radius_bar));
        int radius = tips.cardInfo.getCornerRadius();
        assertTrue("corner radius " + radius, radius > 30 && radius < 70);
        // The label beside the bar must show the same radius as the card.
        assertEquals(String.valueOf(radius), ((TextView) decor.findViewById(R.id.radius_value)).getText().toString());
        // The background frame must open the colour picker, whose tile colour text then shows.
        Finger.tap(decor.findViewById(R.id.back_dark));
        assertNotNull(decor.findViewById(R.id.tile_color_text));
        assertTrue(decor.findViewById(R.id.tile_color_text).isShown());
    }

    // TipsClickListener 6: the card look editor's tip beside the fullscreen option explains it.
    @Test
    public void lookEditorTipExplainsTheFullscreenOption() {
        BaseWidgetChild tips = (BaseWidgetChild) SetupScreen.findView(createModeHome(), BaseWidgetChild.class);
        tips.sizeHandleView.onMenuAction("edit");
        idle(1);
        View tip = controller.get().getWindow().getDecorView().findViewById(R.id.fullscreen_mode_tips);
        Finger.tap(tip);
        // The newest running dialog is the tip's message.
        MessageDialog shown = (MessageDialog) BaseDialog.getRunningDialogList().get(BaseDialog.getRunningDialogList().size() - 1);
        assertEquals(controller.get().getString(R.string.dialog_widget_edit_fullscreen_tips), shown.getMessage().toString());
    }

    // DialogCallback 4: while the store is open the floating map is not shown over it.
    @Test
    public void floatingMapStaysAwayWhileTheStoreIsOpen() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName map = new ComponentName(AMAP, AMAP + ".Main");
        // Registers a launchable activity for the map package so the stored floating app can be
        // resolved.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(map);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(map, launcher);
        HomeWidget.setHomeWidget(HomeWidget.FLOAT_MAP);
        // The floating app is stored as package and activity joined by "#".
        SettingStore.setStringItem(SettingStore.floatingApp1, AMAP + "#" + AMAP + ".Main");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(4);
        // Opens the store so it is in front while the panel broadcast arrives.
        AppLauncher.startApp(LecoApps.DOWNLOAD.getAppInfo(), false);
        idle(1);
        // The Leapmotor air-conditioner panel closing asks the map to show again.
        LPEventType ac = LPEventType.DOCK_BAR_AIR_CONDITIONER;
        Intent panelClosed = new Intent("com.leapmotor.carcontrol.uploadmsg").putExtra("page", ac.getPageId())
                .putExtra("event", ac.getEventId()).putExtra("value", "close");
        // Clears earlier broadcasts so only those that follow this point are examined.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(panelClosed);
        idle(1);
        // With the store open, the panel closing must not ask the map to show.
        assertNull(broadcast(app, "com.autonavi.plus.showmap"));
        // Backing out of the store, after which the same broadcast must bring the map back.
        controller.get().getWindow().getDecorView().findViewById(R.id.title_back).performClick();
        idle(1);
        app.sendBroadcast(panelClosed);
        idle(1);
        assertNotNull(broadcast(app, "com.autonavi.plus.showmap"));
    }

    private static Intent broadcast(Application app, String action) {
        // Returns the first recorded broadcast with this action, or null.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) return i;
        }
        return null;
    }
}
