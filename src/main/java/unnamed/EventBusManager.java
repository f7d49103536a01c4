package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixveza.R;
import com.ixveza.utils.enums.MusicEvent;
import com.kongzue.dialogx.dialogs.BottomMenu;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The music state: which track plays, from which player, how far, and the current lyrics. Any
 * source (the media-session listener, a head unit's broadcast, the Kuwo link) reports here, and
 * every registered LrcViewInterface (music views, cards, the music page) is told on the main
 * thread. A view that registers is brought up to date at once.
 */
public final class EventBusManager {
    /** Progress bar colours of the twelve progress styles (progressStyle 0..11). */
    public static final int[] progressColors = {
            0xFF2196F3, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFCDDC39, 0xFFFFC107, 0xFFFF5722};
    /** The thumbs take the colour of their bar. */
    public static final int[] thumbColors = progressColors;
    /** Set while the lyric-rule tips dialog (primary) or the second music dialog shows. */
    public static boolean primaryDialogShown;
    public static boolean secondaryDialogShown;

    private static volatile EventBusManager instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ArrayList<LrcViewInterface> listeners = new ArrayList<>();
    public boolean active;
    /** The current lyrics (LRC text or the path of an LRC file). */
    public String currentText;
    public String title;
    public String artist;
    public Object artwork;
    public String packageName;
    public long duration;
    public long position;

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

    /** Tints a progress bar (and a seek bar's thumb) in the chosen progress style. */
    public static void applyProgressStyle(ProgressBar bar) {
        if (bar == null) {
            return;
        }
        int style = SettingStore.getIntItem(SettingStore.progressStyle);
        if (style < 0 || style >= progressColors.length) {
            style = 0;
        }
        bar.setProgressTintList(ColorStateList.valueOf(progressColors[style]));
        bar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        if (bar instanceof SeekBar) {
            ((SeekBar) bar).setThumbTintList(ColorStateList.valueOf(thumbColors[style]));
        }
    }

    /**
     * The progress style picker (long press on a music progress bar): the chosen style is stored
     * and every progress bar repaints in it.
     */
    public static void showDialog(int unused, Object unusedToo, Activity activity) {
        String[] styles = activity.getResources().getStringArray(R.array.music_progress_styles);
        BottomMenu.show(styles, (menu, text, index) -> {
            SettingStore.setIntItem(SettingStore.progressStyle, index);
            AppUtils.postEvent(MusicEvent.PROGRESS_STYLE);
            return false;
        }).setTitle(R.string.setup_music_progress_style);
    }

    /** Runs now on the main thread, otherwise posts there. */
    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** The registered views; read on the main thread only. */
    public ArrayList getListeners() {
        return listeners;
    }

    public void register(LrcViewInterface listener) {
        onMain(() -> {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            listener.setActive(active);
            if (title != null || artist != null) {
                listener.onTrackChanged(title, artist);
            }
            listener.onBind(artwork);
            if (packageName != null) {
                listener.onSourceChanged(packageName);
            }
            listener.onProgressUpdate(duration, position);
            if (currentText != null) {
                listener.onTagChanged(currentText);
            }
        });
    }

    public void unregister(LrcViewInterface listener) {
        onMain(() -> listeners.remove(listener));
    }

    public void updateProgress(long duration, long position) {
        this.duration = duration;
        this.position = position;
        onMain(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onProgressUpdate(duration, position);
            }
        });
    }

    /**
     * A new title or artist is a new track: its lyrics are dropped until the new ones are found.
     * The cover is passed on when the track or the cover changed.
     */
    public void updateSongInfo(String title, String artist, Object artwork) {
        boolean newTrack = !Objects.equals(title, this.title) || !Objects.equals(artist, this.artist);
        boolean newCover = newTrack || !Objects.equals(artwork, this.artwork);
        this.title = title;
        this.artist = artist;
        this.artwork = artwork;
        if (newTrack) {
            clearLyrics();
        }
        if (newTrack || newCover) {
            onMain(new ListenerNotifier(this, newTrack, title, artist, newCover, artwork));
        }
    }

    /** No lyrics were found for the current song (code 1: none on the server, 2: unreadable). */
    public void onError(int code) {
        clearLyrics();
    }

    private void clearLyrics() {
        onMain(() -> {
            currentText = null;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTagChanged(null);
            }
        });
    }

    /** Forgets the current track, e.g. when the player is closed, and tells the views. */
    public void release() {
        onMain(() -> {
            active = false;
            title = null;
            artist = null;
            artwork = null;
            duration = 0L;
            position = 0L;
            currentText = null;
            for (int i = 0; i < listeners.size(); i++) {
                LrcViewInterface listener = listeners.get(i);
                listener.setActive(false);
                listener.onTrackChanged(null, null);
                listener.onBind(null);
                listener.onProgressUpdate(0L, 0L);
                listener.onTagChanged(null);
            }
        });
    }
}
