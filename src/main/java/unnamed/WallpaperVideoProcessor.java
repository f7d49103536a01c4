/*
 * Turns a list of source videos into compressed wallpaper files, one source at a time, then saves
 * and applies them when the config type is VIDEO. advance drives the loop: while index is below
 * the source count, it submits a VideoPrepareTask for that index to the shared single-thread
 * executor. onCompressionDone moves the finished scratch file into place, records it, increments
 * index and calls advance again. The volatile cancelled and finished flags, plus the index check,
 * stop late callbacks from an earlier step from changing anything. fail and discardOutputs delete
 * partial results.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixveza.R;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.helper.WallpaperHelper;
import com.ixveza.utils.model.VideoWallpaperProfile;

import java.util.concurrent.ConcurrentHashMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import java.util.Collections;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;

public final class WallpaperVideoProcessor {
    /**
     * Copy buffer for copySource: 256 KiB per read, and progress is checked once per chunk.
     */
    private static final int BUFFER_SIZE = 256 * 1024;
    /**
     * Directory under getFilesDir() that deleteUnusedCache scans for "wallpaper_" files.
     */
    private static final String CACHE_DIR_NAME = "wallpaper_video_cache";

    /**
     * Static, so every processor instance shares this one worker thread, and tasks from all
     * instances run strictly one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(
            new WallpaperThreadFactory((byte) 1));

    public final Context appContext;
    public final ArrayList<String> sources;
    public final VideoWallpaperProfile profile;
    public final VideoWallpaperConfig config;
    public final Handler mainHandler;
    public final ArrayList<File> outputFiles;
    public final ConcurrentHashMap pendingMap;
    public final String sessionId;
    /**
     * Holds the most recently submitted FutureTask, so submitTask can cancel the previous one
     * before queuing the next.
     */
    public final AtomicReference<Future<?>> currentTask;

    /**
     * Read on the worker thread (copySource checks cancelled per chunk) and written on others,
     * hence volatile; once either flag is set, advance, reportProgress and onCompressionDone stop
     * moving forward.
     */
    public volatile boolean cancelled;
    public volatile boolean finished;
    public volatile boolean running;
    /**
     * Future returned by transcode() in startCompression; cleared after a successful
     * onCompressionDone.
     */
    public volatile Future<?> pending;
    /**
     * Scratch output that onCompressionDone expects to find complete and renames onto the final
     * target; discardOutputs deletes it.
     */
    public volatile File compressedFile;
    /**
     * Position in sources being processed; only onCompressionDone increments it, and callbacks
     * carrying any other index are treated as stale.
     */
    public int index;

    public WallpaperVideoProcessor(final Context context, final ArrayList<String> inputPaths,
                                   final VideoWallpaperProfile profile,
                                   final VideoWallpaperConfig config) {
        // Keeps the application context for content-resolver and retriever lookups, not the
        // caller's context.
        this.appContext = context.getApplicationContext();
        // Copied, so later changes to the caller's list do not alter the sources being processed.
        this.sources = new ArrayList<String>(inputPaths);
        this.profile = profile;
        this.config = config;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.outputFiles = new ArrayList<File>();
        this.pendingMap = new ConcurrentHashMap<>();
        this.sessionId = UUID.randomUUID().toString();
        this.currentTask = new AtomicReference<Future<?>>();
    }

    public static String stripFileUri(final String raw) {
        final Uri u = Uri.parse(raw);
        final boolean isFileUri = "file".equalsIgnoreCase(u.getScheme());
        return (isFileUri && u.getPath() != null) ? u.getPath() : raw;
    }

    /**
     * Null-safe; a failed delete is not reported to the caller.
     */
    public static void deleteQuietly(final File file) {
        if (file == null) {
            return;
        }
        if (file.exists() && !file.delete()) {
            file.getAbsolutePath();
        }
    }

    /**
     * Returns -1 when the key is absent or not stored as an integer (ClassCastException);
     * probeVideo relies on this to detect a missing bitrate.
     */
    public static int getIntOrDefault(final MediaFormat format, final String key) {
        int result = -1;
        try {
            if (format.containsKey(key)) {
                result = format.getInteger(key);
            }
        } catch (final ClassCastException ignored) {
        }
        return result;
    }

    /**
     * Keeps every cached file named in urls and deletes the other "wallpaper_" files. File URIs
     * are reduced to paths, and comparison uses absolute paths. For example, with only
     * ".../wallpaper_a.mp4" listed, wallpaper_b.mp4 is deleted and wallpaper_a.mp4 stays.
     */
    public static void deleteUnusedCache(Context context, List<String> urls) {
        Collection<String> protected_ = new HashSet<>();
        for (String url : urls) {
            Uri u = Uri.parse(url);
            boolean isFileScheme = "file".equalsIgnoreCase(u.getScheme());
            String path = isFileScheme ? u.getPath() : url;
            if (path != null) {
                protected_.add(new File(path).getAbsolutePath());
            }
        }
        File cacheDir = new File(context.getFilesDir(), CACHE_DIR_NAME);
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read; nothing is
        // deleted then.
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("wallpaper_") && !protected_.contains(file.getAbsolutePath())) {
                    deleteQuietly(file);
                }
            }
        }
    }

    /**
     * Content URIs are opened through an asset file descriptor; the descriptor is closed once
     * setDataSource returns. Anything else is passed as a path.
     */
    public void setExtractorSource(final MediaExtractor extractor,
                                   final String input) throws IOException {
        final Uri u = Uri.parse(input);
        final boolean isContent = "content".equalsIgnoreCase(u.getScheme());
        if (isContent) {
            try (AssetFileDescriptor afd = appContext.getContentResolver().openAssetFileDescriptor(u, "r")) {
                if (afd == null) {
                    throw new IOException("Could not open video: " + input);
                }
                final long len = afd.getLength();
                // A negative length means the provider does not know the size, so the whole
                // descriptor is used instead of offset plus length.
                if (len >= 0L) {
                    extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), len);
                } else {
                    extractor.setDataSource(afd.getFileDescriptor());
                }
            }
            return;
        }
        extractor.setDataSource(stripFileUri(input));
    }

    public void onCompressionDone(final int done, final File result) {
        // Any mismatch, such as a callback for index 1 arriving after cancel or when index is
        // already 2, deletes the scratch file and every output finished so far.
        if (cancelled || finished || done != index) {
            discardOutputs();
            return;
        }
        try {
            final File tmp = compressedFile;
            // A missing or zero-byte scratch file counts as a failed compression.
            if (tmp == null || !tmp.isFile() || tmp.length() == 0L) {
                throw new IOException("Compressed video is empty");
            }
            // Any existing target is deleted first, because renameTo is not guaranteed to replace
            // an existing file.
            deleteQuietly(result);
            if (!tmp.renameTo(result)) {
                throw new IOException("Could not finalize compressed video");
            }
            outputFiles.add(result);
            compressedFile = null;
            pending = null;
            index++;
            // Continues with the next source, or finishes when this was the last one.
            advance();
        } catch (final Throwable t) {
            // Any failure here, including a failed rename, ends the whole run through fail().
            fail();
        }
    }

    /**
     * Encodes to AVC within the profile's size, frame-rate and bit-rate limits, with key-frame
     * interval 2.0, writing to `scratch` (Transcoder library). The listener reports back with
     * pathIndex and finalTarget on the main thread. One data source serves both video and audio.
     * The future is kept in `pending`.
     */
    public void startCompression(final String input, final int pathIndex,
                                 final File finalTarget, final File scratch) {
        final VideoWallpaperProfile p = profile;
        final DefaultVideoStrategy strategy = DefaultVideoStrategy.atMost(p.maxMinorDimension(), p.maxMajorDimension())
                .frameRate(p.frameRate()).bitRate(p.bitRate()).keyFrameInterval(2.0f).mimeType("video/avc").build();
        final TranscoderOptions.Builder options = Transcoder.into(scratch.getAbsolutePath());
        final Uri u = Uri.parse(input);
        // Content URIs are read through the app context; file URIs by their path; any other string
        // is used as a path.
        if ("content".equalsIgnoreCase(u.getScheme())) {
            options.addDataSource(appContext, u);
        } else if ("file".equalsIgnoreCase(u.getScheme())) {
            final String path = u.getPath();
            // A file URI without a path is rejected before transcoding starts, and pending is left
            // untouched.
            if (path == null || path.isEmpty()) {
                Checks.failArgument("Invalid video path: " + input);
                return;
            }
            options.addDataSource(path);
        } else {
            options.addDataSource(input);
        }
        // The strategy is wrapped in an AvcFormatTuner, and the listener carries pathIndex and
        // finalTarget back to onCompressionDone; its callbacks run on mainHandler.
        pending = options.setVideoTrackStrategy(new AvcFormatTuner(this, strategy))
                .setListener(new VideoWallpaperTask(this, pathIndex, finalTarget))
                .setListenerHandler(mainHandler)
                .transcode();
    }

    public void advance() {
        if (cancelled || finished) {
            return;
        }
        // All sources are done, e.g. with three sources index has reached 3; finished is set first
        // so later calls do nothing.
        if (index >= sources.size()) {
            finished = true;
            final ArrayList<String> uris = new ArrayList<String>(outputFiles.size());
            for (final File f : outputFiles) {
                uris.add(Uri.fromFile(f).toString());
            }
            if(config.type == WallpaperHelper.VIDEO){
                com.kongzue.dialogx.dialogs.WaitDialog.show(1.0f);
            }

            final VideoWallpaperConfig cfg = config;
            Collection<String> finalUris = Collections.unmodifiableList(uris);
            Context context = cfg.context;
            // Only the VIDEO type saves and applies the result; for other types the run just ends
            // with finished set and the files kept.
            if (cfg.type == WallpaperHelper.VIDEO) {
                WallpaperHelper.instance = null;
                DrawableUtils.reset();
                // If saving or applying throws, the failure toast is shown and a
                // VideoCacheCleanupTask runs on the IO pool instead of TaskRunnable2.
                try {
                    WallpaperController.saveWallpaper(WallpaperMode.VIDEO, new JSONArray(finalUris));
                    WallpaperHelper.applyChoice(context, cfg.callback, cfg.slot);
                    AppUtils.showToastResource(R.string.setup_indiv_wallpaper_choice_succeed);
                    ThreadPools.executeIo(new TaskRunnable2(context, finalUris, (byte) 7));
                } catch (Exception e) {
                    AppUtils.showToastResource(R.string.wallpaper_video_process_failed);
                    ThreadPools.executeIo(new VideoCacheCleanupTask(context, (byte) 5));
                }
            }
        } else {
            // More sources remain: the preparation step for the current index is queued, replacing
            // any earlier task.
            submitTask(new VideoPrepareTask(this, index, (byte) 0));
        }
    }

    /**
     * Uses the first track whose MIME type starts with "video/"; missing width, height or frame
     * rate come back as -1. The extractor is released on every path, including the no-track
     * exception.
     */
    public TrackInfo probeVideo(final String input) throws IOException {
        final MediaExtractor ext = new MediaExtractor();
        try {
            setExtractorSource(ext, input);
            for (int i = 0; i < ext.getTrackCount(); i++) {
                final MediaFormat f = ext.getTrackFormat(i);
                final String mime = f.getString("mime");
                if (mime == null || !mime.startsWith("video/")) {
                    continue;
                }
                final int w = getIntOrDefault(f, "width");
                final int h = getIntOrDefault(f, "height");
                final int fps = getIntOrDefault(f, "frame-rate");
                int bitRate = getIntOrDefault(f, "bitrate");
                // When the track format lacks a positive bitrate, the file's metadata is asked
                // instead, which may also give -1.
                final long rate = (bitRate > 0) ? bitRate : probeBitRate(input);
                return new TrackInfo(w, h, fps, rate, mime);
            }
            throw new IOException("No video track found");
        } finally {
            ext.release();
        }
    }

    /**
     * Returns -1 when the metadata has no bitrate, the value does not parse (NumberFormatException
     * is a RuntimeException), or the source cannot be opened.
     */
    public long probeBitRate(final String input) {
        try (MediaMetadataRetriever mmr = new MediaMetadataRetriever()) {
            final Uri u = Uri.parse(input);
            final boolean isContent = "content".equalsIgnoreCase(u.getScheme());
            if (isContent) {
                mmr.setDataSource(appContext, u);
            } else {
                mmr.setDataSource(stripFileUri(input));
            }
            final String d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            final long result = (d == null) ? -1L : Long.parseLong(d);
            return result;
        } catch (final RuntimeException e) {
            return -1L;
        } catch (final IOException e) {
            return -1L;
        }
    }

    /**
     * Overall progress counts finished sources plus the current one's fraction. With 4 sources,
     * done 1 and fraction 0.5, (1 + 0.5) / 4 = 0.375 gives 38 percent. It is shown in the
     * WaitDialog only for the VIDEO type.
     */
    public void reportProgress(final int done, final double sourceFraction) {
        if (cancelled || finished || done != index) {
            return;
        }
        final double fraction = (done + sourceFraction) / sources.size();
        final VideoWallpaperConfig cfg = config;
        final int percent = (int) Math.round(fraction * 100.0);
        if (cfg.type == WallpaperHelper.VIDEO) {
            com.kongzue.dialogx.dialogs.WaitDialog.show(((float) percent) / 100.0f);
        }
    }

    /**
     * Deletes the scratch file and every finished output, then empties outputFiles; compressedFile
     * itself keeps its reference.
     */
    public void discardOutputs() {
        deleteQuietly(compressedFile);
        for (final File f : outputFiles) {
            deleteQuietly(f);
        }
        outputFiles.clear();
    }

    /**
     * Streams the source into dest and, after both streams are closed, posts the next
     * VideoPrepareTask stage to the main thread. The index parameter shadows the field and tags
     * progress reports.
     */
    public void copySource(final int index, final File dest, final String input) throws IOException {
        final long total = getSourceLength(input);
        final InputStream source = openSource(input);
        // A null stream returns early without posting the next stage.
        if (source == null) {
            return;
        }
        try (InputStream in = source;
             OutputStream out = new BufferedOutputStream(new FileOutputStream(dest))) {
            final byte[] buffer = new byte[BUFFER_SIZE];
            long copied = 0L;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) >= 0) {
                // Checked after each read, so a cancel or thread interrupt stops the copy within
                // one 256 KiB chunk; the CancellationException goes to the caller.
                if (cancelled || Thread.currentThread().isInterrupted()) {
                    throw new CancellationException("Video copy was canceled");
                }
                out.write(buffer, 0, n);
                copied += n;
                // Progress is reported only when the size is known and above zero.
                if (total > 0L) {
                    // For example, 262,144 of 1,000,000 bytes is 26 percent; posting only on a
                    // change of whole percent limits this to at most 101 posts.
                    final int percent = (int) Math.min(100L, copied * 100L / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final double fraction = (double) copied / total;
                        // reportProgress runs on the main thread and discards reports whose index
                        // no longer matches.
                        mainHandler.post(() -> reportProgress(index, fraction));
                    }
                }
            }
        }
        mainHandler.post(new VideoPrepareTask(this, index, (byte) 1));
    }

    /**
     * Returns -1 when a content provider gives no descriptor, an unknown length or an IOException;
     * for a path, File.length() gives 0 if the file does not exist.
     */
    private long getSourceLength(final String input) {
        final Uri u = Uri.parse(input);
        if ("content".equalsIgnoreCase(u.getScheme())) {
            try (AssetFileDescriptor afd = appContext.getContentResolver()
                    .openAssetFileDescriptor(u, "r")) {
                return (afd == null) ? -1L : afd.getLength();
            } catch (final IOException e) {
                return -1L;
            }
        }
        return new File(stripFileUri(input)).length();
    }

    private InputStream openSource(final String input) throws IOException {
        final Uri u = Uri.parse(input);
        if ("content".equalsIgnoreCase(u.getScheme())) {
            final InputStream in = appContext.getContentResolver().openInputStream(u);
            // A null stream is passed to ThrowUtils.throwIOException; copySource treats a null
            // return as nothing to copy.
            if (in == null) {
                ThrowUtils.throwIOException("Could not open video: " + input);
                return null;
            }
            return new BufferedInputStream(in);
        }
        return new BufferedInputStream(new FileInputStream(stripFileUri(input)));
    }

    /**
     * Only the newest task should run: the previous future is cancelled with interruption, which
     * copySource notices through its interrupt check.
     */
    public void submitTask(final Runnable runnable) {
        final FutureTask<?> future = new CancellableTask(this, runnable);
        final Future<?> old = currentTask.getAndSet(future);
        if (old != null) {
            old.cancel(true);
        }
        // If the run has already ended, the new task is cancelled instead of being queued.
        if (cancelled || finished) {
            future.cancel(true);
            return;
        }
        executor.execute(future);
    }

    public void fail() {
        // A run that has already ended only gets its files cleaned up, with no second toast.
        if (finished || cancelled) {
            discardOutputs();
            return;
        }
        // Set before cleanup, so later callbacks and advance calls stop.
        finished = true;
        discardOutputs();
        final VideoWallpaperConfig cfg = config;
        if (cfg.type == WallpaperHelper.VIDEO) {
            WallpaperHelper.instance = null;
            DrawableUtils.reset();
            AppUtils.showToastResource(R.string.wallpaper_video_process_failed);
        }
    }
}
