/*
 * Exercises the click callbacks of the home and settings screens through their UI. Each test
 * builds MainActivity or SetupActivity, drives taps with Finger and SetupScreen, and checks what
 * ends up in KeyMappings, SettingStore, a saved style or a card's slot. settle advances the main
 * looper and waits for ThreadPools.ioExecutor to drain, three times over, because many of these
 * clicks hand work to that executor and post results back. Tests that need server replies start a
 * local API server and restore ApiClient.baseUrl in a finally block. tearDown destroys the
 * activities and resets the shared stores along with every setting key a test listed in settings.
 */
package com.ixveza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.KeyExtInfo;
import com.ixveza.widget2.view.WidgetGroup;
import com.ixveza.widget3.enums.LrcViewType;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.LrcInfo;
import com.ixveza.widget3.model.VisualizeInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.EmbedView;
import com.ixveza.widget3.view.LrcCard;
import com.ixveza.widget3.view.VisualizeView;
import com.ixveza.widget.view.LTitleBar;
import com.kongzue.dialogx.interfaces.BaseDialog;

import example.app.api.ApiStandIn;

import org.json.JSONObject;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.JsonUtils;
import unnamed.KeyExtSettingsFragment;
import unnamed.LoginState;
import unnamed.RecoveryHelper;
import unnamed.ResourceIds;
import unnamed.SettingStore;
import unnamed.TaskViewConfig;
import unnamed.ThreadPools;
import unnamed.KeyMappings;
import unnamed.CardListDialog;

/**
 * The button, pick and row callbacks of ClickCallback: deleting a key mapping, a picked lyrics or
 * visualizer colour, importing settings by share code, moving up from a nested card group and
 * picking the app of an embedded-app card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ClickKindsTest {

    /**
     * Holds reply files written for the share-code test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept as controllers so tearDown can take them through pause, stop and destroy; each stays
     * null in tests that do not use it.
     */
    private ActivityController<MainActivity> home;
    private ActivityController<SetupActivity> setup;
    /**
     * Setting keys a test writes in the ixveza_setting store; tearDown blanks each one.
     */
    private final List<String> settings = new ArrayList<>();

    @After
    public void tearDown() {
        if (setup != null) setup.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        BaseDialog.cleanAll();
        // Empties the mapping list left by the key-page tests.
        KeyMappings.refresh(new ArrayList<>());
        LoginState.getInstance().setLoggedIn(false);
        RecoveryHelper.instance = null;
        // Resets the column count the share-code test changes, plus the create mode and saved
        // widgets of the embedded-app test.
        SettingStore.setIntItem(SettingStore.appColumn, 0);
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(), new ArrayList<>());
        // Restores the app's own uid after a test switched to the system uid.
        ShadowProcess.setUid(RuntimeEnvironment.getApplication().getApplicationInfo().uid);
        // Each listed key is blanked by writing an empty string, not deleted.
        for (String key : settings) SettingStore.writeString("ixveza_setting", key, "");
    }

    private MainActivity startHome() {
        // Builds, starts and resumes the home, then settles so its start-up work on the io
        // executor is done.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return home.get();
    }

    private static void settle() {
        // Three rounds cover chains in which main-thread work starts io work that posts back more
        // main-thread work.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long end = System.currentTimeMillis() + 3000;
            // Waits while a task runs or one is queued; the 3 s cap keeps a task that never
            // finishes from hanging the test.
            while ((ThreadPools.ioExecutor.getActiveCount() > 0 || !ThreadPools.ioExecutor.getQueue().isEmpty())
                    && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt ends the test as a failure instead of being swallowed.
                    throw new AssertionError(e);
                }
            }
            // Runs the results the io tasks posted back to the main thread; the next round catches
            // any work those results start.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The title bar's confirm action of the dialog page that holds view. */
    private static void confirm(View view) {
        while (view.findViewById(R.id.title_bar) == null) view = (View) view.getParent();
        // The loop climbed to the nearest ancestor holding a title_bar, so this taps the right
        // action of the page that view sits on, not that of another open page.
        Finger.tap(view.findViewById(R.id.title_bar).findViewById(R.id.right));
    }

    /** Types the colour into the open colour picker, sets it and confirms it. */
    private static void pickColour(View decor, String colour) {
        ((EditText) decor.findViewById(R.id.tile_color_text)).setText(colour);
        // Applies the typed text as the picker's colour, then confirms the picker page found from
        // that same button.
        decor.findViewById(R.id.tile_color_set).performClick();
        confirm(decor.findViewById(R.id.tile_color_set));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Kind 7: a long press on a mapping of the key page and "sure" delete it; the rest is stored. */
    @Test
    public void keyPageDeletesALongPressedMapping() {
        // Two mappings, F5 to GO_HOME and F6 to BACK, so deleting the first leaves exactly F6.
        KeyMappings.refresh(List.of(new KeyExtInfo(KeyEvent.KEYCODE_F5, KeyExtInfo.EventType.GO_HOME),
                new KeyExtInfo(KeyEvent.KEYCODE_F6, KeyExtInfo.EventType.BACK)));
        MainActivity activity = startHome();
        KeyExtSettingsFragment keys = new KeyExtSettingsFragment(activity);
        keys.show();
        settle();
        // Long-presses the row at position 0, the F5 mapping, which asks for confirmation.
        keys.listView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        settle();
        SetupScreen.tap(activity.getWindow().getDecorView(), activity.getString(R.string.msg_sure));
        assertEquals(1, KeyMappings.getKeyList().size());
        assertEquals(KeyEvent.KEYCODE_F6, KeyMappings.getKeyList().get(0).getKeyCode());
        // The stored list, and not only the in-memory one, has lost the deleted mapping.
        assertFalse(SettingStore.getStringItem(SettingStore.keyExtList).contains("GO_HOME"));
    }

    /** Draws the window to target/name.png and tells how far apart, in grey levels, the icon's corner and centre are drawn there. */
    public static int iconContrast(View icon, String name) throws Exception {
        Finger.draw(icon, name);
        Bitmap shot = BitmapFactory.decodeFile("target/" + name + ".png");
        // Window coordinates, the same ones the saved image of the whole window uses.
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // Samples 2 px in from the icon's top-left corner and at its centre.
        int corner = shot.getPixel(at[0] + 2, at[1] + 2), centre = shot.getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2);
        // The channel sums are compared, and the gap is divided by 3 into a mean per-channel
        // difference: white (765) against black (0) gives 255, and equal colours give 0. The
        // integer division drops any remainder.
        return Math.abs(Color.red(corner) + Color.green(corner) + Color.blue(corner) - Color.red(centre) - Color.green(centre) - Color.blue(centre)) / 3;
    }

    /** The key page's mapping row is a finger tall and its icon, tinted white, shows on its backing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keyPageIconShowsOnItsBacking() throws Exception {
        KeyMappings.refresh(List.of(new KeyExtInfo(KeyEvent.KEYCODE_F5, KeyExtInfo.EventType.GO_HOME)));
        setup = SetupScreen.openFromHome();
        SetupActivity activity = setup.get();
        SetupScreen.tap(activity.recyclerView, activity.getString(R.string.setup_item_function));
        settle();
        SetupScreen.tap(activity.viewPager, activity.getString(R.string.setup_function_key_ex));
        settle();
        View key = SetupScreen.find(activity.getWindow().getDecorView(), String.format(activity.getString(R.string.dialog_key_ex_keycode), "" + KeyEvent.KEYCODE_F5));
        // The keycode text sits two levels below the row view.
        View row = (View) key.getParent().getParent();
        // 48 dp converted to pixels by density: at density 2 the row must be at least 96 px tall.
        assertTrue(row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
        // More than 60 grey levels between corner and centre means the white icon stands out from
        // its backing.
        assertTrue(iconContrast(row.findViewById(R.id.icon), "key-page") > 60);
    }

    /**
     * Kind 11: on the Function page's key mapping, the add menu's other button lists the server's
     * presets; "sure" on one adds its log mappings, which the key list shows once the presets close.
     */
    @Test
    public void onlinePresetAddsItsMappingsToTheKeyPage() throws Exception {
        // Serves the shared replies folder, from which the preset list comes.
        ApiStandIn server = new ApiStandIn(0, new File("stubs/example/app/api/replies"));
        String oldBaseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = server.baseUrl();
        try {
            // The preset adds a log-triggered mapping, so the log permission is granted before the
            // screen opens.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_LOGS");
            setup = SetupScreen.openFromHome();
            SetupActivity activity = setup.get();
            View decor = activity.getWindow().getDecorView();
            SetupScreen.tap(activity.recyclerView, activity.getString(R.string.setup_item_function));
            settle();
            SetupScreen.tap(activity.viewPager, activity.getString(R.string.setup_function_key_ex));
            settle();
            Finger.tap(SetupScreen.findShown(decor, LTitleBar.class).findViewById(R.id.right)); // add
            settle();
            SetupScreen.tap(decor, activity.getString(R.string.dialog_ol_ext_title));
            // Polls up to 100 times, 20 ms plus a settle each, until the server's answer fills in
            // the preset row.
            for (int i = 0; i < 100 && SetupScreen.find(decor, "Stand-in preset") == null; i++) {
                Thread.sleep(20);
                settle();
            }
            SetupScreen.tap(decor, "Stand-in preset");
            settle();
            ViewGroup layers = (ViewGroup) decor; // the preset's "sure", on the top layer (a first-run notice may lie below)
            SetupScreen.tap(layers.getChildAt(layers.getChildCount() - 1), activity.getString(R.string.msg_sure));
            settle();
            // Exactly one mapping, keyed on the log text gear=REVERSE and going home, is stored.
            assertEquals(List.of(new KeyExtInfo("gear=REVERSE", KeyExtInfo.EventType.GO_HOME)), KeyMappings.getKeyList());
            Finger.tap(SetupScreen.findShown(decor, LTitleBar.class).findViewById(R.id.left)); // back
            settle();
            // After going back, the key list shows the new mapping under its logcat label.
            assertNotNull(SetupScreen.find(decor, String.format(activity.getString(R.string.dialog_key_ex_logcat), "gear=REVERSE")));
        } finally {
            // Runs even when an assertion fails, so later tests never reach a stopped server
            // through the changed base URL.
            server.stop();
            ApiClient.baseUrl = oldBaseUrl;
        }
    }

    /** Kind 10: a colour picked for the current lyric line is kept when the style is saved. */
    @Test
    public void lyricsColourPickedInTheStyleEditorIsSaved() throws Exception {
        MainActivity activity = startHome();
        // Widget id 7 with lyric tag widget3; the style is saved under lrc_info_widget3_lrc_tag_7,
        // which is listed below for tearDown.
        WidgetInfo info = WidgetInfo.build(WidgetType.LRC_CARD, CardInfo.build(), 7)
                .setLrcInfo(new LrcInfo("widget3", LrcViewType.SINGLE_LRC_VIEW));
        LrcCard card = new LrcCard(activity, info);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(card, 600, 200);
        settings.add("lrc_info_widget3_lrc_tag_7");
        card.onBind(); // "config" in the card's menu
        settle();
        View decor = activity.getWindow().getDecorView();
        Finger.assertTextsApart((View) decor.findViewById(R.id.title_bar).getParent());
        // cur_light opens the colour picker for the current line's colour.
        Finger.tap(decor.findViewById(R.id.cur_light));
        settle();
        pickColour(decor, "#FF00AA00");
        // Confirms the style editor itself, which is when the picked colour is saved.
        confirm(decor.findViewById(R.id.cur_light));
        assertEquals("#FF00AA00", LrcInfo.getLrcInfo("widget3_lrc_tag_7").getCurTextLightColor());
        card.onBind(); // "config" again: reset gives the default style
        settle();
        // The title bar's right2 action is reset, which "sure" then confirms.
        Finger.tap(decor.findViewById(R.id.title_bar).findViewById(R.id.right2));
        SetupScreen.tap(decor, activity.getString(R.string.msg_sure));
        settle();
        assertNotEquals("#FF00AA00", LrcInfo.getLrcInfo("widget3_lrc_tag_7").getCurTextLightColor());
    }

    /** Kind 15: a colour picked for a visualizer's night gradient is kept when the style is saved. */
    @Test
    public void visualizerColourPickedInTheStyleEditorIsSaved() throws Exception {
        MainActivity activity = startHome();
        // Widget id 8 with the first VisualizeType.
        WidgetInfo info = WidgetInfo.build(WidgetType.VISUALIZE_VIEW, CardInfo.build(), 8)
                .setVisualizeInfo(new VisualizeInfo("clicks_style").setVisualizeType(com.ixveza.widget3.enums.VisualizeType.values()[0]));
        VisualizeView card = new VisualizeView(activity, info);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(card, 600, 200);
        // The style's storage tag comes from the card's visualizer, so the test reads it from
        // there instead of building it.
        String tag = card.visualizer.getVisualizeInfo().getTag();
        settings.add("visualize_info_" + tag);
        card.onBind(); // "config" in the card's menu
        settle();
        View decor = activity.getWindow().getDecorView();
        Finger.assertTextsApart((View) decor.findViewById(R.id.title_bar).getParent());
        // dark_color_1 is the first colour of the night gradient, read back later as
        // getDarkColors()[0].
        Finger.tap(decor.findViewById(R.id.dark_color_1));
        settle();
        pickColour(decor, "#FF1122CC");
        confirm(decor.findViewById(R.id.dark_color_1));
        assertEquals("#FF1122CC", VisualizeInfo.getVisualizeInfo(tag).getDarkColors()[0]);
        card.onBind(); // "config" again: reset gives the default style
        settle();
        Finger.tap(decor.findViewById(R.id.title_bar).findViewById(R.id.right2));
        SetupScreen.tap(decor, activity.getString(R.string.msg_sure));
        settle();
        // Reset deletes the saved style outright, so the lookup gives null.
        assertNull("reset drops the saved style", VisualizeInfo.getVisualizeInfo(tag));
    }

    /** Kind 13: a code typed into the share-code dialog's field, then "sure", fetches the shared settings and restores them. */
    @Test
    public void shareCodeDialogImportsTheSharedSettings() throws Exception {
        File replies = folder.newFolder("replies");
        ApiStandIn server = new ApiStandIn(0, replies);
        String oldBaseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = server.baseUrl();
        try {
            // Exports with 6 columns and then sets 3, so only a real restore can bring 6 back.
            SettingStore.setIntItem(SettingStore.appColumn, 6);
            String shared = RecoveryHelper.exportSettings(RuntimeEnvironment.getApplication(), false);
            SettingStore.setIntItem(SettingStore.appColumn, 3);
            // The server answers the import request with the exported settings in its config
            // field.
            Files.write(new File(replies, "import_setting.json").toPath(),
                    new JSONObject().put("config", shared).toString().getBytes("UTF-8"));
            // Signs in first, since the import entry sits on the signed-in user page.
            LoginState.getInstance().signIn(new JSONObject().put("token", "t").put("user", new JSONObject().put("id", "1")));
            setup = SetupScreen.openFromHome();
            SetupActivity activity = setup.get();
            SetupScreen.tap(activity.viewPager, activity.getString(R.string.setup_user_code_import_title));
            settle();
            View decor = activity.getWindow().getDecorView();
            EditText code = decor.findViewById(R.id.share_code);
            // Focuses the field as a finger would before the code is typed.
            Finger.tap(code);
            code.setText("ABC123");
            SetupScreen.tap(decor, activity.getString(R.string.msg_sure));
            // The restore finishes in the background, so this polls up to 100 times, 20 ms plus a
            // settle each, until the column count reads 6.
            for (int i = 0; i < 100 && SettingStore.getIntItem(SettingStore.appColumn) != 6; i++) {
                Thread.sleep(20);
                settle();
            }
            assertEquals(6, SettingStore.getIntItem(SettingStore.appColumn));
        } finally {
            server.stop();
            ApiClient.baseUrl = oldBaseUrl;
        }
    }

    /**
     * Kinds 16 and 17: a row's add box of a nested group's card list ticks its card; a tapped row is
     * picked up for sorting (with the sort tip); "move up" shows the card list of the row around it.
     */
    @Test
    public void cardListRowTapSortsAndMoveUpShowsTheRowsCardList() throws Exception {
        MainActivity activity = startHome();
        // One 4x2 WIDGET_GROUP stored under the horizontal list key makes the row build a nested
        // group as its first child.
        List<com.ixveza.widget2.model.WidgetInfo> cards = List.of(new com.ixveza.widget2.model.WidgetInfo(true,
                com.ixveza.widget2.model.WidgetInfo.Type.WIDGET_GROUP, com.ixveza.widget2.model.WidgetInfo.Size.SIZE_4x2));
        settings.add("widget2_list_horizontal");
        SettingStore.writeString("ixveza_setting", "widget2_list_horizontal", JsonUtils.toJson(cards));
        WidgetGroup row = new WidgetGroup(activity, null, 0);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(row, 1200, 400);
        settle();
        WidgetGroup nested = (WidgetGroup) row.contentLayout.getChildAt(0);
        // The card list of the nested group, as opened from a card's menu.
        CardListDialog cardList = new CardListDialog(nested);
        cardList.show(); // the card list entry of a card's menu
        settle();
        RecyclerView inner = cardList.listView;
        View first = inner.findViewHolderForAdapterPosition(0).itemView;
        // The box's state before the tap, so the check holds whichever way it starts.
        boolean added = ((CheckBox) first.findViewById(R.id.widget_add)).isChecked();
        Finger.tap(first.findViewById(R.id.widget_add));
        assertEquals(!added, ((com.ixveza.widget2.model.WidgetInfo) ((BaseListAdapter) inner.getAdapter()).getItem(0)).isCheck());
        // A tap on the name, not the box, picks the row up for sorting and shows the sort tip.
        Finger.tap(inner.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.widget_name));
        assertEquals(activity.getString(R.string.widget_dialog_sort_tips), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The dialog's right2 action is move up.
        Finger.tap(activity.getWindow().getDecorView().findViewById(R.id.right2));
        settle();
        // The list now shown is the card list of the row around the nested group.
        RecyclerView list = SetupScreen.findShown(activity.getWindow().getDecorView(), RecyclerView.class);
        assertFalse(inner.isShown());
        // Only a row's own list offers nested groups.
        boolean offersGroups = false;
        // Becomes true once any item of the shown list is a WIDGET_GROUP.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            offersGroups |= ((com.ixveza.widget2.model.WidgetInfo) ((BaseListAdapter) list.getAdapter()).getItem(i)).getType()
                    == com.ixveza.widget2.model.WidgetInfo.Type.WIDGET_GROUP;
        }
        assertTrue(offersGroups);
    }

    /** Kind 27: the app picked for an embedded-app card is stored in the card's slot. */
    @Test
    public void appPickedForAnEmbeddedAppCardIsStoredInItsSlot() {
        // A launcher activity labelled Radio in a package of its own gives the picker a known app
        // to find.
        String radio = "com.example.radio";
        ComponentName component = new ComponentName(radio, radio + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = "Radio";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, launcher);
        // Runs as the system uid; tearDown restores the app's own uid.
        ShadowProcess.setUid(Process.SYSTEM_UID);
        // Create mode plus one saved EMBED_VIEW widget, id 9, at x 0 and y 10 with weights 60 by
        // 40, makes the home show one embedded-app card.
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(), List.of(WidgetInfo.build(WidgetType.EMBED_VIEW, CardInfo.build(), 9)
                .setLocationX(0).setLocationY(10).setWidthWeight(60).setHeightWeight(40)));
        MainActivity activity = startHome();
        EmbedView embed = SetupScreen.findShown(activity.getWindow().getDecorView(), EmbedView.class);
        assertNotNull(embed);
        // The card's slot, kept so the finally block can empty it.
        TaskViewConfig slot = embed.taskView.getTaskViewId();
        try {
            embed.taskView.handleMenuAction(1); // "change app" in the card's menu
            settle();
            RecyclerView picker = activity.getWindow().getDecorView().findViewById(R.id.picker_list);
            BaseListAdapter apps = (BaseListAdapter) picker.getAdapter();
            // Stays -1 if the package is not in the picker, in which case
            // findViewHolderForAdapterPosition gives null.
            int row = -1;
            for (int i = 0; i < apps.getItemCount(); i++) {
                // When rows repeat the package, the last match wins.
                if (radio.equals(((AppInfo) apps.getItem(i)).getPackageName())) row = i;
            }
            picker.findViewHolderForAdapterPosition(row).itemView.performClick();
            settle();
            assertEquals(radio, slot.getAppInfo().getPackageName());
        } finally {
            // Clears the slot's app, enable flag and widget key whether or not the assertion
            // passed.
            slot.setAppInfo(null);
            slot.setEnable(false);
            slot.setWidgetKey(0);
        }
    }
}
