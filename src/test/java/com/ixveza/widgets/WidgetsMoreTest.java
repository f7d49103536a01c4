/*
 * Robolectric tests that drive MainActivity and SetupActivity in a landscape 1280 by 720
 * configuration. Card tests seed a saved widget list through startWith, which turns create mode
 * on, builds MainActivity and returns the card grid that CreateModeTest finds. The store tests
 * also point ApiClient at an ApiStandIn that serves a JSON reply file, then open the download
 * app's widget page. Settings flags, the landscape layout string, login state, running dialogs,
 * the server and both activities live outside a single test, so tearDown puts each of them back
 * after every test.
 */
package com.ixveza.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.TipsInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.TipsView;
import com.ixveza.widget3.view.WidgetContainer;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;

import example.app.api.ApiStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.ApiClient;
import unnamed.AppLauncher;
import unnamed.AppListCache;
import unnamed.AppUtils;
import unnamed.EventType2;
import unnamed.LoginState;
import unnamed.ResourceIds;
import unnamed.SettingStore;
import unnamed.WidgetAdapter;
import unnamed.WidgetListFragment;

/** Widgets: tips card, widget-group store, card blur, embedded-screen DPI input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class WidgetsMoreTest {
    /**
     * Gives each test a fresh directory for the reply files that ApiStandIn serves; JUnit deletes
     * it once the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by startWith or by the DPI test; the DPI test sets it back to null after destroying the
     * activity early, so tearDown does not destroy it twice.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Only the DPI test builds SetupActivity, from the intent MainActivity fired.
     */
    private ActivityController<SetupActivity> setup;
    /**
     * Only the store tests start a server; tearDown stops it only when it was set.
     */
    private ApiStandIn server;

    /**
     * The setting flags and login are switched back off and the landscape layout string is
     * emptied, because these static stores would otherwise carry one test's state into the next.
     */
    @After
    public void tearDown() {
        if (server != null) server.stop();
        if (setup != null) setup.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        // Dismisses the DialogX dialogs still in the running list, so that running() in a later
        // test cannot return a stale menu or input dialog.
        BaseDialog.cleanAll();
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        SettingStore.setBooleanItem(SettingStore.cardBlurEnable, false);
        AnalyticsEvents.putString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE, "");
        LoginState.getInstance().setLoggedIn(false);
    }

    /**
     * Create mode and the saved card list are both set before the activity is built, so they are
     * in place when setup() runs; pending main-looper work is then run before the decor view is
     * searched for the grid.
     */
    private WidgetContainer startWith(WidgetInfo... cards) throws Exception {
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(), Arrays.asList(cards));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(5);
        WidgetContainer c = CreateModeTest.find(controller.get().getWindow().getDecorView());
        assertNotNull("no card grid on the home page", c);
        return c;
    }

    // A saved tips card comes back on the grid as a tips card with its tip.
    @Test
    public void tipsCardComesBackWithItsTip() throws Exception {
        WidgetInfo tips = CreateModeTest.card(WidgetType.TIPS_VIEW, 0, 10, 60, 12)
                .setTipsInfo(new TipsInfo(R.string.widget3_type_tips));
        // Only one card was saved, so exactly one child is expected, and its class being TipsView
        // shows that the tips type chose the view.
        List<BaseWidgetChild> shown = CreateModeTest.cards(startWith(tips));
        assertEquals(1, shown.size());
        assertEquals(TipsView.class, shown.get(0).getClass());
        // Compares the string resource id that was saved, not the displayed text.
        assertEquals(R.string.widget3_type_tips, shown.get(0).getWidgetInfo().getTipsInfo().tipsRes());
    }

    // With card blur on, a blurring card drops its solid colour; switched off, the colour is back.
    @Test
    public void cardBlurFollowsTheSetting() throws Exception {
        // An opaque colour, so the transparent state and the restored state can be told apart.
        int colour = 0xFF112233;
        // Blur is switched on in the card's own look; the test shows it only takes effect while
        // the global cardBlurEnable setting is on as well.
        CardInfo look = CardInfo.build().setBackgroundColor(colour).setBlurEnabled(true).setBlurRadius(10);
        BaseWidgetChild card = CreateModeTest.cards(startWith(
                WidgetInfo.build(WidgetType.LRC_CARD, look, 0).setLocationY(10).setWidthWeight(30).setHeightWeight(16))).get(0);
        // The blur target behind the wallpaper is made by the first classic (widget2) card that blurs.
        assertNotNull(new com.ixveza.widget2.view.LeCardView(controller.get()).getBlurTarget());
        // The flag is flipped first and WALLPAPER_CHANGE is posted afterwards on the default
        // EventBus, which is what the test relies on to make the card redo its background; idle(1)
        // runs that work before the colour is read.
        SettingStore.setBooleanItem(SettingStore.cardBlurEnable, true);
        EventBus.getDefault().post(EventType2.WALLPAPER_CHANGE);
        CreateModeTest.idle(1);
        // The background is read as a GradientDrawable, and its default colour must be fully
        // transparent while blur applies.
        assertEquals(Color.TRANSPARENT, ((GradientDrawable) card.getBackground()).getColor().getDefaultColor());
        SettingStore.setBooleanItem(SettingStore.cardBlurEnable, false);
        EventBus.getDefault().post(EventType2.WALLPAPER_CHANGE);
        CreateModeTest.idle(1);
        // Getting 0xFF112233 back shows the card's own colour survives a blur on and off cycle.
        assertEquals(colour, ((GradientDrawable) card.getBackground()).getColor().getDefaultColor());
    }

    // In create mode the download dialog lists the server's widget groups; opening one needs a sign-in.
    @Test
    public void widgetStoreListsTheStandInsGroups() throws Exception {
        // Two groups in the widget list page format, the second with newTheme true and access
        // level VIP.
        WidgetListFragment page = widgetStoreWith("{\"total\":2,\"list\":["
                + "{\"id\":1,\"name\":\"Stand-in Cards\",\"nickname\":\"stand-in\",\"img\":\"\",\"newTheme\":false,\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"FREE\"},"
                + "{\"id\":2,\"name\":\"Stand-in Grid\",\"nickname\":\"stand-in\",\"img\":\"\",\"newTheme\":true,\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"VIP\"}]}");
        // Both groups are kept, so FREE and VIP are both accepted access levels.
        assertEquals(2, page.adapter.getItemCount());
        // Index 1 holds the second group from the reply, so the server's order is kept.
        assertEquals("Stand-in Grid", ((WidgetGroupInfo) ((WidgetAdapter) page.adapter).getItem(1)).getName());
        // The click passes null for parent and view, only position 0; tearDown leaves LoginState
        // signed out, so the expected result is an AlertDialog carrying the user_not_login text.
        page.onItemClick(null, null, 0);
        CreateModeTest.idle(1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.get().getString(R.string.user_not_login), shadowOf(prompt).getMessage().toString());
    }

    // A group whose access level this version does not know is left out; the groups after it still show.
    @Test
    public void widgetStoreLeavesOutOnlyAGroupOfAnUnknownAccessLevel() throws Exception {
        // Three groups with SVIP in the middle; a count of 2 with the VIP group at index 1 shows
        // that only the middle group is dropped and the later one moves up into its place.
        WidgetListFragment page = widgetStoreWith("{\"total\":3,\"list\":["
                + "{\"id\":1,\"name\":\"Stand-in Cards\",\"nickname\":\"stand-in\",\"img\":\"\",\"newTheme\":false,\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"FREE\"},"
                + "{\"id\":2,\"name\":\"Stand-in Bars\",\"nickname\":\"stand-in\",\"img\":\"\",\"newTheme\":false,\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"SVIP\"},"
                + "{\"id\":3,\"name\":\"Stand-in Grid\",\"nickname\":\"stand-in\",\"img\":\"\",\"newTheme\":true,\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"VIP\"}]}");
        assertEquals(2, page.adapter.getItemCount());
        assertEquals("Stand-in Grid", ((WidgetGroupInfo) ((WidgetAdapter) page.adapter).getItem(1)).getName());
    }

    /** Serves the list as the store's widget groups, opens the download dialog's widget page and waits for two groups. */
    private WidgetListFragment widgetStoreWith(String list) throws Exception {
        // The reply is written as widget_list_page.json inside the fresh folder, which the server
        // is given as its reply directory.
        File replies = folder.newFolder("replies");
        Files.write(new File(replies, "widget_list_page.json").toPath(), list.getBytes(StandardCharsets.UTF_8));
        // ApiClient.baseUrl is a static field, so after this line every request in the test goes
        // to this server.
        server = new ApiStandIn(0, replies);
        ApiClient.baseUrl = server.baseUrl();
        // One LRC card is enough to bring up the home page before the download app is opened
        // through AppLauncher.
        startWith(CreateModeTest.card(WidgetType.LRC_CARD, 0, 10, 30, 16));
        AppLauncher.startApp(LecoApps.DOWNLOAD.getAppInfo(), false);
        CreateModeTest.idle(1);
        ((ViewPager2) controller.get().getWindow().getDecorView().findViewById(R.id.view_pager2)).setCurrentItem(2, false);
        WidgetListFragment page = null;
        // Polls up to 300 rounds, each sleeping 10 ms of real time for the network reply and
        // idling the main looper for 100 ms of looper time, so the wait lasts about 3 s of real
        // time at most; the fragment is looked up again each round because the page may only
        // appear after the pager switches.
        for (int i = 0; i < 300 && (page == null || page.adapter == null || page.adapter.getItemCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                // When several WidgetListFragment instances exist, the last one in the fragment
                // list is kept.
                if (f instanceof WidgetListFragment) page = (WidgetListFragment) f;
            }
        }
        // Only the page's presence is asserted here; a count below two after the loop is left to
        // the caller's own checks.
        assertNotNull(page);
        return page;
    }

    // Settings > Widgets > embedded-screen DPI > screen 2, enter 240: stored for that screen.
    @Test
    @SuppressWarnings("unchecked")
    public void embedDpiIsStoredFromTheWidgetsPage() throws Exception {
        // Built without startWith, so create mode is off and no cards are seeded.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CreateModeTest.idle(1);
        // Drains every activity intent queued during start-up, so the next getNextStartedActivity
        // call returns the one opened for the setup app.
        while (shadowOf(App.instance).getNextStartedActivity() != null) {
            // drops what the start-up opened
        }
        AppLauncher.postOpenApp(LecoApps.SETUP.getAppInfo());
        CreateModeTest.idle(1);
        Intent started = shadowOf(App.instance).getNextStartedActivity();
        // Before MainActivity is destroyed, its three gesture fragments are unregistered from
        // EventBus and the app list cache, current page and sticky events are cleared, so none of
        // the home activity's state reaches SetupActivity.
        AppUtils.unregisterEventBus(controller.get().gestureHelper.musicFragment);
        AppUtils.unregisterEventBus(controller.get().gestureHelper.homeFragment);
        AppUtils.unregisterEventBus(controller.get().gestureHelper.appsFragment);
        controller.pause().stop().destroy();
        controller = null;
        AppListCache.instance = null;
        IndexPage.setCurrentPage(IndexPage.HOME);
        EventBus.getDefault().removeAllStickyEvents();
        // SetupActivity is built from the captured intent, as the launcher would start it.
        setup = Robolectric.buildActivity(SetupActivity.class, started).setup();
        CreateModeTest.idle(1);
        SetupActivity activity = setup.get();
        // tap finds the shown text and clicks its nearest clickable ancestor.
        tap(activity.recyclerView, activity.getString(R.string.setup_item_widget));
        CreateModeTest.idle(1);
        tap(activity.viewPager, activity.getString(R.string.setup_widgets_embed_dpi_title));
        CreateModeTest.idle(1);
        BottomMenu menu = running(BottomMenu.class);
        // Index 1 is the second entry of the bottom menu, which leads to ScreenSecond's setting
        // checked below.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(1), 1);
        CreateModeTest.idle(1);
        InputDialog input = running(InputDialog.class);
        // The listener kept in MessageDialog's otherButtonClickListener field is read by
        // reflection and called directly with "240", as if that button were pressed after typing
        // 240.
        java.lang.reflect.Field sure = com.kongzue.dialogx.dialogs.MessageDialog.class.getDeclaredField("otherButtonClickListener");
        sure.setAccessible(true);
        ((OnInputDialogButtonClickListener<InputDialog>) sure.get(input)).onClick(input, null, "240");
        CreateModeTest.idle(1);
        // The value is stored as the int 240 under ScreenSecond's DPI setting.
        assertEquals(240, SettingStore.getIntItem(com.ixveza.utils.enums.MultiScreenEmbed.ScreenSecond.getDpiSetting()));
        // Put back to 0 here, since tearDown does not reset this setting.
        SettingStore.setIntItem(com.ixveza.utils.enums.MultiScreenEmbed.ScreenSecond.getDpiSetting(), 0);
    }

    /**
     * Scans every running dialog and returns the last one of the given class; fails with the
     * class's simple name when none is running.
     */
    @SuppressWarnings("unchecked")
    private static <T extends BaseDialog> T running(Class<T> type) {
        T found = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (type.isInstance(dialog)) found = (T) dialog;
        }
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    /**
     * Depth-first search for a shown TextView whose text equals the string exactly, returning the
     * first match in child order or null; contentEquals compares against any CharSequence,
     * including styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Climbs the parents until one has a click listener and clicks that view, since the matching
     * text view itself often has no listener.
     */
    private static void tap(View root, String text) {
        View row = find(root, text);
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }
}
