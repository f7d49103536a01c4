package com.ixveza.media;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;

import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.service.MusicService;
import com.ixveza.utils.enums.IndexPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import unnamed.FragmentHolder;
import unnamed.SettingStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Music page (#71), session tracking (#72) and the controls' listener route (#74). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MusicPageTest {
    static final String PLAYER = "com.example.player";
    ServiceController<MusicService> service;

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        IndexPage.setCurrentPage(IndexPage.HOME);
        MusicService.sRunning = false;
        MusicService.listenerConnected = false;
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void musicPageShowsThePlayingSessionAndItsControlsReachTheAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + MusicService.class.getName());
        PackageInfo player = new PackageInfo();
        player.packageName = PLAYER;
        shadowOf(app.getPackageManager()).installPackage(player);
        SettingStore.setStringItem(SettingStore.choiceMusicPlayer, PLAYER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(6);
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !MusicService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertTrue("the start-up starts the listener", started != null);

        MediaSession session = new MediaSession(app, "player");
        MediaController controller = session.getController();
        shadowOf(controller).setPackageName(PLAYER);
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song A")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer B")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 180000).build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PLAYING, 90000, 1f, SystemClock.elapsedRealtime()).build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);

        IndexPage.skipPage(IndexPage.MUSIC);
        service = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        service.get().onListenerConnected();
        shadowOf(service.get().workerThread.getLooper()).idle();
        shadowOf(service.get().workerThread.getLooper()).idle();
        idle(1);

        IndexMusic page = (IndexMusic) ((FragmentHolder) activity.gestureHelper).musicFragment;
        assertEquals("Song A", page.nameText.getText().toString());
        assertEquals("Singer B", page.singerText.getText().toString());
        assertTrue(page.progressBar.getProgress() >= 50);

        page.playButton.performClick();
        page.nextButton.performClick();
        idle(1);
        List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        assertEquals(4, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(2).getKeyCode());
        session.release();
    }
}
