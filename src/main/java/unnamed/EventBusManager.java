package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The music-state hub: views that show the playing song, its lyrics and play state register here
 * and are told of each change (by the update tasks, on the main thread). Also holds the
 * progress-bar colours of the music styles and the flags of the two music dialogs.
 */
public final class EventBusManager {

    /** Progress-bar colour of each of the 12 progress styles (setting progressStyle). */
    public static final int[] PROGRESS_COLORS = {
            Color.WHITE, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFF8BC34A, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336, 0xFFE91E63};
    public static final int[] progressColors = PROGRESS_COLORS;
    public static final int[] thumbColors = PROGRESS_COLORS;

    public static boolean primaryDialogShown;
    public static boolean secondaryDialogShown;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile EventBusManager instance;

    private final ArrayList listeners = new ArrayList();
    /** Whether music is playing, as last pushed to the listeners. */
    public boolean active;
    /** The text last pushed to the listeners (lyric line or player package). */
    public String currentText;

    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void register(Object listener) {
        addListener(listener);
    }

    public void unregister(Object listener) {
        removeListener(listener);
    }

    /** A copy, so a listener may remove itself while being told. */
    public synchronized ArrayList getListeners() {
        return new ArrayList(listeners);
    }

    public ArrayList listeners() {
        return getListeners();
    }

    /** Lyrics for the current song failed (1 not found, 2 unreadable): the shown line is dropped. */
    public void onError(int code) {
        currentText = null;
    }

    /** Tells every listener the play position (total and current, in ms) on the main thread. */
    public void updateProgress(long total, long position) {
        MAIN.post(() -> {
            for (Object l : getListeners()) {
                ((LrcViewInterface) l).onProgressUpdate(total, position);
            }
        });
    }

    /** Tells every listener the song and singer, and the cover when one is given. */
    public void updateSongInfo(String songName, String singer, String iconUrl) {
        MAIN.post(() -> {
            for (Object l : getListeners()) {
                LrcViewInterface view = (LrcViewInterface) l;
                view.onTrackChanged(songName, singer);
                if (iconUrl != null) {
                    view.onBind(iconUrl);
                }
            }
        });
    }

    /** Forgets the play state and the shown text, so the next song starts clean. */
    public void release() {
        active = false;
        currentText = null;
    }
}
