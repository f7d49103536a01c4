/*
 * Feeds music-state updates into the singleton EventBusManager and checks which LrcViewInterface
 * callbacks reach a registered view, and in what order. A Recorder logs each callback as a string.
 * Updates sent from a worker thread are delivered only once the main looper runs. StringUpdateTask
 * with kind 0 carries lyrics and with kind 1 a player package. A view registered after state
 * already exists gets that state replayed. Because the manager is shared, tearDown unregisters the
 * view, releases the manager and drains the looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusManagerTest {
    /** Writes down every call it gets. */
    static final class Recorder implements LrcViewInterface {
        final List<String> calls = new ArrayList<>();
        @Override public void setActive(boolean active) { calls.add("active " + active); }
        @Override public void onBind(Object artwork) { calls.add("cover " + artwork); }
        @Override public void onTrackChanged(String title, String artist) { calls.add("track " + title + "/" + artist); }
        @Override public void onSourceChanged(String packageName) { calls.add("player " + packageName); }
        @Override public void onProgressUpdate(long duration, long position) { calls.add("progress " + position + "/" + duration); }
        @Override public void onTagChanged(String line) { calls.add("lyrics " + line); }
    }

    final EventBusManager bus = EventBusManager.getInstance();
    final Recorder view = new Recorder();

    @After
    public void tearDown() {
        bus.unregister(view);
        bus.release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passesTheMusicStateToItsViewsOnTheMainThread() throws Exception {
        bus.register(view);
        // Registering already produces calls (the second test shows the replay), so they are
        // cleared to keep only what follows.
        view.calls.clear();
        // A player reports from its own thread; the views hear it on the main thread.
        Thread worker = new Thread(() -> {
            bus.updateSongInfo("Song", "Singer", "content://cover");
            bus.updateProgress(200000L, 1000L);
        });
        worker.start();
        worker.join();
        // Nothing has arrived yet: delivery waits for the main looper, which only runs on idle().
        assertEquals(List.of(), view.calls);
        shadowOf(Looper.getMainLooper()).idle();
        new StringUpdateTask(bus, "[00:01.00]line", (byte) 0).run();
        new StringUpdateTask(bus, "com.player", (byte) 1).run();
        // A new song first clears the lyrics, then reports the track and cover. Progress is logged
        // as position/duration, so updateProgress(200000, 1000) shows as 1000/200000.
        assertEquals(List.of("lyrics null", "track Song/Singer", "cover content://cover",
                "progress 1000/200000", "lyrics [00:01.00]line", "player com.player"), view.calls);

        // The same lyrics again are not passed on; a new cover alone is; a new song drops the
        // lyrics until its own are found.
        view.calls.clear();
        new StringUpdateTask(bus, "[00:01.00]line", (byte) 0).run();
        bus.updateSongInfo("Song", "Singer", "content://cover2");
        bus.updateSongInfo("Next", "Singer", null);
        // onError(1) clears the lyrics again, which gives the final "lyrics null".
        bus.onError(1);
        assertEquals(List.of("cover content://cover2", "lyrics null", "track Next/Singer", "cover null",
                "lyrics null"), view.calls);
    }

    @Test
    public void bringsALateViewUpToDate() {
        bus.updateSongInfo("Song", "Singer", null);
        bus.updateProgress(5000L, 2500L);
        new StringUpdateTask(bus, "lyrics", (byte) 0).run();
        // The late view gets "active false" first, then the stored track, cover, progress and
        // lyrics.
        bus.register(view);
        assertEquals(List.of("active false", "track Song/Singer", "cover null", "progress 2500/5000",
                "lyrics lyrics"), view.calls);
    }
}
