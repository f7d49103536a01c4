/*
 * Checks three handlers reached from the home activity: a long press on the music page's progress
 * bar offering progress styles, the music-app picker switching to a list of every launchable app,
 * and a themed text's colour picker keeping the text colour. Each test builds MainActivity, idles
 * the main looper by simulated milliseconds, finds the newest DialogX dialog and acts on it
 * through its listener or a simulated finger. tearDown releases the home, its caches and page
 * state. It also resets the progress style and the stored text config, so one test's leftovers do
 * not reach the next.
 */
package com.ixveza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.App;
import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.lview.LTextView;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import unnamed.AppListCache;
import unnamed.ArgumentChecks;
import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.SettingStore;

/** Kinds of merged dispatchers that first-commit callers build, reached through the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DispatchKinds2Test {

    /**
     * Set by musicPage or by the colour test; it stays null when neither runs, and tearDown checks
     * for that.
     */
    private ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        if (home != null) {
            MainActivity activity = home.get();
            // The three page fragments are taken off the event bus before the home is destroyed.
            AppUtils.unregisterEventBus(activity.gestureHelper.musicFragment);
            AppUtils.unregisterEventBus(activity.gestureHelper.homeFragment);
            AppUtils.unregisterEventBus(activity.gestureHelper.appsFragment);
            home.pause().stop().destroy();
            // Drops the cached app list so the next test does not reuse one built here.
            AppListCache.instance = null;
            IndexPage.setCurrentPage(IndexPage.HOME);
            EventBus.getDefault().removeAllStickyEvents();
        }
        BaseDialog.cleanContext();
        SettingStore.setIntItem(SettingStore.progressStyle, 0);
        // Overwrites the text config the colour test may have saved under the LTextView key.
        SettingStore.writeString("ixveza_setting", "custom_text_config_" + ArgumentChecks.toKey("LTextView"), "");
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private IndexMusic musicPage() {
        // The first idle lets start-up settle; the second lets the music page lay out after the
        // switch.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        IndexPage.skipPage(IndexPage.MUSIC);
        idle(1000);
        return (IndexMusic) home.get().gestureHelper.musicFragment;
    }

    private static <T extends BaseDialog> T shown(Class<T> type) {
        // Keeps the last match in the running list, which is the dialog shown most recently, and
        // fails when none is open.
        T found = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (type.isInstance(dialog)) {
                found = type.cast(dialog);
            }
        }
        assertNotNull(type.getSimpleName() + " shown", found);
        return found;
    }

    /** Waits for the picker list (filled from the IO pool) to hold an entry named name, or gives up. */
    private static boolean lists(RecyclerView list, String name) throws InterruptedException {
        // Up to 100 rounds of a 20 ms real sleep plus 100 ms of simulated time, about two seconds
        // of real time. A check that expects false, like the one for Maps, always runs every
        // round.
        for (int i = 0; i < 100; i++) {
            for (Object item : ((BaseListAdapter) list.getAdapter()).getItems()) {
                if (name.equals(((AppInfo) item).getAppName())) {
                    return true;
                }
            }
            Thread.sleep(20);
            idle(100);
        }
        return false;
    }

    /** LongClickHandler 5: a finger held on the music page's bar offers the progress styles; the pick is kept. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void musicBarLongPressPicksTheProgressStyle() throws Exception {
        IndexMusic page = musicPage();
        Finger.draw(page, "music-page");
        Finger.longPress(page.progressBar);
        BottomMenu menu = shown(BottomMenu.class);
        // Picks index 3; the stored progress style must then equal that index.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(3), 3);
        assertEquals(3, SettingStore.getIntItem(SettingStore.progressStyle));
    }

    /** RefreshTask 28: the music-app picker lists music apps; its "apps" entry lists every app instead. */
    @Test
    public void musicAppPickerAppsEntryListsEveryApp() throws Exception {
        // Registers a launchable app that is not a music app, so the music-only list and the full
        // list can be told apart.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        ShadowPackageManager pm = shadowOf(App.instance.getPackageManager());
        pm.addActivityIfNotPresent(maps).nonLocalizedLabel = "Maps";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(maps, launcher);
        IndexMusic page = musicPage();

        page.findViewById(R.id.player_choice).performClick();
        idle(500);
        View root = shown(CustomDialog.class).getCustomView();
        RecyclerView list = root.findViewById(R.id.picker_list);
        String apps = App.instance.getString(R.string.app_name_apps);
        // The first list must offer the apps entry but not Maps.
        assertTrue(lists(list, apps));
        assertFalse("Maps is no music app", lists(list, "Maps"));
        // Child 0 is the apps entry, as the adapter check on item 0 confirms.
        View entry = list.getChildAt(0);
        assertEquals(apps, ((AppInfo) ((BaseListAdapter) list.getAdapter()).getItem(0)).getAppName());
        entry.performClick();
        idle(400);
        // After the tap, the same RecyclerView is refilled and now lists Maps.
        assertTrue(lists(list, "Maps"));
    }

    /** RefreshTask 29: a themed text's colour picker opens on the text's colour; "done" keeps it. */
    @Test
    public void textColourPickerStartsOnTheTextColour() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        // An editable LTextView built from an attribute set and added at 300x60 pixels, so its
        // long press opens the text menu.
        LTextView text = new LTextView(home.get(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lTextEditable, "true").build());
        ((FrameLayout) home.get().findViewById(android.R.id.content)).addView(text, 300, 60);
        idle(500);
        // The colour recorded before the picker opens, for comparison after "done".
        int colour = text.getCurrentTextColor();
        assertTrue(text.performLongClick());
        idle(500);
        BottomMenu menu = shown(BottomMenu.class);
        // Entry 1 of the text menu is expected to open the colour picker.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(1), 1);
        idle(1000);
        Finger.tap(shown(CustomDialog.class).getCustomView().findViewById(R.id.right)); // the picker's done
        idle(500);
        // Both the shown colour and the stored config must equal the colour from before.
        assertEquals(colour, text.getCurrentTextColor());
        assertEquals(colour, text.textConfig.textColor);
    }
}
