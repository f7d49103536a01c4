/*
 * Drives LrcLineController. Static parseLines turns LRC text into timed entries in time order, and
 * findLine maps a playback position to an index in the controller's lines field. setLyric loads a
 * file path and reports to an LrcListener, first reset, then refreshLayout, with those calls
 * arriving only as the main looper is idled. Static findFile looks up a song's lyric file in a
 * folder by title and artist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixveza.utils.model.LrcEntry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcLineControllerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds two ID tags, a 5.5 s line written before earlier ones, one text carrying two stamps, a
     * second 1.00 line, a [00:04:20] line with a colon separator and no text, and an untagged
     * line; the asserts expect just three entries from all this.
     */
    static final String LRC = "[ti:Song]\n[ar:Singer]\n"
            + "[00:05.5]third\n"
            + "[00:01.00][00:03.250]first and again\n"
            + "[00:01.00]translation\n"
            + "[00:04:20]\n"
            + "no tag here\n";

    @Test
    public void parsesTagsFractionsRepeatsAndTranslations() {
        List<LrcEntry> lines = LrcLineController.parseLines(LRC);
        assertEquals(3, lines.size());
        assertEquals(1000, lines.get(0).getTime());
        // The two lines stamped 1000 ms become one entry whose shown text joins them with a
        // newline, in the order they appear.
        assertEquals("first and again\ntranslation", lines.get(0).getShowText());
        // [00:03.250] gives 3 * 1000 + 250 = 3250, and the second copy of the repeated text
        // carries no translation.
        assertEquals(3250, lines.get(1).getTime());
        assertEquals("first and again", lines.get(1).getShowText());
        // [00:05.5] is read as 5 s plus half a second, 5500, and sorts last although it comes
        // first in the text.
        assertEquals(5500, lines.get(2).getTime());
        // Empty input gives null, but text with only ID tags gives an empty list, so callers must
        // tell the two apart.
        assertNull(LrcLineController.parseLines(""));
        assertTrue(LrcLineController.parseLines("[ti:only tags]").isEmpty());
    }

    @Test
    public void findsTheLineOfAPosition() {
        // No listener is needed: the test fills lines directly and only calls findLine, so nothing
        // is loaded.
        LrcLineController c = new LrcLineController(null);
        c.lines = LrcLineController.parseLines(LRC);
        // The expected index is the last entry whose time is not after the position: 0 lies before
        // the first entry and still gives 0, 3249 stays on the 1000 ms entry, 3250 moves on, and
        // anything past the end gives the last index.
        assertEquals(0, c.findLine(0));
        assertEquals(0, c.findLine(3249));
        assertEquals(1, c.findLine(3250));
        assertEquals(2, c.findLine(600000));
    }

    @Test
    public void loadsAFileSourceAndTellsTheView() throws Exception {
        File file = tmp.newFile("song.txt");
        Files.write(file.toPath(), LRC.getBytes(StandardCharsets.UTF_8));
        List<String> calls = new ArrayList<>();
        LrcLineController c = new LrcLineController(new LrcListener() {
            @Override public void reset() { calls.add("reset"); }
            @Override public void refreshLayout() { calls.add("refresh"); }
        });
        c.setLyric(file.getAbsolutePath());
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each round so
        // the listener calls can run.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("reset", "refresh"), calls);
        assertEquals(3, c.lines.size());
        // The same source again is not parsed again; an empty one clears the lines.
        c.setLyric(file.getAbsolutePath());
        c.setLyric(null);
        // Only one more call follows, a reset: the repeated path adds nothing and the null source
        // resets without a refresh.
        assertEquals(List.of("reset", "refresh", "reset"), calls);
        assertTrue(c.lines.isEmpty());
    }

    @Test
    public void findsTheLocalFileOfASong() throws Exception {
        File dir = tmp.newFolder("lrc");
        new File(dir, "Other Song.lrc").createNewFile();
        File titleOnly = new File(dir, "My Song.lrc");
        titleOnly.createNewFile();
        // Case is ignored: "my song" finds "My Song.lrc", and the title-only file is used while no
        // artist-prefixed file exists.
        assertEquals(titleOnly, LrcLineController.findFile(dir.getPath(), "my song", "Someone"));
        File both = new File(dir, "Someone - My Song.LRC");
        both.createNewFile();
        // Once "Someone - My Song.LRC" exists it wins over the title-only file, with case ignored
        // in the artist and the extension.
        assertEquals(both, LrcLineController.findFile(dir.getPath(), "My Song", "someone"));
        // No file for the title gives null.
        assertNull(LrcLineController.findFile(dir.getPath(), "Missing", "Someone"));
    }
}
