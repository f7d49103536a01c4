/*
 * Runs the theme store inside the home activity against an ApiStandIn HTTP server on loopback. The
 * server's answers are JSON files written into a temporary folder, one per request name, so a test
 * changes the next answer by rewriting a file with reply. setUp copies the default answers, points
 * the static ApiClient.baseUrl at the server, starts MainActivity and registers with EventBus;
 * from then on every RELOAD_MAIN event is counted in reloads. await polls a condition while
 * advancing the main looper, so the server's replies and posted UI work can arrive. tearDown
 * resets the login, installed themes, settings, the theme database and the static sort, since all
 * of these outlive a single test in the process.
 */
package com.ixveza.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.settings.ClickKindsTest;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.ThemeInfo;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import example.app.api.ApiStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AbstractThemeFragment;
import unnamed.ApiClient;
import unnamed.AppLauncher;
import unnamed.ClickThrottle;
import unnamed.EventType2;
import unnamed.FileSelectDialog;
import unnamed.FocusHost;
import unnamed.LoginState;
import unnamed.SettingStore;
import unnamed.ThemeListAdapter;
import unnamed.ThemeListFragment;
import unnamed.LocalThemeListFragment;
import unnamed.ThemeUtils;

/** The theme store over the home screen, against the loopback stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class StoreTest {
    /**
     * Sign-in payload with a token and a user of vip_type 1. openDetails signs in with it because,
     * without a sign-in, an item click shows the login prompt instead of the details.
     */
    static final String PLAIN_ACCOUNT = "{\"token\":\"t\",\"user\":{\"id\":\"1\",\"nick\":\"driver\",\"vip_type\":1}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File replies;
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private ApiStandIn server;
    /**
     * Counts RELOAD_MAIN events since setUp. The download and import tests wait for it to rise,
     * and the paid test checks that it stays 0.
     */
    private int reloads;

    @Subscribe
    public void onEvent(EventType2 event) {
        if (event == EventType2.RELOAD_MAIN) reloads++;
    }

    /**
     * Writes path plus .json into dir and replaces any earlier file of that name; for example,
     * "theme_list_page.2" becomes theme_list_page.2.json.
     */
    static void reply(File dir, String path, String json) throws Exception {
        Files.write(new File(dir, path + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a zip whose only entry is config.json, holding the given name, a fixed developer and
     * version 1.0. Parent folders are made first because files/ under the replies folder doesn't
     * exist before the first package is written there. The name goes into the JSON unescaped, so
     * it must hold no quote or backslash.
     */
    static File themePackage(File zip, String name) throws Exception {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write(("{\"name\":\"" + name + "\",\"developer\":\"stand-in\",\"version\":1.0}").getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    /** Details of theme 1 as the server gives them; needPay marks a paid theme. */
    private void themeDetails(boolean needPay) throws Exception {
        // Sets price_usd to 1.5, which the paid test expects at the end of the button text, and
        // takes need_pay from the argument. theme_file points at a zip on this same server's port,
        // and that zip is built under replies/files.
        reply(replies, "theme_info", "{\"app\":{\"step\":3,\"frequency\":5,\"version\":1.0,\"price\":9.9,\"price_usd\":1.5,"
                + "\"need_pay\":" + needPay + ",\"name\":\"Stand-in Day\",\"desc\":\"d\",\"nickname\":\"stand-in\",\"banner\":[]}}");
        reply(replies, "theme_file", "{\"url\":\"http://127.0.0.1:" + server.port() + "/files/day.zip\"}");
        themePackage(new File(replies, "files/day.zip"), "Stand-in Day");
    }

    @Before
    public void setUp() throws Exception {
        // The search's one-second window is static and would outlive an earlier test's search.
        ClickThrottle.clear(ThemeListFragment.class);
        // Each test gets its own copy of the answers, read from a stubs folder relative to the
        // working directory, so rewriting an answer never touches the shared stubs.
        replies = folder.newFolder("replies");
        for (File f : new File("stubs/example/app/api/replies").listFiles()) {
            // Without the protocol reply the start shows no terms dialog over the store.
            if (!f.getName().equals("protocol.json")) Files.copy(f.toPath(), new File(replies, f.getName()).toPath());
        }
        server = new ApiStandIn(0, replies);
        // Set before the activity is built, so its first requests already go to this server.
        ApiClient.baseUrl = server.baseUrl();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Registered only after start-up, so a RELOAD_MAIN posted during start-up is not counted.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
        LoginState.getInstance().setLoggedIn(false);
        ThemeUtils.resetTheme();
        // Installed packages outlive the test (ThemeUtils.rootDir is set once per process).
        for (String name : new String[]{"Stand-in Day", "Imported Night", "Local Night"}) {
            unnamed.AppUtils.deleteRecursively(new File(ThemeUtils.rootDir, ThemeUtils.themeFolder(name, "stand-in")));
        }
        SettingStore.setStringItem(SettingStore.nowThemeName, "");
        // Empties theme_list so a theme saved by one test isn't listed as local in the next one.
        unnamed.ThemeListDatabase.getInstance().getWritableDatabase().delete("theme_list", null, null);
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        // currentSort is a static set by the sort menu; nulling it keeps one test's sort out of
        // the next test's requests.
        FocusHost.currentSort = null;
        BaseDialog.cleanAll();
        controller.pause().stop().destroy();
    }

    /**
     * Polls at most 300 rounds. Each round sleeps 10 ms of real time for background threads such
     * as the server, then advances the main looper by 100 ms of simulated time, for at most about
     * 3 s real and 30 s simulated. It returns quietly on timeout, which is why callers assert
     * their condition again afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /**
     * Null-safe so that await can call it before the page or its adapter exists; "at least count"
     * also accepts a page whose end has already loaded more.
     */
    private static boolean listed(AbstractThemeFragment<?, ?> page, int count) {
        return page != null && page.adapter != null && page.adapter.getItemCount() >= count;
    }

    private ThemeListFragment openStore() throws Exception {
        // Opens the store through the DOWNLOAD app entry and waits until the first page lists the
        // two themes of the default answers.
        AppLauncher.startApp(LecoApps.DOWNLOAD.getAppInfo(), false);
        await(() -> listed(page(ThemeListFragment.class), 2));
        return page(ThemeListFragment.class);
    }

    private View inDialogs(int id) {
        // The store and its dialogs are found through the decor view, so a lookup returns null
        // once they close, which several waits rely on.
        return home.getWindow().getDecorView().findViewById(id);
    }

    /** Opens theme 1's details as a signed-in plain account and waits for its button. */
    private TextView openDetails() throws Exception {
        LoginState.getInstance().signIn(new JSONObject(PLAIN_ACCOUNT));
        openStore().onItemClick(null, null, 0);
        // Clicks the first listed theme, then waits until the down button exists and is visible,
        // which shows the details are ready.
        await(() -> inDialogs(R.id.down) != null && inDialogs(R.id.down).getVisibility() == View.VISIBLE);
        return (TextView) inDialogs(R.id.down);
    }

    @Test
    public void storeListsTheStandInsThemesAndDetailsNeedASignIn() throws Exception {
        ThemeListFragment page = openStore();
        assertEquals(2, page.adapter.getItemCount());
        assertEquals("Stand-in Night", ((ThemeInfo) ((ThemeListAdapter) page.adapter).getItem(1)).getName());
        // Not signed in: no details, the sign-in prompt instead.
        page.onItemClick(null, null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(inDialogs(R.id.down));
        // The prompt is a platform AlertDialog, so ShadowAlertDialog finds it, unlike the DialogX
        // dialogs searched for elsewhere.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.user_not_login), shadowOf(prompt).getMessage().toString());
    }

    // A theme whose access level this version does not know is left out; the themes after it still show.
    @Test
    public void aThemeOfAnUnknownAccessLevelLeavesTheOthersListed() throws Exception {
        String entry = "{\"id\":%d,\"name\":\"%s\",\"nickname\":\"stand-in\",\"img\":\"\",\"newTheme\":false,"
                + "\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"%s\"}";
        reply(replies, "theme_list_page", "{\"total\":3,\"list\":[" + String.format(entry, 1, "Stand-in Day", "FREE") + ","
                + String.format(entry, 2, "Stand-in Dawn", "SVIP") + "," + String.format(entry, 3, "Stand-in Night", "VIP") + "]}");
        ThemeListFragment page = openStore();
        assertEquals(2, page.adapter.getItemCount());
        assertEquals("Stand-in Night", ((ThemeInfo) ((ThemeListAdapter) page.adapter).getItem(1)).getName());
    }

    @Test
    public void searchClearAndBackInTheStoresTopRow() throws Exception {
        ThemeListFragment page = openStore();
        ((TextView) inDialogs(R.id.theme_keyword)).setText("Night");
        // Search keeps the typed text in page.keywords. Clear sets it back to null, empties the
        // field and hides the clear button, and back closes the store so that view_pager2 leaves
        // the decor view.
        Finger.tap(inDialogs(R.id.theme_search));
        assertEquals("Night", page.keywords);
        Finger.tap(inDialogs(R.id.theme_clear));
        assertNull(page.keywords);
        assertEquals("", ((TextView) inDialogs(R.id.theme_keyword)).getText().toString());
        assertFalse(inDialogs(R.id.theme_clear).isShown());
        Finger.tap(inDialogs(R.id.title_back));
        await(() -> inDialogs(R.id.view_pager2) == null);
        assertNull(inDialogs(R.id.view_pager2));
    }

    @Test
    public void searchStillWorksAfterTheLauncherWasLeftAndResumed() throws Exception {
        ThemeListFragment page = openStore();
        // Pausing, stopping, restarting and resuming runs the activity's lifecycle again; the same
        // page object must still receive the keyword afterwards.
        controller.pause().stop();
        controller.restart().start().resume();
        ((TextView) inDialogs(R.id.theme_keyword)).setText("Night");
        Finger.tap(inDialogs(R.id.theme_search));
        assertEquals("Night", page.keywords);
    }

    @Test
    public void storeTilesFollowTheThemeAfterASearch() throws Exception {
        ThemeListFragment page = openStore();
        ((TextView) inDialogs(R.id.theme_keyword)).setText("Night");
        Finger.tap(inDialogs(R.id.theme_search));
        await(() -> listed(page, 1) && ((ViewGroup) inDialogs(R.id.down_list)).getChildCount() > 0);
        // A tile out of the window (as in the list's pool) is not reached by the activity's own re-theming.
        ViewGroup list = (ViewGroup) inDialogs(R.id.down_list);
        View tile = list.getChildAt(0);
        list.removeView(tile);
        // Picks an id other than the current one, 0 when 1 is current and 1 otherwise, so setTheme
        // always causes a switch.
        int night = ThemeManager.currentThemeId() == 1 ? 0 : 1;
        ThemeManager.setTheme(night);
        // The tag holds the theme id the tile was last styled for, so night here means the
        // detached tile was re-themed anyway.
        assertEquals(night, tile.getTag(R.id.amt_tag_view_current_theme));
        // Switches to 1 - night, which is the starting theme whenever that theme was 0 or 1.
        ThemeManager.setTheme(1 - night);
    }

    /**
     * Builds a theme_list_page answer whose total equals the number of names; each entry has id 9,
     * FREE access and price 0. For example, themes("Bar Dawn", "Bar Dusk") gives total 2, with a
     * comma written before every entry but the first.
     */
    private static String themes(String... names) {
        StringBuilder list = new StringBuilder();
        for (String name : names) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":9,\"name\":\"").append(name).append("\",\"nickname\":\"stand-in\","
                    + "\"img\":\"\",\"newTheme\":false,\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"FREE\"}");
        }
        return "{\"total\":" + names.length + ",\"list\":[" + list + "]}";
    }

    /**
     * Appends, with a semicolon, each of four fixed names that SetupScreen.find locates under
     * view_pager2. The order comes from this array, not from the screen, so "Bar Dawn;Bar Dusk;Bar
     * Gold;" means those three were found in any positions.
     */
    private String shownThemes() {
        StringBuilder shown = new StringBuilder();
        for (String name : new String[]{"Bar Dawn", "Bar Dusk", "Bar Gold", "Bar Mist"}) {
            if (com.ixveza.settings.SetupScreen.find(inDialogs(R.id.view_pager2), name) != null) shown.append(name).append(";");
        }
        return shown.toString();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void clearingASearchShowsTheFirstPageWithoutTheKeyword() throws Exception {
        ThemeListFragment page = openStore();
        reply(replies, "theme_list_page", themes("Bar Dusk")); // the server's answer to "Dusk"
        ((TextView) inDialogs(R.id.theme_keyword)).setText("Dusk");
        Finger.tap(inDialogs(R.id.theme_search));
        await(() -> shownThemes().equals("Bar Dusk;") && page.pageInfo.getPage() > 0); // the list's end has asked page 2
        // These answers are swapped in only after the search has asked for its next page, so the
        // clear's reload is what receives them. Bar Dawn and Bar Gold exist only in these answers.
        reply(replies, "theme_list_page", themes("Bar Dawn", "Bar Dusk", "Bar Gold"));
        reply(replies, "theme_list_page.2", themes("Bar Mist"));
        Finger.tap(inDialogs(R.id.theme_clear));
        // Page 1 comes first; the list's end may then load page 2 after it.
        await(() -> shownThemes().startsWith("Bar Dawn;Bar Dusk;Bar Gold;"));
        Finger.draw(home.getWindow().getDecorView(), "store-search-cleared");
        assertTrue(shownThemes(), shownThemes().startsWith("Bar Dawn;Bar Dusk;Bar Gold;"));
    }

    @Test
    public void freeThemeDownloadsFromTheStandInAppliesAndReloadsTheHome() throws Exception {
        themeDetails(false);
        // For a free theme the button reads the download label. A click downloads the zip from the
        // server, applies it and posts exactly one RELOAD_MAIN.
        TextView button = openDetails();
        assertEquals(home.getString(R.string.theme_dialog_download), button.getText().toString());
        button.performClick();
        await(() -> reloads > 0);
        assertEquals(1, reloads);
        assertEquals("Stand-in Day", SettingStore.getStringItem(SettingStore.nowThemeName));
        assertTrue(ThemeUtils.isCurrent(ThemeInfo.build("Stand-in Day", "stand-in")));
    }

    @Test
    public void paidThemeAsksForPaymentAndStaysLockedWhenUnpaid() throws Exception {
        themeDetails(true);
        TextView button = openDetails();
        // The button text doubles as the failure message and must end with the price_usd of 1.5
        // set by themeDetails.
        assertTrue(button.getText().toString(), button.getText().toString().endsWith("1.5"));
        button.performClick();
        await(() -> inDialogs(R.id.pay_wxpay) != null);
        inDialogs(R.id.pay_wxpay).performClick();
        await(() -> ShadowToast.getLatestToast() != null && "unpaid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
        // Two more simulated seconds give a late apply or reload room to happen before the checks
        // that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, reloads);
        assertFalse(ThemeUtils.isCurrent(ThemeInfo.build("Stand-in Day", "stand-in")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void likeCountsOnceAndIsRemembered() throws Exception {
        themeDetails(false);
        openDetails();
        // Not yet liked, the icon is tinted white: it shows on its backing.
        assertTrue(ClickKindsTest.iconContrast(inDialogs(R.id.icon_like), "theme-like") > 60);
        TextView likes = (TextView) inDialogs(R.id.likes);
        // The count is read from the view, so the check holds whatever count the answers give.
        int before = Integer.parseInt(likes.getText().toString());
        Finger.tap(inDialogs(R.id.icon_like));
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        assertTrue(SettingStore.readBoolean("ixveza_setting", "theme_like_1", false));
        // A second like is refused.
        Finger.tap(inDialogs(R.id.icon_like));
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        assertEquals(home.getString(R.string.theme_dialog_liked), ShadowToast.getTextOfLatestToast());
        // Reset here because tearDown doesn't clear it and the setting would outlive the test.
        SettingStore.writeBoolean("ixveza_setting", "theme_like_1", false);
        Finger.tap(inDialogs(R.id.title_bar).findViewById(R.id.left)); // back
        assertFalse(likes.isShown());
    }

    @Test
    public void importButtonInstallsAChosenPackageAndReloadsTheHome() throws Exception {
        File zip = themePackage(folder.newFile("night.zip"), "Imported Night");
        // All-files access is granted before the store opens: an external storage dir is added,
        // the app's uid is mapped to its package, and MANAGE_EXTERNAL_STORAGE is allowed in
        // AppOps.
        AppOpsManager ops = home.getSystemService(AppOpsManager.class);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        int uid = home.getApplicationInfo().uid;
        shadowOf(home.getPackageManager()).setPackagesForUid(uid, home.getPackageName());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, home.getPackageName(), AppOpsManager.MODE_ALLOWED);
        openStore();
        Finger.tap(inDialogs(R.id.imports));
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the last running FileSelectDialog; if none opened, chooser stays null and the next
        // line throws.
        FileSelectDialog chooser = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof FileSelectDialog) chooser = (FileSelectDialog) dialog;
        }
        // Setting currentPath to the zip file itself and reloading acts as picking it; the import
        // then installs the package and posts RELOAD_MAIN.
        chooser.currentPath = zip.getPath();
        chooser.reload();
        await(() -> reloads > 0);
        assertEquals("Imported Night", SettingStore.getStringItem(SettingStore.nowThemeName));
        // The remembered path is the zip's folder, not the file itself.
        assertEquals(zip.getParent(), SettingStore.readString("ixveza_setting", "last_import_res_path", ""));
    }

    @Test
    public void localThemeIsAppliedOnConfirmAndTheCurrentOneSwitchesToCreateMode() throws Exception {
        ThemeInfo night = ThemeInfo.build("Local Night", "stand-in");
        // Installs Local Night from its package, then resets the current theme so Local Night is
        // not the theme in use. It is also recorded in the theme database as successfully
        // downloaded.
        night.setPath(themePackage(folder.newFile("local.zip"), "Local Night").getPath());
        ThemeUtils.getInstance(home).importTheme(night, null, true);
        ThemeUtils.resetTheme();
        unnamed.ThemeListDatabase.getInstance().saveTheme(night, com.ixveza.utils.model.DownloadState.State.SUCCESS);
        openStore();
        ((ViewPager2) inDialogs(R.id.view_pager2)).setCurrentItem(1, false);
        await(() -> listed(page(LocalThemeListFragment.class), 3));
        LocalThemeListFragment local = page(LocalThemeListFragment.class);
        // Stays -1 if the name isn't found; otherwise it holds the last matching index.
        int at = -1;
        for (int i = 0; i < local.adapter.getItemCount(); i++) {
            if ("Local Night".equals(((ThemeInfo) ((ThemeListAdapter) local.adapter).getItem(i)).getName())) at = i;
        }
        local.onItemClick(null, null, at);
        confirm();
        assertTrue(ThemeUtils.isCurrent(night));
        // The theme in use: the create layout is switched on and the launcher restarts.
        local.onItemClick(null, null, at);
        confirm();
        assertTrue(SettingStore.getBooleanItem(SettingStore.createMode));
    }

    @Test
    public void restoreFetchesTheAccountsThemeByNameAndAppliesIt() throws Exception {
        // The settings restore (whose entry, the user page, is not in the first commit) ends here
        // when the restored theme is not installed.
        reply(replies, "theme_file", "{\"url\":\"http://127.0.0.1:" + server.port() + "/files/day.zip\","
                + "\"info\":{\"id\":1,\"name\":\"Stand-in Day\",\"developer_name\":\"stand-in\"}}");
        themePackage(new File(replies, "files/day.zip"), "Stand-in Day");
        SettingStore.setStringItem(SettingStore.nowThemeName, "Stand-in Day");
        SettingStore.setStringItem(SettingStore.nowThemeDeveloper, "stand-in");
        unnamed.RecoveryHelper.getInstance().handleRecoverResult(home, false, true);
        await(() -> ThemeUtils.isCurrent(ThemeInfo.build("Stand-in Day", "stand-in")));
        assertTrue(ThemeUtils.isCurrent(ThemeInfo.build("Stand-in Day", "stand-in")));
    }

    @Test
    public void sortMenuOffersTheServersRulesAndAPickReloadsTheListWithIt() throws Exception {
        ThemeListFragment page = openStore();
        reply(replies, "theme_list_page", "{\"total\":1,\"list\":[{\"id\":3,\"name\":\"Most Loaded\",\"nickname\":\"stand-in\","
                + "\"img\":\"\",\"newTheme\":false,\"version\":1.0,\"price\":0,\"price_usd\":0,\"access_level\":\"FREE\"}]}");
        // A one-element array lets the lambda store the menu it finds, since a local variable used
        // in a lambda must be effectively final.
        BottomMenu[] menu = new BottomMenu[1];
        await(() -> {
            // The tap is repeated on each polling round until a BottomMenu is running.
            Finger.tap(inDialogs(R.id.theme_sort));
            for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
                if (dialog instanceof BottomMenu) menu[0] = (BottomMenu) dialog;
            }
            return menu[0] != null;
        });
        assertEquals("Most downloaded", menu[0].getMenuList().get(1).toString());
        // Calls the listener directly with item 1 and index 1, as a pick of "Most downloaded"
        // would.
        menu[0].getOnMenuItemClickListener().onClick(menu[0], menu[0].getMenuList().get(1), 1);
        // The answer now holds one theme, so a count of 1 shows that the list reloaded.
        await(() -> page.adapter.getItemCount() == 1);
        assertEquals("Most Loaded", ((ThemeInfo) ((ThemeListAdapter) page.adapter).getItem(0)).getName());
        // The reload sends the current sort's rule as rule_name.
        assertEquals("downloads", FocusHost.currentSort.getRule());
    }

    /**
     * Idles so the dialog can show, then takes the last running MessageDialog and calls its OK
     * listener directly with a null view. It then dismisses the dialog and idles again so the work
     * posted by OK runs; it throws if no MessageDialog is running.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog ask = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof MessageDialog) ask = (MessageDialog) dialog;
        }
        ask.getOkButtonClickListener().onClick(ask, null);
        ask.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
