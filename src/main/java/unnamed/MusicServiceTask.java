package unnamed;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.ixveza.service.MusicService;

import java.util.List;

/**
 * Work of the music service, run on its worker thread. Kind 0 (listener started), 1 (screen on)
 * and 25 (a device connected or left) read the active sessions again; kind 2 picks the active
 * controller after a session change; kind 26 keeps the current lyric line; kind 27 loads the state
 * of a controller that just became active.
 */
public final class MusicServiceTask implements Runnable {
    public final MusicService service;
    public final Object arg;
    public final byte kind;

    public MusicServiceTask(MusicService service, byte kind) {
        this(service, null, kind);
    }

    public MusicServiceTask(MusicService service, Object arg, byte kind) {
        this.service = service;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        MusicService s = service;
        switch (kind) {
            case 0:
            case 1:
            case 25: {
                MediaSessionManager manager = s.sessionManager;
                if (manager == null || s.listenerComponent == null) {
                    return;
                }
                try {
                    List<MediaController> active = manager.getActiveSessions(s.listenerComponent);
                    s.controllers.retainAll(active);
                    s.controllers.addAll(active);
                } catch (SecurityException e) {
                    // Listener access was taken away.
                    return;
                }
                s.updateActiveController();
                return;
            }
            case 2:
                s.updateActiveController();
                return;
            case 26:
                s.pendingText = (String) arg;
                return;
            default: {
                MediaController controller = (MediaController) arg;
                if (controller != s.activeController) {
                    return;
                }
                MusicService.sPlayingPackage = controller.getPackageName();
                s.handleMetadata(controller.getMetadata());
                s.handlePlaybackState(controller.getPlaybackState());
            }
        }
    }
}
