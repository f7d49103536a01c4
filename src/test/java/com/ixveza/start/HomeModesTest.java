/*
 * Robolectric tests of the home's modes: wallpaper mode, full-screen mode, the spare home layout
 * and the draggable split between the widget area and the component bar. Each test gets a fresh
 * MainActivity and its IndexHome from startHome, triggers a mode through AppLauncher, an EventView
 * click or touch events on the size bar, and then checks both the views and the stored settings.
 * stopHome switches the touched flags off, clears the theme name, writes -1 as the saved split,
 * clears the busy flag and destroys the activity, so every test starts from the same stored state.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexHome;
import com.ixveza.settings.SetupScreen;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.widget.lview.EventView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppLauncher;
import unnamed.HomeSplitLayoutController;
import unnamed.IndexHomeController;
import unnamed.PreferenceKey;
import unnamed.SettingStore;

/** The home's modes, reached the way the running home reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeModesTest {

    /**
     * Every boolean key the tests set; stopHome switches each one off again.
     */
    private static final PreferenceKey[] TOUCHED = {SettingStore.wallpaperModeConfirmed, SettingStore.wallpaperMode,
            SettingStore.fullScreenModeConfirmed, SettingStore.fullScreenmode, SettingStore.spareHomeMode,
            SettingStore.spareHome};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private IndexHome home;

    @Before
    public void startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The home fragment is cast to IndexHome for its view getters and controller.
        home = (IndexHome) activity.gestureHelper.homeFragment;
        // One second of looper time lets delayed start-up work finish before the test acts.
        idle(1);
    }

    @After
    public void stopHome() {
        for (PreferenceKey key : TOUCHED) {
            SettingStore.setBooleanItem(key, false);
        }
        SettingStore.setStringItem(SettingStore.themeName, "");
        // -1 is also the default savedSplit reads, so after this write the next test sees no saved
        // split.
        SettingStore.writeInt(-1, "ixveza_setting", HomeSplitLayoutController.widgetStateKey());
        // busy is static; leaving it true would make later tests' requests be ignored.
        IndexHomeController.busy = false;
        controller.pause().stop().destroy();
    }

    /**
     * idleFor moves the looper clock forward and runs every task that falls due in that time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Depth-first search for a TextView with exactly this text; isShown also requires every
     * ancestor to be visible, so hidden dialogs do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The "wallpaper" shortcut hides the widgets (keeping their space) and shows the wallpaper; again brings them back. */
    @Test
    public void wallpaperShortcutHidesAndRestoresTheWidgets() {
        // With the confirmation already stored, the first request switches straight away instead
        // of asking.
        SettingStore.setBooleanItem(SettingStore.wallpaperModeConfirmed, true);
        // The open request is posted, so idle(1) is needed before its effect can be seen.
        AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
        idle(1);
        assertEquals(View.INVISIBLE, home.getWidgetContent().getVisibility());
        assertEquals(View.VISIBLE, home.getWallpaperShow().getVisibility());
        assertTrue(SettingStore.getBooleanItem(SettingStore.wallpaperMode));

        AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
        idle(1);
        assertEquals(View.VISIBLE, home.getWidgetContent().getVisibility());
        assertFalse(SettingStore.getBooleanItem(SettingStore.wallpaperMode));
    }

    /** Guard: first use asks first and changes nothing until "sure", which switches; while busy every request is ignored. */
    @Test
    public void wallpaperFirstUseAsksAndBusyIgnores() {
        // The confirmation flag is false here, so this first request only shows the prompt.
        AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
        idle(1);
        View decor = activity.getWindow().getDecorView();
        assertTrue(shows(decor, activity.getString(R.string.index_home_wallpaper_msg)));
        assertEquals(View.VISIBLE, home.getWidgetContent().getVisibility());
        assertFalse(SettingStore.getBooleanItem(SettingStore.wallpaperMode));

        // Taps the button showing the "sure" text anywhere under the decor view.
        SetupScreen.tap(decor, activity.getString(R.string.msg_sure));
        idle(1);
        assertTrue(SettingStore.getBooleanItem(SettingStore.wallpaperModeConfirmed));
        assertEquals(View.INVISIBLE, home.getWidgetContent().getVisibility());
        assertTrue(SettingStore.getBooleanItem(SettingStore.wallpaperMode));

        // busy is set by hand; the request below must leave the wallpaper mode and the widgets as
        // they are.
        IndexHomeController.busy = true;
        AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
        idle(1);
        assertEquals(View.INVISIBLE, home.getWidgetContent().getVisibility());
        assertTrue(SettingStore.getBooleanItem(SettingStore.wallpaperMode));
    }

    /** The "full screen" shortcut hides the component bar and the size bar and stores the mode; again shows them. */
    @Test
    public void fullScreenShortcutHidesTheComponentBar() {
        SettingStore.setBooleanItem(SettingStore.fullScreenModeConfirmed, true);
        // startApp is called directly here, where the wallpaper tests post the request through
        // postOpenApp.
        AppLauncher.startApp(LecoApps.FULLSCREEN_MODE.getAppInfo(), false);
        idle(1);
        assertEquals(View.GONE, home.getCompoBar().getVisibility());
        assertEquals(View.GONE, home.getSizeBar().getVisibility());
        assertTrue(SettingStore.getBooleanItem(SettingStore.fullScreenmode));

        AppLauncher.startApp(LecoApps.FULLSCREEN_MODE.getAppInfo(), false);
        idle(1);
        assertEquals(View.VISIBLE, home.getCompoBar().getVisibility());
        assertFalse(SettingStore.getBooleanItem(SettingStore.fullScreenmode));
    }

    /** The spare-home button flips the stored spare choice and rebuilds the home, shown again after loading. */
    @Test
    public void spareHomeButtonFlipsTheLayoutAndRebuildsTheHome() throws Exception {
        SettingStore.setBooleanItem(SettingStore.spareHomeMode, true);
        IndexHomeController before = home.controller;
        // A button with eventType 0 acts as the spare-home button in this test; it is built in
        // code rather than found in the layout.
        EventView button = new EventView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.eventType, "0").build());
        button.performClick();
        // The home is hidden as soon as the click runs; idle(2) then lets the rebuild finish and
        // show it again.
        assertEquals(View.INVISIBLE, home.getVisibility());
        idle(2);
        assertTrue(SettingStore.getBooleanItem(SettingStore.spareHome));
        // A different controller object shows the home was rebuilt, not only re-shown.
        assertNotSame(before, home.controller);
        assertEquals(View.VISIBLE, home.getVisibility());
        // The spare layout puts the component bar on the left of the widget area.
        home.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        // Measure and layout are done by hand at the configured 1280 by 720 size so getLeft
        // reflects the rebuilt layout.
        home.layout(0, 0, 1280, 720);
        assertTrue(home.getCompoBar().getLeft() < home.widgetContent.getLeft());
    }

    /** Error path: a theme that does not ship the spare layout gets a toast and nothing is stored. */
    @Test
    public void spareHomeWithoutTheThemesFileIsRefused() throws Exception {
        SettingStore.setBooleanItem(SettingStore.spareHomeMode, true);
        // A theme name that matches no theme, so the spare layout file cannot be found.
        SettingStore.setStringItem(SettingStore.themeName, "no_such_theme");
        EventView button = new EventView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.eventType, "0").build());
        button.performClick();
        idle(1);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.event_view_use_spare_fail)));
        assertFalse(SettingStore.getBooleanItem(SettingStore.spareHome));
        // Unlike the success path, the home is never hidden when the switch is refused.
        assertEquals(View.VISIBLE, home.getVisibility());
    }

    /**
     * Sends DOWN at fromX, one MOVE and UP at toX, 50 ms apart and at the bar's vertical middle; x
     * is in the bar's own coordinates, so it may go negative, and idle(1) lets any save run.
     */
    private void drag(View bar, float fromX, float toX) {
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        idle(1);
    }

    /**
     * Reads the stored split with -1 as the default, so -1 means nothing has been saved.
     */
    private int savedSplit() {
        return SettingStore.readInt(-1, "ixveza_setting", HomeSplitLayoutController.widgetStateKey());
    }

    /** Dragging the size bar to the left narrows the widget area; the new share is saved and used by the next home. */
    @Test
    public void draggingTheSplitBarResizesAndSaves() {
        View bar = home.getSizeBar();
        // Moves 300 px to the left, from x 100 to x -200.
        drag(bar, 100, -200);
        ConstraintLayout.LayoutParams widget = (ConstraintLayout.LayoutParams) home.getWidgetContent().getLayoutParams();
        ConstraintLayout.LayoutParams compo = (ConstraintLayout.LayoutParams) home.getCompoBar().getLayoutParams();
        assertTrue("widget share " + widget.horizontalWeight, widget.horizontalWeight < 65);
        // The two weights add up to 100, so each one is a percentage of the width.
        assertEquals(100f, widget.horizontalWeight + compo.horizontalWeight, 0.01f);
        int saved = savedSplit();
        // The saved value is the widget weight rounded to a whole number.
        assertEquals(Math.round(widget.horizontalWeight), saved);

        // A home built again (rotation / size change) comes back with the saved share.
        activity.setDefaultLayout();
        idle(1);
        // The fragment is fetched again so the check reads the home that setDefaultLayout built.
        home = (IndexHome) activity.gestureHelper.homeFragment;
        widget = (ConstraintLayout.LayoutParams) home.getWidgetContent().getLayoutParams();
        assertEquals(saved, widget.horizontalWeight, 0.01f);
    }

    /** Rules: a press that stays within the touch slop is a tap and saves nothing; a far drag stops at 15 %. */
    @Test
    public void splitBarTapSavesNothingAndFarDragStopsAt15() {
        View bar = home.getSizeBar();
        // A 1 px move stays within the touch slop, so it counts as a tap and the stored split
        // stays -1.
        drag(bar, 100, 101);
        assertEquals(-1, savedSplit());
        // A 5100 px move to the left would go far past the edge; the share stops at 15.
        drag(bar, 100, -5000);
        assertEquals(15, savedSplit());
    }
}
