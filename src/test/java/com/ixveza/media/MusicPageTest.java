/*
 * Robolectric tests of the home's music page. They check that it shows the current track, how its
 * play, next and previous controls reach a player (media key events, a Kuwo broadcast, or prompts
 * for a player and for listener access), and how media-button, steering-wheel and head-unit
 * broadcasts are handled. They also cover reaching the page in create mode by a dock slot or a
 * swipe. setUp and tearDown both call freshProcess and point ApiClient at an address with no
 * server, and tearDown stops any listener service a test left in the service field. keysSent and
 * lastBroadcast read what the app dispatched through shadows, so assertions depend on what
 * happened earlier in the same test.
 */
package com.ixveza.media;

import com.ixveza.settings.SetupScreen;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Rect;
import android.view.View;

import com.ixveza.Finger;
import com.ixveza.widget.view.NavigationBar;
import org.robolectric.annotation.GraphicsMode;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.service.MusicService;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.Platform;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.utils.model.AppInfo;

import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import com.ixveza.utils.enums.LecoApps;
import unnamed.AppConfig2;
import unnamed.SettingStore;

import static com.ixveza.media.MediaSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music page, its sources and its controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MusicPageTest {
    static final String PLAYER = "com.example.player";
    static final String KUWO = "cn.kuwo.kwmusiccar";
    /**
     * Set by tests that start the listener, so tearDown can destroy it and reset its static flags.
     */
    ServiceController<MusicService> service;
    /**
     * Holds the real base URL so tearDown can restore it after setUp overrides it.
     */
    String baseUrl;

    @Before
    public void setUp() {
        freshProcess();
        baseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = "http://127.0.0.1:9/"; // no lyrics server
    }

    @After
    public void tearDown() {
        stop(service);
        freshProcess();
        ApiClient.baseUrl = baseUrl;
    }

    /**
     * Lists every media key event the app dispatched through AudioManager since the test began.
     * The list only grows, so its indices count events across the whole test.
     */
    static List<KeyEvent> keysSent() {
        return shadowOf((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
    }

    /**
     * Returns the last broadcast sent with the given action, or null if there was none. Later
     * matches overwrite earlier ones as the loop goes through the list in send order.
     */
    static Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) found = intent;
        }
        return found;
    }

    @Test
    public void musicPageShowsThePlayingSessionAndItsControlsReachIt() {
        // Listener access and the installed, chosen player must be in place before the home
        // starts. The session is registered before the listener runs, so the service's first scan
        // finds it.
        grantListenerAccess();
        install(PLAYER);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, PLAYER);
        MainActivity activity = startHome();
        MediaController session = playingSession(PLAYER, "Song A", "Singer B", 180000, 90000);
        IndexPage.skipPage(IndexPage.MUSIC);
        service = runListener();

        IndexMusic page = musicPage(activity);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("Song A", page.nameText.getText().toString());
        assertEquals("Singer B", page.singerText.getText().toString());
        // 90 000 ms of 180 000 ms puts the bar at about 50.
        assertTrue(page.progressBar.getProgress() >= 50);
        // The shadow delivers the new state to the callbacks registered on this controller, which
        // in this app are the service's.
        shadowOf(session).executeOnPlaybackStateChanged(new PlaybackState.Builder() // the player pauses
                .setState(PlaybackState.STATE_PAUSED, 95000, 0f).build());
        // The player's callbacks run on the service's worker thread, debounced there by 200 ms.
        shadowOf(service.get().workerThread.getLooper()).idle();
        idle(1);
        shadowOf(service.get().workerThread.getLooper()).idle();
        idle(1);
        // Once the player's state change has gone through, its package is saved as the last music
        // player.
        assertEquals(PLAYER, SettingStore.getStringItem(SettingStore.lastMusicPlayer));
        assertEquals(52, page.progressBar.getProgress()); // 95 s of 180 s

        page.playButton.performClick();
        page.nextButton.performClick();
        page.lastButton.performClick();
        List<KeyEvent> keys = keysSent();
        // Three clicks give six events, a down and an up for each button. Index 0 is play/pause
        // going down, index 2 is next going down, and index 5 is previous coming up.
        assertEquals(6, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(2).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(5).getKeyCode());
    }

    @Test
    public void screenOffStopsTheListenerAndTheHomeStartsItAgainWhenItComesBack() {
        grantListenerAccess();
        MainActivity activity = startHome();
        service = runListener();
        // The screen-off broadcast makes the service call stopSelf.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The service is destroyed here and the field cleared, so tearDown does not destroy it a
        // second time.
        service.destroy();
        service = null;
        // runListener already consumed the earlier start, so any started service found now was
        // queued by the restart.
        activity.onRestart();
        idle(1);
        assertNotNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void controlsTakeTheKuwoRouteWithoutListenerAccessAndKeyEventsWhenSet() {
        // No listener access is granted. With Kuwo chosen, next goes out as a Kuwo broadcast that
        // carries an "EXTRA" extra, and no key event is sent.
        install(KUWO);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, KUWO);
        MainActivity activity = startHome();
        IndexPage.skipPage(IndexPage.MUSIC);
        idle(1);
        musicPage(activity).nextButton.performClick();
        Intent kuwo = lastBroadcast("cn.kuwo.kwmusicauto.action.MEDIA_BUTTON");
        assertNotNull(kuwo);
        assertTrue(kuwo.hasExtra("EXTRA"));
        assertTrue(keysSent().isEmpty());

        // With a generic player and mediaKeyEvents on, previous becomes a key down and key up
        // pair, read at indices 0 and 1 because the Kuwo step sent no keys.
        install(PLAYER);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, PLAYER);
        SettingStore.setBooleanItem(SettingStore.mediaKeyEvents, true);
        musicPage(activity).lastButton.performClick();
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keysSent().get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keysSent().get(1).getAction());
    }

    @Test
    public void controlsAskForAPlayerThenForListenerAccess() {
        // Neither a player nor listener access is set up, so play only opens the DialogX player
        // picker.
        MainActivity activity = startHome();
        IndexPage.skipPage(IndexPage.MUSIC);
        idle(1);
        musicPage(activity).playButton.performClick();
        idle(1);
        assertFalse("no player: the picker opens", BaseDialog.getRunningDialogList().isEmpty());
        assertTrue(keysSent().isEmpty());

        // A player is now chosen, but there is still no listener access. Play shows an
        // AlertDialog, and its positive button opens the system's notification-listener settings.
        // No key is sent on either step.
        install(PLAYER);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, PLAYER);
        musicPage(activity).playButton.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(keysSent().isEmpty());
    }

    @Test
    public void playerChoiceOpensThePickerAndTheBuiltInMusicPageClearsTheChoice() throws Exception {
        install(PLAYER);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, PLAYER);
        MainActivity activity = startHome();
        IndexPage.skipPage(IndexPage.MUSIC);
        idle(1);
        musicPage(activity).findViewById(R.id.player_choice).performClick();
        // A supplier that never turns true makes settle wait its full time, so the picker can load
        // its app list off the main thread.
        settle(() -> false);
        RecyclerView list = null;
        // list ends up as the result for the last running dialog.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            list = SetupScreen.findView(dialog.getDialogView(), RecyclerView.class);
        }
        assertNotNull("the player picker shows", list);
        BaseListAdapter apps = (BaseListAdapter) list.getAdapter();
        int builtIn = -1;
        // Finds the adapter position of the launcher's own music entry by class name. If several
        // entries match, the last one wins.
        for (int i = 0; i < apps.getItemCount(); i++) {
            if (((AppInfo) apps.getItem(i)).getClassName().equals(LecoApps.MUSIC.getClassName())) builtIn = i;
        }
        assertTrue("the launcher's own music page is offered", builtIn >= 0);
        // getChildAt uses the adapter position as a child index. That only holds while the list is
        // laid out from its first row and that row is on screen.
        list.getChildAt(builtIn).performClick();
        idle(1);
        // Choosing the built-in page stores an empty string as the player choice.
        assertEquals("", SettingStore.getStringItem(SettingStore.choiceMusicPlayer));
        assertTrue(AppConfig2.isOwnPackage());
    }

    @Test
    public void mediaButtonBroadcastBecomesAMusicKey() {
        install(KUWO);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, KUWO);
        // No home is started here. A next-key press broadcast with Kuwo chosen comes out as Kuwo's
        // media-button broadcast.
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        app().sendBroadcast(button);
        idle(1);
        assertNotNull(lastBroadcast("cn.kuwo.kwmusicauto.action.MEDIA_BUTTON"));
    }

    @Test
    public void playPauseMediaButtonTogglesThePlayer() {
        install(PLAYER);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, PLAYER);
        SettingStore.setBooleanItem(SettingStore.mediaKeyEvents, true);
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        idle(1);
        // One key-down broadcast leads to two dispatched events, a down and an up of play/pause.
        assertEquals(2, keysSent().size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keysSent().get(0).getKeyCode());
    }

    @Test
    public void kuwoPlayerStatusShowsTheSongAndSavesKuwoAsLastPlayer() {
        install(KUWO);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, KUWO);
        MainActivity activity = startHome();
        IndexPage.skipPage(IndexPage.MUSIC);
        // Kuwo's own status broadcast carries the track name and artist. Receiving it also records
        // Kuwo as the last player.
        app().sendBroadcast(new Intent("cn.kuwo.kwmusicauto.action.PLAYER_STATUS")
                .putExtra("PLAYERSTATUS", 1)
                .putExtra("play_music_name", "Kuwo Song")
                .putExtra("play_music_artist", "Kuwo Singer"));
        idle(1);
        IndexMusic page = musicPage(activity);
        assertEquals("Kuwo Song", page.nameText.getText().toString());
        assertEquals("Kuwo Singer", page.singerText.getText().toString());
        assertEquals(KUWO, SettingStore.getStringItem(SettingStore.lastMusicPlayer));
    }

    @Test
    public void headUnitMusicInfoShowsOnlyOnChoicewayUnits() {
        MainActivity activity = startHome();
        IndexPage.skipPage(IndexPage.MUSIC);
        Intent info = new Intent("com.szchoiceway.eventcenter.EventUtils.VALID_MODE_INFOR_CHANGE")
                .putExtra("Title", "Unit Song").putExtra("Artist", "Unit Singer")
                .putExtra("PlayStatus", 1).putExtra("CurTime", 60000).putExtra("TotTime", 240000);
        // With no platform set, the head-unit broadcast is ignored and the page keeps its own
        // title.
        app().sendBroadcast(info);
        idle(1);
        IndexMusic page = musicPage(activity);
        assertFalse("Unit Song".equals(page.nameText.getText().toString()));

        // Once a head-unit platform is set, the same broadcast fills the page. A CurTime of 60 000
        // of a TotTime of 240 000 gives the progress value 25.
        setPlatform(Platform.YIGAOXIN_FYT);
        app().sendBroadcast(info);
        idle(1);
        assertEquals("Unit Song", page.nameText.getText().toString());
        assertEquals("Unit Singer", page.singerText.getText().toString());
        assertEquals(25, page.progressBar.getProgress());
    }

    @Test
    public void steeringWheelKeysBecomeMediaKeys() {
        startHome();
        // NEXT with DOWN becomes one next key going down, and PAUSE with LONG_UP becomes one
        // play/pause key going up. Each broadcast dispatches exactly one event, not a pair.
        app().sendBroadcast(new Intent("com.coagent.intent.action.KEY_CHANGED")
                .putExtra("Key_code", "NEXT").putExtra("Key_state", "DOWN"));
        app().sendBroadcast(new Intent("com.coagent.intent.action.KEY_CHANGED")
                .putExtra("Key_code", "PAUSE").putExtra("Key_state", "LONG_UP"));
        idle(1);
        List<KeyEvent> keys = keysSent();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(1).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
    }

    @Test
    public void refreshMusicPageBringsTheMusicPageForward() {
        MainActivity activity = startHome();
        // The home starts on another page, with the music page gone.
        assertEquals(View.GONE, musicPage(activity).getVisibility());
        AppConfig2.refreshMusicPage();
        idle(1);
        assertEquals(IndexPage.MUSIC, IndexPage.getCurrentPage());
        assertEquals(View.VISIBLE, musicPage(activity).getVisibility());
        assertNotNull(musicPage(activity).nameText);
    }

    // In create mode: from the apps page, the dock's built-in "music" slot brings the music page with its track and controls.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createModeDockMusicSlotShowsTheMusicPage() throws Exception {
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        // Writes the dock entries as just the built-in music app, so the dock's first child is the
        // music slot.
        SettingStore.writeString("ixveza_setting", "navig_bar", LecoApps.MUSIC.getAppInfo().toNameInfo());
        MainActivity activity = startHome();
        // Starting at x 1100 and moving -150 per step drags 750 px to the left, which lands on the
        // apps page.
        swipe(activity, 1100, -150);
        assertEquals(IndexPage.APPS, IndexPage.getCurrentPage());
        Finger.tap(((NavigationBar) activity.findViewById(R.id.navigation_bar)).barList.getChildAt(0));
        idle(1);
        Finger.draw(musicPage(activity), "create_mode_music_page");
        assertShown(musicPage(activity));
    }

    // In create mode: a finger swipe from the home to the music page shows its track and controls.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createModeSwipeToTheMusicPageShowsIt() throws Exception {
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        MainActivity activity = startHome();
        // Starting at x 150 and moving +150 per step drags 750 px to the right, which lands on the
        // music page.
        swipe(activity, 150, 150);
        Finger.draw(musicPage(activity), "create_mode_music_swipe");
        assertEquals(IndexPage.MUSIC, IndexPage.getCurrentPage());
        assertShown(musicPage(activity));
    }

    /** A finger drag across the home through the window's root: down at x, five moves of dx, up. */
    static void swipe(MainActivity activity, float x, float dx) {
        // Seven events go to the decor view: a down at step 0, moves at steps 1 to 5, and an up at
        // step 6. Event times are 30 ms apart, and the looper is advanced 30 ms after each event
        // so the clock keeps pace. x is x + dx times min(i, 5), so the up lands where the last
        // move ended. For x 150 and dx 150 the points are 150, 300, 450, 600, 750 and 900, with
        // the up at 900. y stays at half the root's height.
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, action, x + dx * Math.min(i, 5), root.getHeight() / 2f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        idle(1);
    }

    static void assertShown(IndexMusic page) {
        // Each of the four views must exist, be shown (attached, with it and every ancestor
        // visible), and have some part inside the window.
        for (View view : new View[]{page.nameText, page.singerText, page.progressBar, page.playButton}) {
            assertTrue("the music page does not show " + view, view != null && view.isShown() && view.getGlobalVisibleRect(new Rect()));
        }
    }
}
