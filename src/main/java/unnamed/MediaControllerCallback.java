/*
 * Listens to one app's media session and feeds its metadata and playback state into a running
 * MusicService. Playback-state changes are applied at once, while metadata changes are debounced
 * through pendingUpdate and handed on later by its task. When the source controller changes, the
 * service's position and playback fields are reset. When the playing package differs from the last
 * remembered one, it is saved in settings and an update is posted to the main thread.
 */
package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;

import com.ixveza.service.MusicService;
import com.ixveza.utils.enums.LecoApps;

import java.util.Objects;

import java.lang.ref.WeakReference;

public final class MediaControllerCallback extends MediaController.Callback {

    /**
     * Shared by all instances, so the save and the event fire only when the source package
     * changes, not on repeated updates from the same one.
     */
    public static String lastPackageName;

    /**
     * Held weakly so this callback does not keep the service alive; once it is collected, updates
     * do nothing.
     */
    public final WeakReference<MusicService> serviceRef;
    public final String packageName;
    public final MediaController controller;
    public MediaControllerCallback(MusicService service, MediaController controller) {
        serviceRef = new WeakReference<>(service);
        packageName = controller.getPackageName();
        this.controller = controller;
    }

    public void updateState(MediaMetadata metadata, PlaybackState state) {
        // Continues only if there is something to apply and either the own-package check passes or
        // this session belongs to the configured package.
        if ((metadata!=null||state!=null)&&(AppConfig2.isOwnPackage()||Objects.equals(packageName,AppConfig2.getPackageNameOrDefault()))) {
            final MusicService service = serviceRef.get();
            if (service != null && MusicService.sRunning) {
                MusicService.sPlayingPackage = packageName;
                // Switching controllers clears duration, position, speed and the playing flag so
                // the old session's values are not mixed into the new one.
                if (service.activeController != controller) {
                    service.activeController = controller;
                    service.duration = 0;
                    service.basePosition = 0;
                    service.lastPositionUpdateTime = 0;
                    service.playbackSpeed = 0;
                    service.playing = false;
                }
                service.handleMetadata(metadata);
                service.handlePlaybackState(state);
                if((LecoApps.MUSIC.getPackageName().equals(AppConfig2.getPackageNameOrDefault())
                        ||AppConfig2.getPackageNameOrDefault().equals(packageName))
                        &&!Objects.equals(lastPackageName, packageName)){
                    SettingStore.setStringItem(SettingStore.lastMusicPlayer,lastPackageName = packageName);
                    final EventBusManager manager = EventBusManager.getInstance();
                    MainThreads.runOnMain(new StringUpdateTask(manager, packageName, (byte) 1));
                }
            }
        }
    }

    /**
     * Holds the latest metadata together with the handler, task and delay used to debounce it.
     */
    public final Debouncer pendingUpdate = new Debouncer(this);

    @Override// メタデータの変更
    public void onMetadataChanged(MediaMetadata metadata) {
        if (metadata == null) return;
        final Debouncer pendingUpdate = this.pendingUpdate;
        // 直前の遅延処理を取り消して再予約する
        pendingUpdate.value = metadata;
        final Handler handler = pendingUpdate.handler;
        final PendingTask task = pendingUpdate.task;
        handler.removeCallbacks(task);
        // Removing before posting keeps only the newest change, so a burst of updates within
        // delayMillis ends in a single run carrying the last metadata.
        handler.postDelayed(task, pendingUpdate.delayMillis);
    }

    // 操作状態の変更
    @Override public void onPlaybackStateChanged(PlaybackState state) {
        if (state == null) return;
        updateState(null, state);
    }
}
