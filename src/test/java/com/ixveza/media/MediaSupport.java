/*
 * Static helpers for the Robolectric media tests, which drive the launcher's home and its
 * notification-listener service through shadows. They advance the paused main looper, install bare
 * packages, grant listener access, start the home activity, register a fake playing session with
 * the session manager, and start and connect the listener service. A test usually calls
 * freshProcess, then grantListenerAccess or install, then startHome, then playingSession, then
 * runListener, and calls stop in teardown. Static singletons and flags outlive a test, so
 * freshProcess and stop reset them on both sides of each test.
 */
package com.ixveza.media;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import unnamed.FragmentHolder;

import static org.robolectric.Shadows.shadowOf;

/** What the media tests share: the home, a player app, a playing session and the listener service. */
final class MediaSupport {
    private MediaSupport() { }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the main looper's clock forward by the given number of seconds and runs every task
     * that falls due in that window, delayed posts included.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for work on the IO pool and the main thread, up to about 5 s. */
    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time so background threads can run, then advances the
        // main looper by 100 ms. With 100 rounds that is about 5 s of real time and 10 s of looper
        // time. The method returns without failing when done never turns true, so a supplier of
        // false simply waits the full time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void install(String packageName) {
        // A bare PackageInfo with only the name set is enough for package-manager lookups of that
        // name to succeed. It declares no activities.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static void grantListenerAccess() {
        // The secure setting holds "package/class" component strings. Naming MusicService here is
        // what makes the app see its listener as enabled.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/" + MusicService.class.getName());
    }

    static MainActivity startHome() {
        // setup() takes the activity through create, start and resume. The six idle seconds let
        // delayed start-up work on the main thread run before the test goes on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(6);
        return activity;
    }

    static IndexMusic musicPage(MainActivity activity) {
        // The music page is reached through the activity's gestureHelper field, cast as shown.
        return (IndexMusic) ((FragmentHolder) activity.gestureHelper).musicFragment;
    }

    /** A player's session, as the system lists it to a notification listener. */
    static MediaController playingSession(String packageName, String title, String artist, long duration, long position) {
        // The session belongs to the test app, so the shadow overrides the controller's package
        // name to make it look like the player's.
        MediaController controller = new MediaSession(app(), packageName).getController();
        shadowOf(controller).setPackageName(packageName);
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, duration).build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PLAYING, position, 1f, SystemClock.elapsedRealtime()).build());
        // Registering the controller with the shadow session manager is what lets the service find
        // the session when it lists active sessions.
        shadowOf((MediaSessionManager) app().getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        return controller;
    }

    /** Runs the listener service the start-up asked for, bound as the system would bind it. */
    static ServiceController<MusicService> runListener() {
        // This walks the queue of started services and consumes each entry, skipping every intent
        // that is not for MusicService. Later calls to getNextStartedService only see starts made
        // after this one.
        Intent started = shadowOf(app()).getNextStartedService();
        while (started != null && !MusicService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app()).getNextStartedService();
        }
        if (started == null) {
            throw new AssertionError("the listener service was not started");
        }
        // The service is built with the intent the app sent, then created and given one start
        // command with flags 0 and start id 1.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        // Robolectric does not bind notification listeners, so the connect callback is called here
        // by hand.
        service.get().onListenerConnected();
        // These two idles run what the connect posted to the service's worker looper, and anything
        // queued while the first pass ran. idle(1) then delivers what the worker posted back to
        // the main thread.
        shadowOf(service.get().workerThread.getLooper()).idle();
        shadowOf(service.get().workerThread.getLooper()).idle();
        idle(1);
        return service;
    }

    /** Process-wide state a home of an earlier test left behind (its receivers sit on that test's app). */
    static void freshProcess() {
        // MMKV keeps process-wide state, so it is initialised again against this test's
        // application.
        com.tencent.mmkv.MMKV.initialize(app()); // this test's own settings
        // These four statics hold objects and values created for an earlier test's application.
        // Setting them to null means the next access builds fresh ones.
        unnamed.MediaControllerCallback.lastPackageName = null;
        unnamed.MediaButtonSender.instance = null;
        unnamed.Dispatcher.instance = null;
        com.ixveza.widget.view.GT6VolumeBar.sVolumePopup = null;
        // Clears the cached platform, so no head-unit platform is left over from an earlier test.
        setPlatform(null);
    }

    /** The unit's platform, read once from the app's meta-data; a test picks a head unit here. */
    static void setPlatform(com.ixveza.utils.enums.Platform platform) {
        try {
            // nowPlatform is a private static field, so it is made accessible and set with a null
            // target.
            java.lang.reflect.Field field = com.ixveza.utils.enums.Platform.class.getDeclaredField("nowPlatform");
            field.setAccessible(true);
            field.set(null, platform);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }

    static void stop(ServiceController<MusicService> service) {
        // service is null for tests that never started the listener or that destroyed it
        // themselves.
        if (service != null) {
            service.destroy();
        }
        // These static flags survive destroy(), so they are reset here. Otherwise the next test
        // would see a running, connected listener with a playing package.
        MusicService.sRunning = false;
        MusicService.listenerConnected = false;
        MusicService.sPlayingPackage = null;
    }
}
