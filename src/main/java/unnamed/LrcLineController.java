package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixveza.utils.model.LrcEntry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the lyric lines of one lyric view. The lyric source is an LRC text or the path of an LRC
 * file; it is parsed on the IO pool and the view is told when the lines change.
 */
public final class LrcLineController {
    /** A time tag: [mm:ss], [mm:ss.xx], [mm:ss.xxx] or [mm:ss:xx]. */
    public static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Lyric files are read one at a time, off the main thread. */
    public static final Executor PARSER = Executors.newSingleThreadExecutor();

    public final LrcListener view;
    public List<LrcEntry> lines = Collections.emptyList();
    /** The source last given, so the same lyrics are not parsed twice. */
    public String lyricText;
    /** Index of the line shown as current, -1 before the first progress. */
    public int currentLine = -1;

    public LrcLineController(LrcListener view) {
        this.view = view;
    }

    public void setLyric(String source) {
        if (TextUtils.equals(source, lyricText)) {
            return;
        }
        lyricText = source;
        currentLine = -1;
        if (TextUtils.isEmpty(source)) {
            lines = Collections.emptyList();
            view.reset();
            return;
        }
        PARSER.execute(() -> {
            File file = source.startsWith("/") ? new File(source) : null;
            List<LrcEntry> parsed = file != null && file.isFile() ? parseFileLines(file) : parseLines(source);
            MAIN.post(() -> {
                // A newer source given meanwhile wins.
                if (!TextUtils.equals(source, lyricText)) {
                    return;
                }
                lines = parsed == null ? Collections.emptyList() : Collections.unmodifiableList(parsed);
                currentLine = -1;
                view.reset();
                view.refreshLayout();
            });
        });
    }

    /** Index of the last line starting at or before position; 0 before the first line. */
    public int findLine(long position) {
        List<LrcEntry> list = lines;
        int low = 0, high = list.size() - 1, found = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (list.get(mid).getTime() <= position) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return found;
    }

    /**
     * Parses LRC text. A line may carry several time tags; other tags ([ti:], [ar:]...) and lines
     * without text are skipped. Two lines with the same time make one entry whose second text is
     * the translation. Returns the entries sorted by time, or null for empty text.
     */
    public static List<LrcEntry> parseLines(String lrcText) {
        if (TextUtils.isEmpty(lrcText)) {
            return null;
        }
        List<LrcEntry> entries = new ArrayList<>();
        for (String raw : lrcText.split("\\r?\\n|\\r")) {
            Matcher m = TIME_TAG.matcher(raw.trim());
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long ms = Long.parseLong(m.group(1)) * 60000L + Long.parseLong(m.group(2)) * 1000L;
                String frac = m.group(3);
                if (frac != null) {
                    // .5 is 500 ms, .50 is 500 ms, .500 is 500 ms
                    ms += Long.parseLong(frac) * (frac.length() == 1 ? 100 : frac.length() == 2 ? 10 : 1);
                }
                times.add(ms);
                end = m.end();
            }
            String text = raw.trim().substring(end).trim();
            if (times.isEmpty() || text.isEmpty()) {
                continue;
            }
            for (long time : times) {
                entries.add(new LrcEntry(time, text));
            }
        }
        // Stable sort keeps a translation after its original line.
        Collections.sort(entries);
        List<LrcEntry> merged = new ArrayList<>(entries.size());
        for (LrcEntry entry : entries) {
            LrcEntry last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last != null && last.getTime() == entry.getTime() && last.getSecondText() == null) {
                last.setSecondText(entry.getText());
            } else {
                merged.add(entry);
            }
        }
        return merged;
    }

    /**
     * Pairs a translation's lines with the lyric's: a translation line with the time of a lyric
     * line becomes that line's second text. Either list may be null.
     */
    public static List<LrcEntry> merge(List<LrcEntry> lyric, List<LrcEntry> translation) {
        if (lyric == null || translation == null) {
            return lyric;
        }
        int t = 0;
        for (LrcEntry entry : lyric) {
            while (t < translation.size() && translation.get(t).getTime() < entry.getTime()) {
                t++;
            }
            if (t < translation.size() && translation.get(t).getTime() == entry.getTime()) {
                entry.setSecondText(translation.get(t).getText());
            }
        }
        return lyric;
    }

    /**
     * The .lrc file of a song in the user's lyric folder: one whose name holds both title and
     * artist, else one named just after the title (case ignored); null when there is none.
     */
    public static File findFile(String dir, String title, String artist) {
        File[] files = dir == null || TextUtils.isEmpty(title) ? null : new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        String t = title.toLowerCase(Locale.ROOT);
        String a = artist == null ? "" : artist.toLowerCase(Locale.ROOT);
        File titleOnly = null;
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (!file.isFile() || !name.endsWith(".lrc")) {
                continue;
            }
            if (!a.isEmpty() && name.contains(t) && name.contains(a)) {
                return file;
            }
            if (name.equals(t + ".lrc")) {
                titleOnly = file;
            }
        }
        return titleOnly;
    }

    /** Parses an LRC file read as UTF-8; null when it can't be read. */
    public static List<LrcEntry> parseFileLines(File file) {
        try {
            return parseLines(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
