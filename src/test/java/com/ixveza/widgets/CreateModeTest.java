/*
 * Tests the create-mode card grid on the home page. startWith saves a card list, switches create
 * mode on, hands out LightService's binder and starts MainActivity; find then locates the
 * WidgetContainer, and cards lists its card children. The helpers card, idle, find and cards are
 * also used by AppWidgetCardTest and CardDataTest. Tests cover saved and default grids, edit mode
 * (entered by long press, left by click), adding, dragging, deleting, resizing and moving cards,
 * login-gated actions, group replacement, and cards fed by player, login, map, tyre and task data.
 * tearDown resets create mode, the saved layout and the floating slots.
 */
package com.ixveza.widgets;

import android.app.Application;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.ixveza.Finger;
import com.ixveza.R;
import androidx.viewpager2.widget.ViewPager2;
import com.ixveza.widget3.base.WidgetMoveControlView;
import com.ixveza.widget3.model.LayoutInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.LoginState;
import unnamed.TirePresHelper;
import com.ixveza.utils.model.TirePresInfo;
import com.ixveza.utils.model.TirePresInfo.TirePosition;
import android.content.pm.PackageInfo;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget3.view.FloatMap;
import com.ixveza.widget3.view.LrcCard;
import com.ixveza.widget3.view.VisualizeView;
import static org.junit.Assert.assertNull;
import unnamed.WidgetEditDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.EventBusManager;
import android.widget.TextView;
import org.json.JSONObject;
import unnamed.FloatViewSlot;
import unnamed.Gravity2;
import unnamed.WidgetListJson;
import unnamed.WidgetGroupSelectEvent;
import unnamed.WidgetSelector;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import android.content.ComponentName;
import android.os.Looper;
import com.ixveza.service.LightService;
import android.graphics.Rect;
import android.view.View;
import android.view.KeyEvent;
import android.media.AudioManager;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.ixveza.utils.enums.LecoApps;
import unnamed.AppUtils2;
import unnamed.TaskManager;
import android.view.ViewGroup;
import org.robolectric.annotation.GraphicsMode;

import com.ixveza.activity.MainActivity;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.ResourceIds;
import unnamed.SettingStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Create mode (widget3): the saved card grid on the home page and its edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class CreateModeTest {
    /**
     * The current activity; addedCardIsKeptAcrossARestart replaces it, and tearDown destroys
     * whichever one is current.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Turns create mode off and empties the saved landscape layout, so the next test starts
        // from its own saved cards.
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        AnalyticsEvents.putString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE, "");
        // Each slot Gravity2 returns is disabled and cleared of its card key and app, since the
        // floating-map tests fill them.
        for (FloatViewSlot slot : Gravity2.getSlots(RuntimeEnvironment.getApplication())) {
            slot.setEnable(false);
            slot.setWidgetKey(0);
            slot.setAppInfo(null);
        }
    }

    static WidgetInfo card(WidgetType type, int x, int y, int w, int h) {
        // Builds a card of the given type at grid cell x, y, w by h cells in size, with a default
        // CardInfo and widget key 0.
        return WidgetInfo.build(type, CardInfo.build(), 0).setLocationX(x).setLocationY(y).setWidthWeight(w).setHeightWeight(h);
    }

    WidgetContainer startWith(WidgetInfo... cards) throws Exception {
        // Create mode and the cards are saved before the activity is built, so its setup finds
        // them.
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(), Arrays.asList(cards));
        Application app = RuntimeEnvironment.getApplication();
        // The traffic-light card binds the app's own LightService: hand out its real binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LightService.class),
                Robolectric.buildService(LightService.class).create().get().onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Five simulated seconds let the grid and its cards settle before the container is looked
        // up.
        idle(5);
        WidgetContainer c = find(controller.get().getWindow().getDecorView());
        assertNotNull("no card grid on the home page", c);
        return c;
    }

    static void idle(int seconds) throws InterruptedException {
        // Advances the main looper one simulated second at a time, with a 20 ms real sleep after
        // each so work on other threads can post back before the next step.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    static WidgetContainer find(View v) {
        // A depth-first search returns the first WidgetContainer met, or null when the tree holds
        // none.
        if (v instanceof WidgetContainer) return (WidgetContainer) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WidgetContainer c = find(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    static List<BaseWidgetChild> cards(WidgetContainer c) {
        // Only direct children that are BaseWidgetChild count, so other children such as the move
        // pad are left out.
        List<BaseWidgetChild> list = new ArrayList<>();
        for (int i = 0; i < c.getChildCount(); i++) {
            if (c.getChildAt(i) instanceof BaseWidgetChild) list.add((BaseWidgetChild) c.getChildAt(i));
        }
        return list;
    }

    @Test
    public void savedGridShowsEveryCardType() throws Exception {
        // Lays one card of each WidgetType in rows of four: card i sits at x (i % 4) * 32, y (i /
        // 4) * 18, so i = 5 lands at 32, 18. Each 30 by 16 card leaves two free cells to its
        // neighbours, and the fourth column ends at cell 126.
        List<WidgetInfo> all = new ArrayList<>();
        WidgetType[] types = WidgetType.values();
        for (int i = 0; i < types.length; i++) {
            all.add(card(types[i], (i % 4) * 32, (i / 4) * 18, 30, 16));
        }
        WidgetContainer c = startWith(all.toArray(new WidgetInfo[0]));
        List<BaseWidgetChild> shown = cards(c);
        // Each saved type must produce a shown card; the printout only reports sizes and
        // visibility.
        assertEquals(WidgetType.values().length, shown.size());
        for (BaseWidgetChild b : shown) {
            System.out.println("[card] " + b.getClass().getSimpleName() + " " + b.getWidth() + "x" + b.getHeight() + " shown=" + b.isShown());
        }
    }

    /**
     * An EventBus subscriber that records each LoginState event it receives, in order.
     */
    public static class LoginSpy {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(LoginState s) {
            seen.add(s);
        }
    }

    static MotionEvent touch(int action, float x, float y) {
        // Down time is 0 and event time is now; the drag tests send MOVE and UP to a card after
        // its long press, with no DOWN.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    static float[] centre(View v) {
        // The centre in screen coordinates: the on-screen origin plus half the width and half the
        // height.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    // At the first start the default grid fits the page drawn beside the dock, each card
    // whole on it and clear of the others.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstGridFitsThePageItIsDrawnOn() throws Exception {
        // With an empty card list saved, the home is expected to show a default grid of five
        // cards.
        WidgetContainer c = startWith();
        Finger.draw(c, "create_mode_first_grid");
        Rect page = new Rect();
        // The container's visible rect is the page each card must fit inside; each pair i < j is
        // checked once for overlap.
        assertTrue(c.getGlobalVisibleRect(page));
        List<BaseWidgetChild> shown = cards(c);
        assertEquals(5, shown.size());
        for (int i = 0; i < shown.size(); i++) {
            Rect card = bounds(shown.get(i));
            assertTrue(shown.get(i).getClass().getSimpleName() + " " + card + " runs past the page " + page, page.contains(card));
            for (int j = i + 1; j < shown.size(); j++) {
                assertFalse(card + " overlaps " + bounds(shown.get(j)), Rect.intersects(card, bounds(shown.get(j))));
            }
        }
    }

    static Rect bounds(View v) {
        // Screen-space bounds from the on-screen origin and the current size.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    // Long-press shows the edit bar and grid; "add" puts a card on; leaving edit mode
    // saves the grid, and the next start shows it again.
    @Test
    public void addedCardIsKeptAcrossARestart() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 10, 30, 16));
        // A long press on the container enters edit mode, which shows the edit bar and the grid
        // background.
        assertTrue(c.performLongClick());
        idle(1);
        assertEquals(View.VISIBLE, c.getWidgetEditBar().getVisibility());
        assertEquals(View.VISIBLE, c.getGridBackgroundView().getVisibility());
        c.getWidgetEditBar().viewHolder.addButton.performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the add list's row at LRC_CARD's ordinal, which relies on the list showing types
        // in enum order.
        shadowOf(list).clickOnItem(WidgetType.LRC_CARD.ordinal());
        idle(1);
        assertEquals(2, cards(c).size());
        // A click on the container leaves edit mode and hides the grid; the saved grid must then
        // survive destroying and rebuilding the activity.
        c.performClick();
        idle(1);
        assertEquals(View.GONE, c.getGridBackgroundView().getVisibility());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3);
        List<BaseWidgetChild> again = cards(find(controller.get().getWindow().getDecorView()));
        assertEquals(2, again.size());
        // The added card comes back second, after the saved tips card.
        assertEquals(WidgetType.LRC_CARD, again.get(1).getWidgetInfo().getWidgetType());
    }

    // A lyrics card and a visualizer card picked from "add" show their lyric view and visualizer.
    @Test
    public void addedLyricsAndVisualizerCardsShowTheirViews() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 10, 30, 16));
        assertTrue(c.performLongClick());
        // Edit mode stays on between the two adds; each pick is followed by one idle second before
        // the next.
        for (WidgetType type : new WidgetType[]{WidgetType.LRC_CARD, WidgetType.VISUALIZE_VIEW}) {
            c.getWidgetEditBar().viewHolder.addButton.performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(type.ordinal());
            idle(1);
        }
        // Card 1 is the lyrics card and card 2 the visualizer, in the order they were added.
        assertTrue(((View) ((LrcCard) cards(c).get(1)).lrcView).isShown());
        assertTrue(((VisualizeView) cards(c).get(2)).visualizer.isShown());
    }

    // Limit: a sixth floating-map card is refused.
    @Test
    public void sixthFloatingMapIsRefused() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.FLOAT_VIEW, 0, 10, 20, 20));
        // With one floating map already saved, five more selections make six requests; the count
        // stops at five and the limit toast is shown.
        for (int i = 0; i < 5; i++) {
            WidgetSelector.select(WidgetType.FLOAT_VIEW);
        }
        idle(1);
        assertEquals(5, cards(c).size());
        assertEquals(c.getContext().getString(R.string.widget3_widget_max), ShadowToast.getTextOfLatestToast());
    }

    // A dragged card snaps to the grid; dropped on the edit bar's delete button it goes,
    // and the saved grid no longer holds it.
    @Test
    public void dragMovesOnTheGridAndDropOnDeleteRemoves() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 20, 30, 16), card(WidgetType.LRC_CARD, 60, 40, 30, 16));
        BaseWidgetChild tips = cards(c).get(0);
        assertTrue(tips.performLongClick());
        // The cell size in pixels; the drag below moves exactly ten cells to the right.
        float cell = WidgetContainer.getGridWidth();
        // The first MOVE at (100, 100) serves as the start, with no DOWN sent after the long
        // press; moving 10 cells and lifting there takes x from 0 to 10.
        tips.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100));
        tips.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 + 10 * cell, 100));
        tips.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100 + 10 * cell, 100));
        assertEquals(10, tips.getWidgetInfo().getLocationX());
        BaseWidgetChild lrc = cards(c).get(1);
        assertTrue(lrc.performLongClick());
        // The lyrics card is dragged from its own centre onto the centre of the edit bar's delete
        // button and dropped there.
        float[] from = centre(lrc);
        float[] bin = centre(c.getWidgetEditBar().viewHolder.deleteButton);
        lrc.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, from[0], from[1]));
        lrc.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, bin[0], bin[1]));
        lrc.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, bin[0], bin[1]));
        idle(1);
        assertEquals(1, cards(c).size());
        // Leaving edit mode saves the layout; the saved JSON must then hold only the tips card.
        c.performClick();
        List<?> saved = (List<?>) WidgetListJson.fromJson(AnalyticsEvents.getString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE), WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
        assertEquals(1, saved.size());
    }

    // A long press on the delete button asks first: the tip is the title, the question the
    // message.
    @Test
    public void deleteButtonLongPressAsksUnderTheTipsTitle() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 20, 30, 16));
        assertTrue(c.performLongClick());
        idle(1);
        // Counts the dialogs already running, so the new question dialog is read at that index.
        int dialogs = BaseDialog.getRunningDialogList().size();
        assertTrue(c.getWidgetEditBar().viewHolder.deleteButton.performLongClick());
        idle(1);
        MessageDialog ask = (MessageDialog) BaseDialog.getRunningDialogList().get(dialogs);
        // The title is the generic tips string and the message is the delete question.
        assertEquals(c.getContext().getString(R.string.msg_tips), String.valueOf(ask.getTitle()));
        assertEquals(c.getContext().getString(R.string.widget3_widget_delete_message), String.valueOf(ask.getMessage()));
    }

    // Dragging the width handle resizes on whole grid cells.
    @Test
    public void sizeHandleResizesOnWholeCells() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 20, 30, 16));
        BaseWidgetChild tips = cards(c).get(0);
        c.performLongClick();
        idle(1);
        // A 12.5-cell drag on this handle takes the width from 30 to 42 cells with the half cell
        // dropped; the layout width is then 42 cells in pixels, cast to int.
        View handle = tips.sizeHandleView.binding.sizeTop;
        float cell = WidgetContainer.getGridWidth();
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200 + 12.5f * cell, 200));
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200 + 12.5f * cell, 200));
        assertEquals(42, tips.getWidgetInfo().getWidthWeight());
        assertEquals((int) (42 * cell), tips.getLayoutParams().width);
    }

    // A size handle hands the gesture over as a long press only after 800 ms of the same press.
    @Test
    public void sizeHandleLongPressCountsFromTheCurrentPress() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 20, 30, 16));
        BaseWidgetChild tips = cards(c).get(0);
        c.performLongClick();
        idle(1);
        View root = c.getRootView();
        float[] at = centre(tips.sizeHandleView.binding.sizeTop);
        // The first press lasts 100 ms, then 400 ms pass before a second press on the same spot. A
        // timer counted from the first press would pass 800 ms just 400 ms into the second. The
        // handover must wait until the second press itself reaches 800 ms.
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, at[0], at[1]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0], at[1]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, at[0], at[1]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse("handed over 400 ms into the second press", tips.sizeHandleView.touchForwarded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue("not handed over after 800 ms", tips.sizeHandleView.touchForwarded);
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0], at[1]));
    }

    // The size handle's "move" menu puts up the arrow pad; an arrow moves the card a cell.
    @Test
    public void movePadArrowMovesTheCardOneCell() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 10, 20, 30, 16));
        BaseWidgetChild tips = cards(c).get(0);
        c.performLongClick();
        // Calls the menu action directly instead of opening the handle's menu; the arrow pad is
        // added as a child of the container.
        tips.sizeHandleView.onMenuAction("move");
        idle(1);
        WidgetMoveControlView pad = null;
        for (int i = 0; i < c.getChildCount(); i++) {
            if (c.getChildAt(i) instanceof WidgetMoveControlView) pad = (WidgetMoveControlView) c.getChildAt(i);
        }
        assertNotNull(pad);
        View right = pad.findViewById(R.id.move_right);
        // A down and an up on the right arrow move the card from x 10 to 11, one cell.
        right.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        right.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        idle(1);
        assertEquals(11, tips.getWidgetInfo().getLocationX());
    }

    // Import and share by code need a signed-in user; without one the login tip comes.
    @Test
    public void importAndShareAskForLoginFirst() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 20, 30, 16));
        // The spy is registered only around the two clicks and unregistered in finally, so it
        // receives no events after a failure.
        LoginSpy spy = new LoginSpy();
        List<Object> seen = spy.seen;
        EventBus.getDefault().register(spy);
        try {
            c.performLongClick();
            c.getWidgetEditBar().viewHolder.importButton.performClick();
            c.getWidgetEditBar().viewHolder.shareButton.performClick();
        } finally {
            EventBus.getDefault().unregister(spy);
        }
        // The import and share buttons must each post one LOGIN_TIPS, and nothing else.
        assertEquals(Arrays.asList(LoginState.LOGIN_TIPS, LoginState.LOGIN_TIPS), seen);
    }

    // Applying a widget group replaces the cards of the same layout key in place, keeps
    // the others, and saves the grid.
    @Test
    public void appliedGroupReplacesCardsOfTheSameKey() throws Exception {
        // The tips card carries layout key g1 at x 4, and the lyrics card has none; the group
        // holds a g1 card named tips2 at x 0.
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 4, 20, 30, 16).setLayoutInfo(new LayoutInfo("g1", "tips")),
                card(WidgetType.LRC_CARD, 60, 40, 30, 16));
        BaseWidgetChild old = cards(c).get(0);
        WidgetGroupInfo group = WidgetGroupInfo.build("Group", "Group", "dev");
        group.addAllWidget(Arrays.asList(card(WidgetType.TIPS_VIEW, 0, 0, 10, 10).setLayoutInfo(new LayoutInfo("g1", "tips2"))));
        // Posting the group's select event applies it. The replaced card must be a new view and
        // keep the old card's x of 4, not the group's 0, and the saved layout must mention tips2.
        EventBus.getDefault().post(new WidgetGroupSelectEvent(group));
        idle(1);
        List<BaseWidgetChild> now = cards(c);
        assertEquals(2, now.size());
        // Child order after the replacement is not fixed, so the new tips card is taken as
        // whichever child is neither the old view nor of a different type.
        BaseWidgetChild fresh = now.get(0) == old || now.get(0).getWidgetInfo().getWidgetType() != WidgetType.TIPS_VIEW ? now.get(1) : now.get(0);
        assertNotSame(old, fresh);
        assertEquals("tips2", fresh.getWidgetInfo().getLayoutInfo().layoutName());
        assertEquals(4, fresh.getWidgetInfo().getLocationX());
        assertTrue(AnalyticsEvents.getString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE).contains("tips2"));
    }

    // The music card shows the track the player reports.
    @Test
    public void musicCardShowsTheTrackFromThePlayer() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.MUSIC_CARD, 0, 10, 62, 28));
        try {
            // The player's song info goes in through EventBusManager and is cleared in finally,
            // because the singleton keeps it for later tests.
            EventBusManager.getInstance().updateSongInfo("Night Drive", "The Band", null);
            idle(2);
            BaseWidgetChild music = cards(c).get(0);
            assertEquals("Night Drive", ((TextView) music.findViewById(R.id.music_name)).getText().toString());
            assertEquals("The Band", ((TextView) music.findViewById(R.id.music_singer)).getText().toString());
        } finally {
            EventBusManager.getInstance().updateSongInfo(null, null, null);
        }
    }

    // Outside edit mode the cards' size handles stay hidden: a finger on the music card
    // opens the music page, not the handle's menu.
    @Test
    public void musicCardTakesAFingerOutsideEditMode() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.MUSIC_CARD, 0, 10, 62, 28));
        // A tap on the music card outside edit mode; the index pager is then expected at item 0.
        Finger.tap(cards(c).get(0));
        idle(1);
        ViewGroup pages = controller.get().findViewById(R.id.index_pages);
        assertEquals(0, ((ViewPager2) pages.getChildAt(0)).getCurrentItem());
    }

    // Outside edit mode a finger reaches the cards' controls: the music card's
    // "next" goes to the player, the map card's "open" asks for a map app (none chosen), the
    // status-bar card's strip brings its app up.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cardControlsTakeAFinger() throws Exception {
        // Media key events and recent tasks are switched on, and a radio activity is registered so
        // its app can be started.
        SettingStore.setBooleanItem(SettingStore.mediaKeyEvents, true);
        SettingStore.setBooleanItem(SettingStore.showRecentasks, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.radio", "com.example.radio.Main"));
        TaskManager.instance = null;
        WidgetContainer c = startWith(card(WidgetType.STATUS_BAR, 0, 0, 128, 8), card(WidgetType.MUSIC_CARD, 0, 10, 62, 28), card(WidgetType.MAP_CARD, 64, 10, 62, 28));
        // The task list gets the radio app and HOME, then HOME is removed, so the status-bar
        // strip's first row is the radio app.
        TaskManager.getInstance().appInfos.addAll(Arrays.asList(AppUtils2.resolveAppInfo("com.example.radio#com.example.radio.Main"), LecoApps.HOME.getAppInfo()));
        TaskManager.getInstance().remove(LecoApps.HOME.getAppInfo());
        idle(1);
        Finger.draw(c, "create-mode-cards");
        Finger.tap(cards(c).get(1).findViewById(R.id.music_next));
        // The music card's next button must dispatch KEYCODE_MEDIA_NEXT through AudioManager.
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf((AudioManager) c.getContext().getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        Finger.tap(((RecyclerView) cards(c).get(0).findViewById(R.id.open_app_list)).getChildAt(0));
        assertEquals("com.example.radio.Main", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The map card's open button must add exactly one dialog, a CustomDialog, since no map app
        // has been chosen.
        int dialogs = BaseDialog.getRunningDialogList().size();
        Finger.tap(cards(c).get(2).findViewById(R.id.map_open));
        assertEquals("no map-app picker", dialogs + 1, BaseDialog.getRunningDialogList().size());
        assertTrue(BaseDialog.getRunningDialogList().get(dialogs) instanceof CustomDialog);
    }

    // The status-bar card shows the signed-in user's nickname.
    @Test
    public void statusBarCardShowsTheSignedInNick() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.STATUS_BAR, 0, 0, 128, 8));
        try {
            // A signed-in user with nick Driver and a vip_type; the finally block signs out again.
            LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"7\",\"nick\":\"Driver\",\"vip_type\":1}}"));
            idle(1);
            assertEquals("Driver", ((TextView) cards(c).get(0).findViewById(R.id.user_nick)).getText().toString());
            // The nick and the tier badge lie side by side.
            Finger.assertTextsApart(cards(c).get(0));
        } finally {
            LoginState.getInstance().setLoggedIn(false);
        }
    }

    // The card look editor ("edit" in the size-handle menu): a new corner radius shows on
    // the card at once and "save" keeps it in the saved grid.
    @Test
    public void lookEditorSavesTheCornerRadius() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIPS_VIEW, 0, 20, 30, 16));
        BaseWidgetChild tips = cards(c).get(0);
        // The editor is built on the card directly; a progress change with fromUser true applies
        // radius 20 to the card at once.
        WidgetEditDialog editor = new WidgetEditDialog(tips);
        editor.onProgressChanged(editor.views.detailSeekBar, 20, true);
        assertEquals(20f, tips.cardInfo.getCornerRadius(), 0f);
        MessageDialog dialog = (MessageDialog) editor.dialog.dialog;
        // The message dialog's other button is the save action; after it, the saved layout holds
        // radius 20.
        dialog.getOtherButtonClickListener().onClick(dialog, null);
        List<?> saved = (List<?>) WidgetListJson.fromJson(AnalyticsEvents.getString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE), WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
        assertEquals(20f, ((WidgetInfo) saved.get(0)).getCardInfo().getCornerRadius(), 0f);
    }

    // A floating-map card keeps the map app picked for it; an app another card's
    // slot already holds is refused.
    @Test
    public void floatingMapCardRefusesAnAppAnotherSlotHolds() throws Exception {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.maps";
        // Installs the maps package in the shadow package manager before the cards are built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        WidgetInfo one = WidgetSelector.newWidget(WidgetType.FLOAT_VIEW).setLocationX(0).setLocationY(10);
        Thread.sleep(5); // a card's key comes from the clock: cards added apart get their own
        WidgetContainer c = startWith(one, WidgetSelector.newWidget(WidgetType.FLOAT_VIEW).setLocationX(64).setLocationY(10));
        FloatMap first = (FloatMap) cards(c).get(0);
        FloatMap second = (FloatMap) cards(c).get(1);
        AppInfo maps = new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L);
        // bindFloatApp returns false when the app is taken and true when it is refused: the first
        // card takes Maps, and the second is refused with the same-app toast and holds no app.
        assertFalse(first.bindFloatApp(null, maps));
        AppInfo held = first.getAppInfo();
        assertEquals("com.example.maps", held.getPackageName());
        // The picker lists apps as the app list resolves them, as the slot does.
        assertTrue(second.bindFloatApp(null, held));
        assertEquals(c.getContext().getString(R.string.float_view_app_same), ShadowToast.getTextOfLatestToast());
        assertNull(second.getAppInfo());
    }

    // The tyre card shows a tyre's pressure as the TPMS source reports it.
    @Test
    public void tyreCardShowsThePressureTheSourceReports() throws Exception {
        WidgetContainer c = startWith(card(WidgetType.TIRE_PRES_CARD, 0, 10, 40, 30));
        // Posts a left-front reading of 240 from the TPMS source through the default EventBus.
        EventBus.getDefault().post(new TirePresInfo(TirePosition.LEFT_FRONT, 240, false, 31));
        idle(1);
        // The expected text depends on the pressure unit setting: "240" for Kpa, "2.4" for Bar and
        // "34.8" for any other unit.
        String unit = TirePresHelper.getPresUnit().name();
        String expected = unit.equals("Kpa") ? "240" : unit.equals("Bar") ? "2.4" : "34.8";
        TextView leftFront = cards(c).get(0).findViewById(R.id.tp_left_front);
        assertTrue(leftFront.getText().toString(), leftFront.getText().toString().startsWith(expected));
    }
}
