/*
 * Drives the home screen's app-widget card end to end under Robolectric. A clock provider is
 * registered with the shadow widget manager, the home activity is started, and the card's buttons
 * open a bottom menu whose first entry is picked. Tests then check the hosted widget view, the
 * stored provider and widget id across a restart, clearing by event, the bind-permission request
 * path, and the create-mode card in and out of edit mode. reset() runs after each test and puts
 * settings and dialogs back.
 */
package com.ixveza.widgets;

import com.ixveza.Finger;
import com.ixveza.settings.SetupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.widget.view.WidgetView;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.view.WidgetContainer;
import com.kongzue.dialogx.dialogs.BottomMenu;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.AppUtils;
import unnamed.EventType2;
import unnamed.ResourceIds;
import unnamed.SettingStore;

/** The system app-widget card hosts a widget of an installed provider. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppWidgetCardTest {
    /**
     * The current activity; startHome replaces it, and reset() tears down whichever one is
     * current.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void reset() {
        // Only tests that started an activity set it, so a null controller means there is nothing
        // to destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Resets DialogX's context after each activity; the tests read the running dialog list
        // starting at index 0.
        BaseDialog.cleanContext();
        SettingStore.setIntItem(SettingStore.homeWidget, 0);
        // Wipes the provider and widget id stored under the 2799 keys, so a restart test cannot
        // find a widget picked by an earlier test.
        SettingStore.writeString("ixveza_setting", "app_widget_2799", "");
        SettingStore.writeInt(-1, "ixveza_setting", "app_widget_id_2799");
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        // Empties the saved landscape layout that the create-mode tests write through
        // ResourceIds.saveWidgets.
        AnalyticsEvents.putString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE, "");
    }

    /** A clock app's widget provider, as the widget service lists it. */
    static AppWidgetProviderInfo installClock(boolean bindAllowed) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        // The provider component and its ActivityInfo carry the same package and class, and the
        // label "Clock" is what pickFirstProvider expects as the first menu entry.
        info.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = info.provider.getPackageName();
        info.providerInfo.name = info.provider.getClassName();
        info.providerInfo.nonLocalizedLabel = "Clock";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = info.provider.getPackageName();
        // Registers the provider both in the plain installed list and in the per-profile list for
        // the current user.
        var manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        manager.addInstalledProvider(info);
        manager.addInstalledProvidersForProfile(Process.myUserHandle(), info);
        // With false, binding without asking fails, which sends the card down the
        // ACTION_APPWIDGET_BIND path tested below.
        manager.setAllowedToBindAppWidgets(bindAllowed);
        return info;
    }

    WidgetView startHome() throws InterruptedException {
        // Sets the controller field so reset() can destroy this activity; three simulated seconds
        // let the home build before the first WidgetView is searched for.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(3);
        return SetupScreen.findView(controller.get().getWindow().getDecorView(), WidgetView.class);
    }

    static void pickFirstProvider(View button) throws InterruptedException {
        // The click opens a DialogX BottomMenu; one idle second lets it reach the running dialog
        // list.
        button.performClick();
        CreateModeTest.idle(1);
        BottomMenu menu = (BottomMenu) BaseDialog.getRunningDialogList().get(0);
        assertEquals("Clock", menu.getMenuList().get(0).toString());
        // Calls the item listener directly with index 0 rather than tapping the menu row.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(0), 0);
        menu.dismiss(); // as the menu does when its listener returns false
        CreateModeTest.idle(1);
    }

    static AppWidgetHostView hosted(WidgetView card) {
        // Returns the hosted widget view only while the extra area is VISIBLE; a hidden extra
        // counts as no widget, whatever it still contains.
        LinearLayout extra = (LinearLayout) card.binding.extra;
        return extra.getVisibility() == View.VISIBLE ? SetupScreen.findView(extra, AppWidgetHostView.class) : null;
    }

    // Tap the empty home area, pick the installed provider: its widget fills the card, its change
    // button lists the providers again, and the next start of the home shows the same widget again.
    @Test
    public void pickedProviderIsHostedAndKeptAcrossARestart() throws Exception {
        AppWidgetProviderInfo clock = installClock(true);
        HomeWidget.setHomeWidget(HomeWidget.APP_WIDGET);
        WidgetView card = startHome();
        // Makes the shadow host hand out widget id 5 on its next allocation, so the restart check
        // can expect that same id.
        shadowOf((AppWidgetHost) card.hostHelper.host).setAppWidgetIdToAllocate(5);
        pickFirstProvider((View) card.binding.primary);
        AppWidgetHostView shown = hosted(card);
        assertNotNull("widget shown in the card", shown);
        assertEquals(clock.provider, shown.getAppWidgetInfo().provider);
        // The secondary button is the change button; tapping it must list the providers again.
        Finger.tap((View) card.binding.secondary);
        BottomMenu menu = (BottomMenu) BaseDialog.getRunningDialogList().get(0);
        assertEquals("the change button lists the providers", "Clock", menu.getMenuList().get(0).toString());
        // Destroys the first activity before a second home start, which must rebuild the card from
        // the saved settings.
        controller.pause().stop().destroy();
        AppWidgetHostView again = hosted(startHome());
        assertNotNull("widget shown after a restart", again);
        assertEquals(5, again.getAppWidgetId());
    }

    // CLEAR_WIDGET empties the card and forgets the provider.
    @Test
    public void clearWidgetRemovesIt() throws Exception {
        installClock(true);
        HomeWidget.setHomeWidget(HomeWidget.APP_WIDGET);
        WidgetView card = startHome();
        pickFirstProvider((View) card.binding.primary);
        // Posts the clear event through the app's event path; one idle second lets the card handle
        // it.
        AppUtils.postEvent(EventType2.CLEAR_WIDGET);
        CreateModeTest.idle(1);
        assertNull(hosted(card));
        // After clearing, the primary button is shown again and the stored provider string under
        // the 2799 key is empty.
        assertEquals(View.VISIBLE, ((View) card.binding.primary).getVisibility());
        assertEquals("", SettingStore.readString("ixveza_setting", "app_widget_2799", ""));
    }

    // Without the right to bind silently the card asks the user (ACTION_APPWIDGET_BIND, request 1);
    // once the user allows it the widget fills the card.
    @Test
    public void bindIsAskedForAndTheAllowedWidgetShown() throws Exception {
        // Binding is not allowed here, so picking the provider must not host a widget yet but must
        // start the bind activity for a result.
        AppWidgetProviderInfo clock = installClock(false);
        HomeWidget.setHomeWidget(HomeWidget.APP_WIDGET);
        WidgetView card = startHome();
        shadowOf((AppWidgetHost) card.hostHelper.host).setAppWidgetIdToAllocate(7);
        pickFirstProvider((View) card.binding.primary);
        assertNull(hosted(card));
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        // The system's bind screen binds the id and answers OK.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).bindAppWidgetId(7, clock.provider);
        // Delivers RESULT_OK with widget id 7, the id that was allocated and bound, so the card
        // can finish hosting it.
        shadowOf(controller.get()).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        CreateModeTest.idle(1);
        assertNotNull("widget shown once allowed", hosted(card));
        assertEquals(7, hosted(card).getAppWidgetId());
    }

    // Create mode: the card shows its widget outside edit mode; in edit mode its change button lies
    // over the size handle and lists the providers; after edit mode the widget is shown again.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createModeChangeButtonIsReachableInEditMode() throws Exception {
        installClock(true);
        // Create mode with one saved WIDGET_VIEW card at x 0, y 10, 40 by 30 grid cells.
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(),
                List.of(CreateModeTest.card(WidgetType.WIDGET_VIEW, 0, 10, 40, 30)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(3);
        WidgetContainer grid = CreateModeTest.find(controller.get().getWindow().getDecorView());
        // In create mode the card is the widget3 WidgetView, a different class from the home-mode
        // WidgetView imported above.
        var card = (com.ixveza.widget3.view.WidgetView) CreateModeTest.cards(grid).get(0);
        pickFirstProvider((View) card.binding.primary);
        assertTrue("widget shown outside edit mode", ((View) card.binding.extra).isShown());
        // A long press on the grid enters edit mode, where the secondary button must still take a
        // tap.
        grid.performLongClick();
        CreateModeTest.idle(1);
        Finger.draw(card, "app_widget_card_edit_mode");
        Finger.tap((View) card.binding.secondary);
        BottomMenu menu = (BottomMenu) BaseDialog.getRunningDialogList().get(0);
        assertEquals("the change button lists the providers", "Clock", menu.getMenuList().get(0).toString());
        menu.dismiss();
        // A plain click on the grid leaves edit mode.
        grid.performClick();
        CreateModeTest.idle(1);
        Finger.draw(card, "app_widget_card_after_edit_mode");
        assertTrue("widget shown after edit mode", ((View) card.binding.extra).isShown());
    }

    // Create mode: the WIDGET_VIEW card keeps its widget under its own key.
    @Test
    public void createModeCardHostsThePickedWidget() throws Exception {
        AppWidgetProviderInfo clock = installClock(true);
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(),
                List.of(CreateModeTest.card(WidgetType.WIDGET_VIEW, 0, 10, 40, 30)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(3);
        com.ixveza.widget3.view.WidgetView card = SetupScreen.findView(controller.get().getWindow().getDecorView(),
                com.ixveza.widget3.view.WidgetView.class);
        pickFirstProvider((View) card.binding.primary);
        AppWidgetHostView shown = SetupScreen.findView((View) card.binding.extra, AppWidgetHostView.class);
        assertEquals(View.VISIBLE, ((View) card.binding.extra).getVisibility());
        assertEquals(clock.provider, shown.getAppWidgetInfo().provider);
        // The provider is stored as its flattened component name under app_widget_ plus this
        // card's own widget key.
        assertEquals(clock.provider.flattenToString(), SettingStore.readString("ixveza_setting",
                "app_widget_" + card.getWidgetInfo().getWidgetKey(), ""));
    }
}
