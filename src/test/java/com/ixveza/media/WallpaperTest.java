/*
 * Checks the home screen's wallpaper controller under Robolectric on a 1280×720 landscape screen.
 * It looks at what the banner and the video view show in each wallpaper mode, and at each way a
 * wallpaper gets there: saved directly, picked through the settings file chooser, copied from a
 * picked video, or pushed through the bound service after a confirmation dialog. setUp resets
 * process state, writes a random-wallpaper reply holding two image URLs into a temporary folder,
 * and points the static ApiClient.baseUrl at a local server built over that folder. tearDown
 * undoes each of these, so no test depends on another's leftovers.
 */
package com.ixveza.media;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.lecoapi.ILecoApiService;
import com.ixveza.lecoapi.IPushWallpaperCallback;
import com.ixveza.lecoapi.LecoApiService;
import com.ixveza.lecoapi.model.WallpaperData;
import com.ixveza.settings.SetupScreen;
import com.ixveza.utils.enums.NetworkType;
import com.ixveza.utils.enums.SignalLevel;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.helper.WallpaperHelper;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.stx.xhb.androidx.XBanner;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import example.app.api.ApiStandIn;
import unnamed.ApiClient;
import unnamed.AppConfig2;
import unnamed.ConfirmListener;
import unnamed.FileSelectDialog;
import unnamed.FragmentHolder;
import unnamed.SettingStore;
import unnamed.WallpaperController;

import static com.ixveza.media.MediaSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper behind the home in its four modes, and how a wallpaper gets there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class WallpaperTest {
    /**
     * Gives each test a new folder, deleted afterwards; it holds the server's reply files and the
     * video test's clip.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created in setUp over the replies folder and stopped in tearDown; every test talks to this
     * instance, not to a real backend.
     */
    ApiStandIn server;
    /**
     * The ApiClient base URL as it was before setUp redirected it, so tearDown can write it back.
     */
    String baseUrl;

    @Before
    public void setUp() throws Exception {
        // Runs before anything else here, so whatever it resets cannot undo the server URL and
        // dialog flag set just below.
        freshProcess();
        File replies = tmp.newFolder("replies");
        // The two URLs in this reply are the reason the internet-image tests expect exactly 2
        // banner pages.
        Files.write(new File(replies, "random_wallpaper.json").toPath(),
                "{\"wallpapers\":[\"http://127.0.0.1:9/w1.jpg\",\"http://127.0.0.1:9/w2.jpg\"]}".getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed, so the real address is never assumed and is always read back through
        // server.baseUrl().
        server = new ApiStandIn(0, replies);
        // Saved before it is overwritten; ApiClient.baseUrl is static, so a later test would
        // otherwise keep this server's address.
        baseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = server.baseUrl();
        // Cleared in both setUp and tearDown, so the pushed-wallpaper dialog check starts from a
        // known state whatever a previous test left.
        AppConfig2.wallpaperDialogShowing = false;
    }

    @After
    public void tearDown() {
        // The server is stopped first, then the static URL and flag are restored, and last the
        // tracks registered with ShadowMediaExtractor.addTrack are cleared.
        server.stop();
        ApiClient.baseUrl = baseUrl;
        AppConfig2.wallpaperDialogShowing = false;
        ShadowMediaExtractor.reset();
        freshProcess();
    }

    /**
     * Reaches the controller through the activity's gestureHelper, cast to FragmentHolder, and its
     * pageTask; a ClassCastException means the home no longer wires them this way.
     */
    static WallpaperController wallpaper(MainActivity activity) {
        return (WallpaperController) ((FragmentHolder) activity.gestureHelper).pageTask;
    }

    /**
     * The adapter count is the number of images the banner holds, e.g. 3 after an IMAGE_LIST save
     * of three paths.
     */
    static int pages(XBanner banner) {
        return banner.getViewPager().getAdapter().getCount();
    }

    /**
     * Reads a private field by reflection; getDeclaredField searches only the runtime class
     * itself, so a field declared in a superclass throws NoSuchFieldException. The value comes
     * back boxed, which is why assertEquals(8000, ...) compares Integers.
     */
    static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Returns the first running dialog of the given type, or null; the tests use null to mean that
     * dialog is closed.
     */
    static <T> T running(Class<T> type) {
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (type.isInstance(dialog)) return type.cast(dialog);
        }
        return null;
    }

    /**
     * Saves all four modes in turn on one controller, so each step also proves that switching away
     * from the previous mode hides that mode's view.
     */
    @Test
    public void eachWallpaperModeShowsBehindTheHome() throws Exception {
        MainActivity activity = startHome();
        WallpaperController wall = wallpaper(activity);

        WallpaperController.saveWallpaper(WallpaperMode.IMAGE, new JSONArray().put("/sdcard/day.png"));
        idle(1);
        assertEquals(View.VISIBLE, wall.banner.getVisibility());
        assertEquals(1, pages(wall.banner));

        WallpaperController.saveWallpaper(WallpaperMode.IMAGE_LIST, new JSONArray(Arrays.asList("/sdcard/1.png", "/sdcard/2.png", "/sdcard/3.png")));
        idle(1);
        assertEquals(3, pages(wall.banner));

        WallpaperController.saveWallpaper(WallpaperMode.VIDEO, new JSONArray().put("file:///sdcard/clip.mp4"));
        idle(1);
        assertEquals(View.VISIBLE, wall.videoView.getVisibility());
        assertEquals(View.GONE, wall.banner.getVisibility());
        assertEquals("file:///sdcard/clip.mp4", wall.videoView.videoUrl);
        assertTrue(wall.videoView.player.getPlayWhenReady());

        WallpaperController.saveWallpaper(WallpaperMode.INTERNET_IMAGE, new JSONArray().put("random"));
        // The internet images arrive through the server request, so a single idle step is not
        // enough; the test waits until the list has been set.
        settle(() -> wall.internetImages != null);
        assertEquals(View.VISIBLE, wall.banner.getVisibility());
        assertEquals(View.GONE, wall.videoView.getVisibility());
        // 2 pages: one for each URL in the reply written in setUp.
        assertEquals(2, pages(wall.banner));
    }

    /** Random internet images need no stored path: the banner gets the two the API serves. */
    @Test
    public void internetImagesNeedNoStoredPath() throws Exception {
        MainActivity activity = startHome();
        WallpaperController wall = wallpaper(activity);
        // A null path list is passed on purpose: this mode must fetch its images without reading
        // any stored path.
        WallpaperController.saveWallpaper(WallpaperMode.INTERNET_IMAGE, null);
        settle(() -> wall.internetImages != null);
        assertEquals(2, pages(wall.banner));
    }

    /** Network changes leave shown internet images, and the banner's page, as they are. */
    @Test
    public void networkChangesKeepTheInternetBannerOnItsPage() throws Exception {
        MainActivity activity = startHome();
        WallpaperController wall = wallpaper(activity);
        WallpaperController.saveWallpaper(WallpaperMode.INTERNET_IMAGE, new JSONArray().put("random"));
        settle(() -> wall.internetImages != null);
        // Moves to the second of the two pages, so a banner rebuilt by the network callbacks would
        // show up as item 0.
        wall.banner.getViewPager().setCurrentItem(1);
        // All three network callbacks are fed, one after another; none of them may reload the
        // images.
        wall.onNetworkTypeChanged(NetworkType.WIFI);
        wall.onSignalLevelChanged(SignalLevel.GOOD);
        wall.onSignalStrengthChanged(SignalLevel.FAIR);
        assertEquals(1, wall.banner.getViewPager().getCurrentItem());
        // Still false after the callbacks, meaning none of them started a new image request.
        assertFalse(wall.requesting);
    }

    @Test
    public void videoWallpaperStartsMutedAndPausesWhenAudioBecomesNoisy() {
        MainActivity activity = startHome();
        WallpaperController wall = wallpaper(activity);
        WallpaperController.saveWallpaper(WallpaperMode.VIDEO, new JSONArray().put("file:///sdcard/clip.mp4"));
        idle(1);
        // A delta of 0 means the volume must be exactly zero, not merely low.
        assertEquals(0f, wall.videoView.player.getVolume(), 0f);
        assertTrue(wall.videoView.player.getPlayWhenReady());
        // The system sends this broadcast when audio output is about to move to the built-in
        // speaker; the video wallpaper must stop playing in answer to it.
        app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(1);
        assertFalse(wall.videoView.player.getPlayWhenReady());
    }

    @Test
    public void pickedImagesBecomeTheBannerAndTheFolderIsRemembered() throws Exception {
        MainActivity activity = startHome();
        // Robolectric needs an external storage volume to exist before
        // Environment.getExternalStorageDirectory() can hold the pictures folder.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // host: a storage volume
        int uid = app().getApplicationInfo().uid;
        // Both the application's uid and the process uid are mapped to the package, so the app-ops
        // check passes whichever uid the code asks with.
        shadowOf(app().getPackageManager()).setPackagesForUid(uid, app().getPackageName());
        shadowOf(app().getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app().getPackageName());
        shadowOf((android.app.AppOpsManager) app().getSystemService(android.content.Context.APP_OPS_SERVICE)) // all-files access granted
                .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app().getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        File dir = new File(Environment.getExternalStorageDirectory(), "pictures");
        // Everything is chained with &&, so the assertion fails if any step fails, including
        // mkdirs returning false for a folder that already exists.
        assertTrue(dir.mkdirs() && new File(dir, "a.png").createNewFile() && new File(dir, "b.jpg").createNewFile());
        // Settings -> Function -> wallpaper -> images in turn -> from the files.
        SetupActivity setup = SetupScreen.openOverHome(R.string.setup_item_function);
        // The mode's ordinal selects the row for images in turn in the wallpaper list.
        SetupScreen.choose(setup, R.string.setup_indiv_wallpaper_title, WallpaperMode.IMAGE_LIST.ordinal());
        SetupScreen.pick(0);
        FileSelectDialog files = running(FileSelectDialog.class);
        assertNotNull("the file dialog opens", files);
        Finger.tap(files.titleBar.findViewById(R.id.right2)); // storage access: granted, the chooser stays
        assertTrue(files.titleBar.findViewById(R.id.right).isShown());
        // Opens the folder, then selects both files. Each row is waited for before it is tapped,
        // because the list fills after the dialog opens.
        for (String row : new String[] {"pictures", "a.png", "b.jpg"}) {
            settle(() -> SetupScreen.find(files.listView, row) != null);
            Finger.tap(SetupScreen.find(files.listView, row));
        }
        Finger.assertTextsApart(files.getDialogView());
        // The right title-bar button confirms the selection and closes the chooser with the two
        // files.
        Finger.tap(files.titleBar.findViewById(R.id.right));
        idle(1);
        // Two picked files give IMAGE_LIST with 2 banner pages, and the folder is stored under a
        // key made of the prefix plus the mode name.
        assertEquals(WallpaperMode.IMAGE_LIST, WallpaperController.loadMode());
        assertEquals(2, pages(wallpaper(activity).banner));
        assertNotNull(SetupScreen.find(setup.viewPager, setup.getString(R.string.setup_indiv_wallpaper_image_in_turn)));
        assertEquals(dir.getPath(), SettingStore.readString("ixveza_setting", "last_custom_wallpaper_pathIMAGE_LIST", ""));
        // Once more, and back: the chooser closes with nothing picked.
        SetupScreen.choose(setup, R.string.setup_indiv_wallpaper_title, WallpaperMode.IMAGE_LIST.ordinal());
        SetupScreen.pick(0);
        // The left title-bar button leaves without a choice.
        Finger.tap(running(FileSelectDialog.class).titleBar.findViewById(R.id.left));
        assertNull(running(FileSelectDialog.class));
        // Still 2 pages: cancelling the chooser keeps the wallpaper saved before.
        assertEquals(2, pages(wallpaper(activity).banner));
    }

    @Test
    public void aPickedVideoThatFitsTheDeviceIsCopiedAndPlayed() throws Exception {
        MainActivity activity = startHome();
        File clip = tmp.newFile("clip.mp4");
        // A few bytes are enough for the path to exist; the track format comes from the extractor
        // shadow registered below.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // 640×360 at 25 fps and 800 kbit/s is the format that must count as fitting the device.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 800_000);
        // The track is keyed by a DataSource made from the same path, so an extractor opened on
        // that path reports this format.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), format, new byte[16]);

        WallpaperHelper.apply(activity, WallpaperMode.VIDEO, new ArrayList<>(List.of(clip.getPath())), null, 0);
        // apply's result is waited for rather than assumed after one idle step.
        settle(() -> WallpaperController.loadMode() == WallpaperMode.VIDEO);
        assertEquals(WallpaperMode.VIDEO, WallpaperController.loadMode());
        // The stored path must point into wallpaper_video_cache, not at the temporary clip, and
        // the video view must play that same copy.
        String saved = new JSONArray(SettingStore.getStringItem(SettingStore.wallpaperPath)).getString(0);
        assertTrue(saved, saved.contains("wallpaper_video_cache"));
        assertEquals(saved, wallpaper(activity).videoView.videoUrl);
    }

    @Test
    public void bannerTimesAndTransitionComeFromTheSettings() throws Exception {
        // The activity controller is kept rather than using startHome, because the test later
        // pauses, stops and restarts the home.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle(6);
        MainActivity activity = home.get();
        WallpaperController.saveWallpaper(WallpaperMode.IMAGE_LIST, new JSONArray(Arrays.asList("/sdcard/1.png", "/sdcard/2.png")));
        idle(1);
        // ConfirmListener.matches returns true when the input is refused. With type 1, "0" is
        // refused and "8" accepted; with type 0, "2.5" is accepted.
        assertTrue(new ConfirmListener(activity, (byte) 1).matches(null, "0")); // refused, dialog stays
        assertFalse(new ConfirmListener(activity, (byte) 1).matches(null, "8"));
        assertFalse(new ConfirmListener(activity, (byte) 0).matches(null, "2.5"));
        // Settings -> Function -> wallpaper banner -> transition style -> cube.
        SetupActivity setup = SetupScreen.openOverHome(R.string.setup_item_function);
        // The home is paused and stopped as it would be while the settings screen covers it.
        home.pause().stop(); // the settings screen lies over the home
        // Banner settings row, option 2 (transition style), then pick 3 (cube).
        SetupScreen.choose(setup, R.string.setup_indiv_wallpaper_banner_title, 2);
        SetupScreen.pick(3);
        idle(1);
        XBanner banner = wallpaper(activity).banner;
        // Seconds become milliseconds: 8 gives autoPlayTime 8000, and 2.5 gives pageChangeDuration
        // 2500.
        assertEquals(8000, field(banner, "autoPlayTime"));
        assertEquals(2500, field(banner, "pageChangeDuration"));
        setup.finish();
        // The transformer is checked only after the home comes back to the front, where the cube
        // choice shows as transformerType 4.
        home.restart().resume(); // back on the home
        idle(1);
        assertEquals(4, field(banner, "transformerType"));
    }

    @Test
    public void aPushedWallpaperIsAppliedAfterTheUserAgrees() throws Exception {
        MainActivity activity = startHome();
        // The service is created and bound in the same process, so asInterface returns the local
        // stub and calls go straight into it.
        IBinder binder = Robolectric.buildService(LecoApiService.class).create().get().onBind(new Intent());
        ILecoApiService api = ILecoApiService.Stub.asInterface(binder);
        List<Object> results = new ArrayList<>();
        // Only the success flag is recorded, so results shows the order and outcome of each push.
        IPushWallpaperCallback callback = new IPushWallpaperCallback.Stub() {
            @Override
            public void onResult(boolean success, String message) {
                results.add(success);
            }
        };
        WallpaperData data = new WallpaperData().setMode(WallpaperData.MODE_IMAGE).setType(WallpaperData.TYPE_FILE);
        data.setWallpaperList(new ArrayList<>(List.of("/sdcard/pushed.png")));
        api.pushWallpaper(data, callback);
        idle(1);
        MessageDialog dialog = running(MessageDialog.class);
        assertNotNull("the sender is named in a dialog", dialog);
        // A second push while the first dialog is still open gets false at once and changes
        // nothing.
        api.pushWallpaper(data, callback); // one at a time
        assertEquals(List.of(false), results);

        // The other button stands for the user agreeing; only then does the first push report true
        // and apply the image.
        dialog.getOtherButtonClickListener().onClick(dialog, null);
        idle(1);
        assertEquals(List.of(false, true), results);
        assertEquals(WallpaperMode.IMAGE, WallpaperController.loadMode());
        assertTrue(SettingStore.getStringItem(SettingStore.wallpaperPath).contains("pushed.png"));
        // One pushed path gives IMAGE mode with a single banner page.
        assertEquals(1, pages(wallpaper(activity).banner));
    }
}
