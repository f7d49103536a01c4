/*
 * Runs as a notification listener so it can read the system's active media sessions, follow one
 * chosen player and push its song, artwork, play state and position to EventBusManager.
 * onActiveSessionsChanged refreshes the controllers set and posts follow-up work to a worker
 * HandlerThread. MediaControllerCallback objects, built with this service, are registered per
 * session to run on that thread. handleMetadata and handlePlaybackState store a timing snapshot,
 * and onTick, driven by a PositionTicker, extrapolates the position from it between updates.
 * onCreate must run before anything posts work, because workerHandler is null until then;
 * onDestroy unregisters callbacks and listeners and releases the shared tickers.
 */
package com.ixveza.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.Platform;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThreadPools;
import unnamed.MediaControllerCallback;
import unnamed.LyricsLoadTask;
import unnamed.ControllerCallbackHolder;
import unnamed.LyricsManager;
import unnamed.MessageEvent;
import unnamed.TickListener;
import unnamed.PositionTicker;
import unnamed.StateUpdateTask;
import unnamed.AppUtils;
import unnamed.AppConfig2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MainThreads;
import unnamed.EventType2;
import unnamed.EventBusManager;
import unnamed.LrcViewInterface;
import unnamed.MusicServiceTask;

public class MusicService extends NotificationListenerService implements MediaSessionManager.OnActiveSessionsChangedListener, TickListener, LrcViewInterface {
    /**
     * Static, so it reflects the last instance. onStartCommand sets it and onDestroy clears it,
     * and startListener reads it to skip starting the service again.
     */
    public static boolean sRunning = false;
    /** True while the system has this listener bound (between connect and disconnect). */
    public static volatile boolean listenerConnected = false;
    /**
     * Sessions as last reported to onActiveSessionsChanged. Copy-on-write lets other threads
     * iterate while it is replaced, and iteration follows insertion order, which decides the
     * fallback pick in updateActiveController.
     */
    public final CopyOnWriteArraySet<MediaController> controllers = new CopyOnWriteArraySet<>();
    /**
     * One registered callback per session token, so a session is never registered twice.
     * updateActiveController unregisters and removes the entries whose token has left controllers.
     */
    public final java.util.concurrent.ConcurrentHashMap<MediaSession.Token, ControllerCallbackHolder> callbacks = new java.util.concurrent.ConcurrentHashMap<>();
    public Handler workerHandler; // 副线程，用于媒体控制器
    public HandlerThread workerThread; // 线程对象，用于管理 Handler
    public PositionTicker positionTicker;
    public MediaSessionManager sessionManager;
    public ComponentName listenerComponent;
    /**
     * Only setActiveController changes this, and every change resets the timing fields below.
     */
    public volatile MediaController activeController;
    /**
     * basePosition, lastPositionUpdateTime (on the elapsedRealtime clock), duration, playbackSpeed
     * and playing form the snapshot that onTick extrapolates from. They are volatile because they
     * are written from callback threads and read wherever the ticker calls onTick.
     */
    public volatile long basePosition = 0L;
    public volatile long lastPositionUpdateTime = 0L;
    public volatile long duration = 0L;
    public volatile float playbackSpeed = 0.0F;
    public volatile boolean playing = false;
    public String pendingText;
    public volatile static String sPlayingPackage;

    /**
     * Does nothing without notification-listener access, unless isListenerEnabled can grant it. On
     * Android O and later the service is started as a foreground service.
     */
    public static void startListener(Context context) {
        if (!isListenerEnabled(context)) {
            return;
        }

        if(!MusicService.sRunning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, MusicService.class));
            } else {
                context.startService(new Intent(context, MusicService.class));
            }
        }
    }

    /**
     * A null controller, a missing state or any exception thrown by the controller all count as
     * not playing.
     */
    public static boolean isPlaying(final MediaController controller) {
        try {
            return controller != null
                    && controller.getPlaybackState() != null
                    && controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING;
        } catch (Exception ignored) { }

        return false;
    }

    /**
     * Returns true when the secure setting enabled_notification_listeners already contains this
     * package name as a substring. Otherwise it tries to add this service's component to that
     * setting, but only when AppUtils.isSystemUid() is true, and rereads the setting to confirm.
     */
    public static boolean isListenerEnabled(Context context) {
        String pkgName = context.getPackageName();
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled != null && enabled.contains(pkgName)) {
            return true;
        }

        if (!AppUtils.isSystemUid()) {
            return false;
        }

        boolean writeSuccess = false;
        try {
            String serviceClassName = MusicService.class.getName();
            // This is the flattened component form; for a package p it reads
            // p/com.ixveza.service.MusicService.
            String targetServiceName = pkgName + "/" + serviceClassName;

            String currentList = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");

            if (currentList != null && currentList.contains(targetServiceName)) {
                writeSuccess = true;
            } else {
                String newValue;
                // Entries are colon-separated. A missing or empty list becomes just the component,
                // and an existing list "a/b.X" becomes "a/b.X:p/com.ixveza.service.MusicService".
                if (currentList == null || currentList.isEmpty()) {
                    newValue = targetServiceName;
                } else {
                    newValue = currentList + ":" + targetServiceName;
                }

                writeSuccess = Settings.Secure.putString(
                        context.getContentResolver(),
                        "enabled_notification_listeners",
                        newValue
                );
            }
        } catch (Exception ignored) { }

        // The reread checks the package name, not the full component, which matches the first
        // test.
        if (writeSuccess) {
            String packageName = context.getPackageName();
            enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (enabled != null && enabled.contains(packageName)) {
                return true;
            }
        }

        return false;
    }

    /** Asks the system to bind the listener again, e.g. after access was granted while unbound. */
    public static void requestRebind(Context context) {
        try {
            NotificationListenerService.requestRebind(new ComponentName(context, MusicService.class));
        } catch (Exception ignored) { }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        listenerConnected = true;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        listenerConnected = false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because callers pass the service itself, which is not an
     * Activity, as the context. Any failure to open the settings screen is swallowed.
     */
    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) { }
    }

    /**
     * Returns either a String URI or a Bitmap, so callers must handle both types. The first
     * non-empty URI wins, tried in the order album art, art, display icon; after that come the
     * same three bitmaps in that order. It returns null when none is set.
     */
    public static Object getArtwork(final MediaMetadata metadata) {
        Object artworkSource = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
        if (TextUtils.isEmpty((String) artworkSource)) {
            artworkSource = metadata.getString(
                    MediaMetadata.METADATA_KEY_ART_URI
            );
        }
        if (TextUtils.isEmpty((String) artworkSource)) {
            artworkSource = metadata.getString(
                    MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI
            );
        }
        // The cast still holds here because only getString results have been assigned so far.
        if (TextUtils.isEmpty((String) artworkSource)) {
            artworkSource = metadata.getBitmap(
                    MediaMetadata.METADATA_KEY_ALBUM_ART
            );
        }
        // From this point artworkSource may hold a Bitmap, so the test becomes a plain null check.
        // An empty URI string never reaches this line, because it was already replaced by the
        // album-art bitmap lookup.
        if (artworkSource == null) {
            artworkSource = metadata.getBitmap(
                    MediaMetadata.METADATA_KEY_ART
            );
        }

        return artworkSource == null
                ? metadata.getBitmap(
                MediaMetadata.METADATA_KEY_DISPLAY_ICON
        )
                : artworkSource;
    }

    public final void updateActiveController() {
        if (!callbacks.isEmpty()) {
            // Collects the tokens of the current sessions; every callback whose token is missing
            // from them is unregistered and dropped. If unregistering throws, removeIf keeps that
            // entry, so it is tried again on the next call.
            java.util.HashSet<MediaSession.Token> activeTokens = new java.util.HashSet<>();
            for (MediaController c : controllers) {
                activeTokens.add(c.getSessionToken());
            }

            callbacks.entrySet().removeIf(entry -> {
                try {
                    if (!activeTokens.contains(entry.getKey())) {
                        entry.getValue().controller.unregisterCallback(entry.getValue().callback
                        );
                        return true;
                    }
                } catch (Exception ignored) {}

                return false;
            });
        }

        if (!controllers.isEmpty()) {
            for (MediaController mediaController : controllers) {
                MediaSession.Token token = mediaController.getSessionToken();
                // Sessions that are already registered are skipped, so calling this repeatedly
                // leaves each session registered once.
                if (callbacks.containsKey(token))
                    continue;

                try {
                    MediaControllerCallback mediaControllerCallback = new MediaControllerCallback(this, mediaController);
                    // Callbacks are delivered on the worker thread. A registration that throws is
                    // not stored in callbacks, so the next call retries it.
                    mediaController.registerCallback(
                            mediaControllerCallback,
                            workerHandler
                    );

                    callbacks.put(token, new ControllerCallbackHolder(mediaController, mediaControllerCallback));
                } catch (Exception ignored) {}
            }
        }

        if (controllers.isEmpty()) {
            setActiveController(null);
        } else {
            // isNewSession returns true when the active controller's token is no longer in
            // controllers, so a session that has gone away is cleared before a new pick is made.
            if (this.activeController != null && this.isNewSession(this.activeController)) {
                setActiveController(null);
            }

            // When AppConfig2.isOwnPackage() is true, the first playing controller in set order
            // wins. Otherwise the controller whose package equals
            // AppConfig2.getPackageNameOrDefault() wins, whether it is playing or not.
            for (MediaController c : controllers) {
                if (AppConfig2.isOwnPackage() && isPlaying(c)) {
                    setActiveController(c);
                    return;
                } else if (!AppConfig2.isOwnPackage() && c != null && java.util.Objects.equals(c.getPackageName(), AppConfig2.getPackageNameOrDefault())) {
                    setActiveController(c);
                    return;
                }
            }

            // With no match, own-package mode falls back to the first controller in insertion
            // order even if it is paused; the other mode leaves no controller active.
            if(AppConfig2.isOwnPackage()) {
                MediaController fallback = null;
                Iterator<MediaController> iterator = controllers.iterator();
                if(iterator.hasNext()) {
                    fallback = iterator.next();
                }

                setActiveController(fallback);
            } else {
                setActiveController(null);
            }
        }
    }

    /**
     * Null metadata is ignored, and an exception at any step silently skips the remaining steps.
     */
    public final void handleMetadata(final MediaMetadata metadata) {
        if(metadata == null) {
            return;
        }

        try {
            // getLong returns 0 when the duration key is absent, and negative values are clamped.
            // A duration of 0 therefore means unknown, and onTick then applies no upper limit.
            this.duration = Math.max(0L, metadata.getLong(MediaMetadata.METADATA_KEY_DURATION));

            EventBusManager instance = EventBusManager.getInstance();
            // activeController and duration are copied into locals once, so every use below sees
            // the same values even if another thread changes the fields meanwhile.
            MediaController controller = this.activeController;
            long currentDuration = this.duration;
            if (controller != null) {
                PlaybackState playbackState = controller.getPlaybackState();
                if (playbackState != null) {
                    boolean nowPlaying = playbackState.getState() == PlaybackState.STATE_PLAYING;
                    MainThreads.runOnMain(new StateUpdateTask(instance, nowPlaying, (byte) 2));
                    // Publishes the raw position from the state, not an extrapolated one.
                    instance.updateProgress(currentDuration, playbackState.getPosition());
                }
            }

            String title = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
            if (TextUtils.isEmpty(title))
                title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);

            final String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);

            instance.updateSongInfo(title, artist, getArtwork(metadata));

            MediaController current = this.activeController;
            // Lyrics load on the IO pool only when a controller is active and both title and
            // artist are non-empty. The controller's package and the duration are passed along
            // with them.
            if (current != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(artist)) {
                LyricsManager lyricsManager = LyricsManager.getInstance();
                ThreadPools.executeIo(new LyricsLoadTask(lyricsManager, title, artist, true, current.getPackageName(), currentDuration));
            }

            if(Platform.getPlatform() == Platform.YIGAOXIN_GT6) {
                AppConfig2.nextTimeForceMediaUpdateUI = false;
            }
        } catch (Exception ignored) { }
    }

    /**
     * Ignored when no controller is active or the state is null; otherwise it refreshes the
     * snapshot that onTick uses.
     */
    public final void handlePlaybackState(final PlaybackState playbackState) {
        try {
            if (this.activeController != null && playbackState != null) {
                this.basePosition = Math.max(0, playbackState.getPosition());
                this.playbackSpeed = playbackState.getPlaybackSpeed();
                this.playing = playbackState.getState() == PlaybackState.STATE_PLAYING;
                long updateTimestamp = playbackState.getLastPositionUpdateTime();
                // PlaybackState reports its update time on the elapsedRealtime clock. A missing
                // value (0 or less) is replaced with the current time on that same clock, so the
                // elapsed time onTick computes starts from zero.
                if (updateTimestamp <= 0) {
                    updateTimestamp = SystemClock.elapsedRealtime();
                }
                this.lastPositionUpdateTime = updateTimestamp;
                // A null ticker, for example after onDestroy, is obtained again before it is used
                // below.
                if (this.positionTicker == null) {
                    this.positionTicker = PositionTicker.obtain(this);
                }
                if (this.activeController != null) {
                    long position = playbackState.getPosition();
                    EventBusManager.getInstance().updateProgress(this.duration, position);
                }

                boolean nowPlaying = playbackState.getState() == PlaybackState.STATE_PLAYING;
                PositionTicker ticker = this.positionTicker;
                // When playing, the ticker starts. In any other state a running ticker is stopped
                // in place: running is cleared, lastTickTime is reset and its pending tick is
                // removed, so onTick stops publishing while paused.
                if (nowPlaying) {
                    ticker.start();
                } else if (ticker.running && ticker.handler != null) {
                    // 暂停时停止进度计时
                    ticker.running = false;
                    ticker.lastTickTime = 0L;
                    ticker.handler.removeCallbacks(ticker.tickRunnable);
                }

                EventBusManager instance = EventBusManager.getInstance();
                // The play state is posted to the main thread, while the progress above was
                // published directly from the current thread.
                MainThreads.runOnMain(new StateUpdateTask(instance, nowPlaying, (byte) 2));

                if(Platform.getPlatform() == Platform.YIGAOXIN_GT6) {
                    AppConfig2.nextTimeForceMediaUpdateUI = false;
                }
            }
        } catch (Exception ignored) { }

    }

    /**
     * The comparison is by identity, so passing the current controller keeps its data. Any change
     * zeroes the snapshot, so a tick before new state arrives publishes 0 of 0. Task code 27 is
     * then posted to the worker for the new controller.
     */
    public final void setActiveController(MediaController controller) {
        if (this.activeController == controller) {
            return;
        }

        this.activeController = controller;
        this.duration = 0L;
        this.basePosition = 0L;
        this.lastPositionUpdateTime = 0L;
        this.playbackSpeed = 0.0F;
        this.playing = false;
        // Clearing to null posts nothing, and nothing is posted before onCreate creates
        // workerHandler.
        if (controller != null && this.workerHandler != null) {
            this.workerHandler.post(
                    new MusicServiceTask(this, controller, (byte) 27)
            );
        }
    }

    @Override
    public void setActive(boolean playing) { }

    @Override
    public void onTick(long timeMillis) {
        // Example: basePosition 30000, last update 2000 ms ago, speed 1.5 gives 30000 +
        // round(3000) = 33000, and with a duration of 32000 the result is clamped to 32000. When
        // paused or without a timestamp, basePosition is published as it is.
        long pos = this.basePosition;
        if (this.playing && this.lastPositionUpdateTime > 0) {
            // Math.max keeps a timestamp lying in the future from moving the position backwards.
            pos += (long) Math.round(
                    Math.max(0L, SystemClock.elapsedRealtime() - this.lastPositionUpdateTime)
                            * this.playbackSpeed
            );
        }

        // A duration of 0 means unknown, so no upper clamp is applied.
        if (this.duration > 0L) {
            pos = Math.min(pos, this.duration);
        }

        EventBusManager.getInstance().updateProgress(this.duration, Math.max(0L, pos));
    }

    @Override
    public void onBind(Object artwork) { }

    @Override
    public void onTrackChanged(String title, String artist) { }

    @Override
    public void onSourceChanged(String packageName) { }

    @Override
    public void onTagChanged(String text) {
        // The text is handed to the worker with task code 26 instead of being handled on the
        // calling thread; it is dropped when no worker exists.
        if(this.workerHandler != null) {
            this.workerHandler.post(new MusicServiceTask(this, text, (byte) 26));
        }
    }

    @Override
    public void onProgressUpdate(long position, long duration) { }

    /**
     * Returns true for null, or when the controller's token matches none in controllers, meaning
     * its session is gone. Sessions are compared by token, not by controller instance.
     */
    public final boolean isNewSession(final MediaController newController) {
        if (newController != null) {
            MediaSession.Token newToken = newController.getSessionToken();
            for (MediaController controller : this.controllers) {
                if (java.util.Objects.equals(
                        controller.getSessionToken(), newToken
                )
                ) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void onActiveSessionsChanged(List<MediaController> mediaControllers) {
        // retainAll removes entries missing from the new list and addAll appends new ones, so
        // surviving entries keep their earlier order. Before onCreate or after onDestroy only the
        // set is updated, and task code 2 is not posted.
        this.controllers.retainAll(mediaControllers);
        this.controllers.addAll(mediaControllers);
        if(this.workerHandler == null) {
            return;
        }
        this.workerHandler.post(
                new MusicServiceTask(this, (byte) 2)
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground notice is posted first, because startListener starts this service with
        // startForegroundService on Android O and later.
        AppUtils.startForegroundNotice(
                this,
                2,
                2,
                getString(R.string.mcs_running)
        );

        EventBusManager.getInstance().register(this);
        AppUtils.registerEventBus(this);

        // Double-checked locking on serviceLock creates the shared ticker only once. listenerRef
        // then points weakly at this instance, so the ticker alone does not keep a destroyed
        // service reachable.
        if (PositionTicker.serviceInstance == null) {
            synchronized (PositionTicker.serviceLock) {
                if (PositionTicker.serviceInstance == null) {
                    PositionTicker.serviceInstance = new PositionTicker(this);
                }
            }
        }
        PositionTicker ticker = PositionTicker.serviceInstance;
        ticker.listenerRef = new WeakReference<>(this);
        this.positionTicker = PositionTicker.serviceInstance;
        // The thread is started before its looper is read. From here on workerHandler is non-null,
        // which every posting method checks.
        this.workerThread = new HandlerThread("MediaService_Callback_Worker");
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // Session callbacks and the session listener are removed first so no new work arrives,
        // then the tickers are released, then the worker thread stops.
        if (!this.callbacks.isEmpty()) {
            for (ControllerCallbackHolder pair : this.callbacks.values()) {
                try {
                    pair.controller.unregisterCallback(pair.callback
                    );
                } catch (Exception ignored) { }
            }
            this.callbacks.clear();
        }

        try {
            if (this.sessionManager != null) {
                this.sessionManager.removeOnActiveSessionsChangedListener(this);
            }
        } catch (Exception ignored) { } finally {
            this.sessionManager = null;
            this.listenerComponent = null;
        }

        super.onDestroy();
        MusicService.sRunning = false;

        PositionTicker ticker = this.positionTicker;
        if (ticker != null) {
            // Each shared ticker this service holds is stopped, detached from its listener, has
            // its queued ticks removed and is cleared under its own lock, so the next onCreate
            // builds a new serviceInstance.
            if (ticker == PositionTicker.defaultInstance) {
                synchronized (PositionTicker.defaultLock) {
                    if (PositionTicker.defaultInstance != null) {
                        PositionTicker released = PositionTicker.defaultInstance;
                        released.running = false;
                        released.listenerRef = null;
                        Handler tickHandler = released.handler;
                        if (tickHandler != null) {
                            tickHandler.removeCallbacksAndMessages(null);
                            released.handler = null;
                        }
                        PositionTicker.defaultInstance = null;
                    }
                }
            }
            if (ticker == PositionTicker.serviceInstance) {
                synchronized (PositionTicker.serviceLock) {
                    if (PositionTicker.serviceInstance != null) {
                        PositionTicker released = PositionTicker.serviceInstance;
                        released.running = false;
                        released.listenerRef = null;
                        Handler tickHandler = released.handler;
                        if (tickHandler != null) {
                            tickHandler.removeCallbacksAndMessages(null);
                            released.handler = null;
                        }
                        PositionTicker.serviceInstance = null;
                    }
                }
            }
            this.positionTicker = null;
        }

        if (this.workerThread != null) {
            // quitSafely lets messages that are already due finish and drops later ones. The
            // handler's queue is then cleared and the field nulled, so later posts are skipped.
            this.workerThread.quitSafely();
            this.workerThread = null;
        }

        if (this.workerHandler != null) {
            this.workerHandler.removeCallbacksAndMessages(null);
            this.workerHandler = null;
        }

        AppUtils.unregisterEventBus(this);
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Device connection events are passed to the worker
     * with code 25 and screen-on posts code 1; all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent) {
            case DEVICE_DICONNECT:
            case DEVICE_CONNECT:
            case DEVICE_SERVICES_DISCOVERED:
                if (this.workerHandler != null) {
                    this.workerHandler.post(new MusicServiceTask(this,
                                    messageEvent,
                                    (byte) 25
                            )
                    );
                } break;
            case SYSTEM_SCREEN_ON:
                if (this.workerHandler != null) {
                    this.workerHandler.post(
                            new MusicServiceTask(this, (byte) 1)
                    );
                }
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With access present, this registers for active-session changes using this component,
        // which MediaSessionManager needs in order to verify listener access, and then posts the
        // initial task code 0. sRunning is set even without access. Any exception, such as a
        // SecurityException from the session listener, opens the listener settings and shows an
        // error toast, and sRunning is left unchanged.
        try {
            if (isListenerEnabled(this)) {
                this.listenerComponent = new ComponentName(this, MusicService.class);
                this.sessionManager = (MediaSessionManager) App.context.getSystemService(Context.MEDIA_SESSION_SERVICE);
                if (this.sessionManager != null) {
                    this.sessionManager.addOnActiveSessionsChangedListener(this, this.listenerComponent);
                }

                if (this.workerHandler != null) {
                    this.workerHandler.post(new MusicServiceTask(this, (byte) 0));
                }
            }

            MusicService.sRunning = true;
        } catch (Exception e) {
            openNotificationSettings(this);
            AppUtils.showToastResource(R.string.mcs_permission_error);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 eventType2) {
        // Screen off calls stopSelf; startListener can start the service again afterwards.
        if(eventType2 == EventType2.SCREEN_OFF) {
            stopSelf();
        }
    }
}
