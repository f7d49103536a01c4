/*
 * Checks that a SingleLrcView on the home shows the lyric line for the playing position. The
 * lyrics come from an LRC file in a chosen folder, from an ApiStandIn server's music_info answer,
 * or from the API named by a picked lyric rule; the hide setting must make the view invisible.
 * Most tests start the home, add a lyric view and set up a playing session for PLAYER with a
 * title, artist, duration and position in milliseconds. They then start MusicService through
 * runListener and wait with settle for the expected line, while the last test calls
 * LyricsManager's JSON parsing directly. setUp and tearDown reset the process,
 * LyricsManager.instance and ApiClient.baseUrl, since these are static.
 */
package com.ixveza.media;

import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.service.MusicService;
import com.ixveza.settings.SetupScreen;
import com.ixveza.widget.lview.music.SingleLrcView;
import com.ixveza.widget.view.LTitleBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import example.app.api.ApiStandIn;
import unnamed.ApiClient;
import unnamed.EventBusManager;
import unnamed.LyricsLoadTask;
import unnamed.LyricsManager;
import unnamed.SettingStore;

import static com.ixveza.media.MediaSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Lyrics of the playing song, from a local LRC file or the lyrics server, on a lyric view of the home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class LyricsTest {
    /**
     * The player package that setUp installs and selects, whose session the tests set up.
     */
    static final String PLAYER = "com.example.player";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    ServiceController<MusicService> service;
    ApiStandIn server;
    /**
     * The static ApiClient.baseUrl as it was before setUp, put back in tearDown.
     */
    String baseUrl;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        // Clearing the static instance keeps an earlier test's manager and song from being reused.
        LyricsManager.instance = null;
        File replies = tmp.newFolder("replies");
        // Lines start at 0, 30 and 60 s, so a position of 40000 ms falls on "server two".
        Files.write(new File(replies, "music_info.json").toPath(),
                "{\"lrc\":\"[00:00.00]server one\\n[00:30.00]server two\\n[01:00.00]server three\"}".getBytes(StandardCharsets.UTF_8));
        server = new ApiStandIn(0, replies);
        baseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = server.baseUrl();
        grantListenerAccess();
        install(PLAYER);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, PLAYER);
    }

    @After
    public void tearDown() {
        // service is still null here in the hide test, which never starts the listener.
        stop(service);
        server.stop();
        ApiClient.baseUrl = baseUrl;
        LyricsManager.instance = null;
        freshProcess();
    }

    /** A one-line lyric view as a theme layout puts it on the home. */
    static SingleLrcView lyricView(MainActivity activity) throws Exception {
        // Added at 600 by 80 pixels to the content frame, and the looper is idled so the view is
        // attached before any session starts.
        SingleLrcView view = new SingleLrcView(activity, null);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, 600, 80);
        idle(1);
        return view;
    }

    @Test
    public void localLrcFileShowsTheLineOfThePlayingPosition() throws Exception {
        File dir = tmp.newFolder("lrc");
        // The name, artist then " - " then title, matches what playingSession gets below; with
        // lines at 0, 30 and 60 s, a position of 40000 ms out of 180000 gives "second line".
        Files.write(new File(dir, "Local Singer - Local Song.lrc").toPath(),
                "[00:00.00]first line\n[00:30.00]second line\n[01:00.00]third line\n".getBytes(StandardCharsets.UTF_8));
        SettingStore.setBooleanItem(SettingStore.lrcUseLocal, true);
        SettingStore.setStringItem(SettingStore.lrcFilePath, dir.getPath());
        MainActivity activity = startHome();
        SingleLrcView lyrics = lyricView(activity);
        playingSession(PLAYER, "Local Song", "Local Singer", 180000, 40000);
        service = runListener();
        settle(() -> "second line".equals(lyrics.getText().toString().trim()));
        assertEquals("second line", lyrics.getText().toString().trim());
    }

    /** The music page's "lyrics from a local folder" row asks for a folder, whose .lrc file the card then shows. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void lyricFolderChosenInTheSettingsGivesTheSongsLines() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // host: a storage volume
        // All-files access is granted for the app's uid and package before the settings open.
        int uid = app().getApplicationInfo().uid;
        org.robolectric.Shadows.shadowOf(app().getPackageManager()).setPackagesForUid(uid, app().getPackageName());
        app().getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                uid, app().getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        File dir = new File(Environment.getExternalStorageDirectory(), "lyrics");
        assertTrue(dir.mkdirs());
        // Besides the timed lines, the file holds an [ar:] tag line and a line with a malformed
        // time tag; a position of 36000 ms still lands on the 30 s line, "second light".
        Files.write(new File(dir, "Ana Reyes - Harbour Lights.lrc").toPath(), ("[ar:Ana Reyes]\n[00:00.00]first light\n[0x:bad]torn line\n"
                + "[00:30.00]second light\n[01:00.00]third light\n").getBytes(StandardCharsets.UTF_8));
        ActivityController<SetupActivity> setup = SetupScreen.openFromHome();
        SetupActivity settings = setup.get();
        SetupScreen.tap(settings.recyclerView, settings.getString(R.string.setup_item_music));
        idle(1);
        Finger.tap(SetupScreen.scrollTo(settings.viewPager, settings.getString(R.string.setup_music_lrc_use_local)));
        idle(1);
        View decor = settings.getWindow().getDecorView();
        settle(() -> SetupScreen.find(decor, "lyrics") != null);
        Finger.tap(SetupScreen.find(decor, "lyrics"));
        // Opening "lyrics" lists the .lrc file inside it, which shows the chooser has entered that
        // folder.
        settle(() -> SetupScreen.find(decor, "Ana Reyes - Harbour Lights.lrc") != null);
        Finger.draw(decor, "lyric-folder-chooser");
        LTitleBar chooser = SetupScreen.findShown(decor, LTitleBar.class);
        Finger.tap(chooser.findViewById(R.id.right)); // this folder
        idle(1);
        // Picking the folder also turns the local-lyrics setting on.
        assertTrue(SettingStore.getBooleanItem(SettingStore.lrcUseLocal));
        setup.pause().stop().destroy();

        SingleLrcView lyrics = lyricView(startHome());
        playingSession(PLAYER, "Harbour Lights", "Ana Reyes", 180000, 36000);
        service = runListener();
        settle(() -> "second light".equals(lyrics.getText().toString().trim()));
        assertEquals("second light", lyrics.getText().toString().trim());
    }

    @Test
    public void serverLyricsShowForANewSongAndAreCached() throws Exception {
        MainActivity activity = startHome();
        SingleLrcView lyrics = lyricView(activity);
        playingSession(PLAYER, "Online Song", "Online Singer", 180000, 40000);
        service = runListener();
        settle(() -> "server two".equals(lyrics.getText().toString().trim()));
        assertEquals("server two", lyrics.getText().toString().trim());
        // The cache path is external storage, then IxveZa/lrc/, then the songKey of title and
        // artist, then .txt.
        File cached = new File(Environment.getExternalStorageDirectory(), "IxveZa/lrc/"
                + LyricsLoadTask.songKey("Online Song", "Online Singer") + ".txt");
        // The cache file may appear after the line shows, so it gets its own wait.
        settle(cached::isFile);
        assertTrue(cached.isFile());
    }

    /** A lyric rule picked in the settings gets the next song's lyrics from the API the rule names. */
    @Test
    public void pickedLyricRuleGetsTheLyricsFromItsApi() throws Exception {
        // Same replies folder that setUp created, so files written here are served by the running
        // server.
        File replies = new File(tmp.getRoot(), "replies");
        // The url has {name} and {singer} placeholders for the song, and the steps go from the
        // root object through data to the lyric string.
        JSONObject rule = new JSONObject().put("url", server.baseUrl() + "player_lyric?name={name}&singer={singer}")
                .put("steps", new JSONArray().put(new JSONObject().put("type", "object").put("name", ""))
                        .put(new JSONObject().put("type", "object").put("name", "data"))
                        .put(new JSONObject().put("type", "string").put("name", "lyric")));
        // The list holds one rule, whose rule field is a JSON string, shown under the player name
        // "Rule Player" that the test then taps.
        Files.write(new File(replies, "lrc_rule_list.json").toPath(), new JSONObject().put("connected", false)
                .put("lrclist", new JSONArray().put(new JSONObject().put("user", "Rule Maker").put("rule", rule.toString())
                        .put("icon", "").put("player", "Rule Player"))).toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(replies, "player_lyric.json").toPath(),
                "{\"lyric\":\"[00:00.00]rule one\\n[00:30.00]rule two\"}".getBytes(StandardCharsets.UTF_8));
        ActivityController<SetupActivity> setup = SetupScreen.openFromHome();
        SetupActivity settings = setup.get();
        SetupScreen.tap(settings.recyclerView, settings.getString(R.string.setup_item_music));
        idle(1);
        SetupScreen.tap(settings.viewPager, settings.getString(R.string.setup_music_lrc_rule_title));
        View decor = settings.getWindow().getDecorView();
        settle(() -> SetupScreen.find(decor, "Rule Player") != null);
        View row = SetupScreen.find(decor, "Rule Player");
        Finger.tap(row);
        SetupScreen.tap(decor, settings.getString(R.string.msg_sure));
        idle(1);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        assertTrue("the picked rule's row shows it is chosen", row.isSelected());
        Finger.tap(SetupScreen.findShown(decor, LTitleBar.class).findViewById(R.id.left)); // back
        assertNull(SetupScreen.find(decor, "Rule Player"));
        setup.pause().stop().destroy();

        SingleLrcView lyrics = lyricView(startHome());
        playingSession(PLAYER, "Rule Song", "Rule Singer", 180000, 40000);
        service = runListener();
        // "rule two" starts at 30 s, and the position is 40 s.
        settle(() -> "rule two".equals(lyrics.getText().toString().trim()));
        assertEquals("rule two", lyrics.getText().toString().trim());
    }

    @Test
    public void hideLyricsSettingHidesTheLyricView() throws Exception {
        SettingStore.setBooleanItem(SettingStore.hideMusicLrc, true);
        SingleLrcView lyrics = lyricView(startHome());
        // INVISIBLE, not GONE, so the view keeps its place in the layout.
        assertEquals(android.view.View.INVISIBLE, lyrics.getVisibility());
    }

    @Test
    public void ruleStepsWalkAPlayersJsonToTheLyricText() throws Exception {
        LyricsManager manager = LyricsManager.getInstance();
        EventBusManager music = EventBusManager.getInstance();
        // Uses the same title-artist key passed to the parse calls below, so the first answer
        // counts as the current song's.
        manager.currentSong = "Rule Song-Rule Singer";
        // The steps take the root object, element 1 of songs, then its lyric string, so of the two
        // songs "x" is skipped and "[00:01.00]rule line" is taken.
        JSONArray rule = new JSONArray()
                .put(new JSONObject().put("type", "object").put("name", ""))
                .put(new JSONObject().put("type", "array").put("name", "songs").put("position", 1))
                .put(new JSONObject().put("type", "string").put("name", "lyric"));
        String reply = "{\"songs\":[{\"lyric\":\"x\"},{\"lyric\":\"[00:01.00]rule line\"}]}";
        manager.parseLyricsFromJson(reply, "Rule Song-Rule Singer", rule);
        settle(() -> "[00:01.00]rule line".equals(music.currentText));
        assertEquals("[00:01.00]rule line", music.currentText);

        // An answer keyed to another song must leave currentText alone; the next call picks
        // element 0, whose lyric has no time tags.
        manager.parseLyricsFromJson(reply, "Older Song-Rule Singer", rule); // an answer for an older song
        manager.parseLyricsFromJson("{\"songs\":[{\"lyric\":\"no tags\"}]}", "Rule Song-Rule Singer",
                new JSONArray().put(rule.get(0)).put(new JSONObject().put("type", "array").put("name", "songs").put("position", 0)).put(rule.get(2)));
        settle(() -> music.currentText == null);
        assertNull("lyrics without time tags are an error: the old text is dropped", music.currentText);
    }
}
