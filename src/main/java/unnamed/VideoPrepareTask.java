/*
 * Prepares one source video as a wallpaper file off the main thread for its
 * WallpaperVideoProcessor. Kind 0 sets up a cache directory, probes the source, then either starts
 * compression or copies it, and posts results and errors to the main handler. Any other kind
 * reports full progress for its index.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class VideoPrepareTask implements Runnable {
    public final byte kind;
    public final WallpaperVideoProcessor owner;
    public final int index;

    public VideoPrepareTask(WallpaperVideoProcessor wallpaperVideoProcessor, int i, byte b) {
        this.kind = b;
        this.owner = wallpaperVideoProcessor;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // Stale tasks drop out here: only the task for the processor's current index
                    // proceeds, and only while the run is neither cancelled nor finished.
                    if (!this.owner.cancelled && !this.owner.finished && this.index == this.owner.index) {
                        Context context = this.owner.appContext;
                        File file = new File(context.getFilesDir(), "wallpaper_video_cache");
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                throw new IOException("Could not create video wallpaper directory");
                            }
                        }
                        File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            // temporary files older than one hour are removed
                            long ageOffset = -3600000;
                            // The cutoff is the current time minus 3,600,000 ms; a .wallpaper_
                            // file modified earlier is deleted, and files with other names are
                            // kept.
                            long currentTimeMillis = System.currentTimeMillis() + ageOffset;
                            for (File file2 : listFiles) {
                                if (file2.getName().startsWith(".wallpaper_") && file2.lastModified() < currentTimeMillis) {
                                    WallpaperVideoProcessor.deleteQuietly(file2);
                                }
                            }
                        }
                        // Session s1 and index 2 give wallpaper_s1_2.mp4 for the result and
                        // .wallpaper_s1_2.tmp.mp4 for work in progress; the dot prefix lets the
                        // cleanup above find leftover temp files.
                        File file3 = new File(file, "wallpaper_" + this.owner.sessionId + "_" + this.index + ".mp4");
                        File file4 = new File(file, ".wallpaper_" + this.owner.sessionId + "_" + this.index + ".tmp.mp4");
                        // The temp file is recorded before any work so the error path can delete
                        // it, and any old copy is removed first.
                        this.owner.compressedFile = file4;
                        WallpaperVideoProcessor.deleteQuietly(file4);
                        String str = this.owner.sources.get(this.index);
                        // Probe results are cached by source path, so each source is probed once
                        // per processor.
                        TrackInfo codecParams = (TrackInfo) this.owner.pendingMap.get(str);
                        if (codecParams == null) {
                            codecParams = this.owner.probeVideo(str);
                            this.owner.pendingMap.put(str, codecParams);
                        }
                        if (!this.owner.cancelled) {
                            if (!Thread.currentThread().isInterrupted()) {
                                // Compression starts only when none is running and the profile
                                // rejects the source's size, frame rate, bitrate or codec.
                                // Otherwise the source is copied to the temp file and
                                // TaggedRunnable kind 12 is posted with the final file.
                                if (!this.owner.running && !this.owner.profile.accepts(codecParams.width, codecParams.height, codecParams.frameRate, codecParams.bitrate, codecParams.codec)) {
                                    this.owner.startCompression(str, this.index, file3, file4);
                                    return;
                                }
                                this.owner.copySource(this.index, file4, str);
                                this.owner.mainHandler.post(new TaggedRunnable(this.owner, this.index, file3, (byte) 12));
                                return;
                            }
                            // Cancellation is thrown rather than returned, so it reaches the catch
                            // below and the temp file is deleted.
                            throw new CancellationException("Video preparation was canceled");
                        }
                        throw new CancellationException("Video preparation was canceled");
                    }
                    return;
                } catch (Throwable e) {
                    // Real failures are posted to the main thread; during cancellation or
                    // interruption the temp file is deleted instead.
                    if (!this.owner.cancelled && !Thread.currentThread().isInterrupted()) {
                        this.owner.mainHandler.post(new TaskRunnable(this.owner, e));
                        return;
                    } else {
                        WallpaperVideoProcessor.deleteQuietly(this.owner.compressedFile);
                        return;
                    }
                }
            default:
                // Other kinds mark the index's progress as complete, 1.0.
                this.owner.reportProgress(this.index, 1.0d);
                return;
        }
    }
}
