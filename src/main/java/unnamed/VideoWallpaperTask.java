package unnamed;

import android.content.Context;

import com.otaliastudios.transcoder.TranscoderListener;

import java.io.File;

/**
 * One video wallpaper request (request id, context and its processor), which the probe step and
 * its error report carry; and, made by startCompression, the listener of one source's
 * compression, which reports to the processor on the main thread.
 */
public final class VideoWallpaperTask implements TranscoderListener {
    public final WallpaperVideoProcessor owner;
    public final Context context;
    public final int requestId;
    public final int index;
    public final File target;

    public VideoWallpaperTask(int requestId, Context context, WallpaperVideoProcessor owner) {
        this.requestId = requestId;
        this.context = context;
        this.owner = owner;
        this.index = -1;
        this.target = null;
    }

    public VideoWallpaperTask(WallpaperVideoProcessor owner, int index, File target) {
        this.owner = owner;
        this.index = index;
        this.target = target;
        this.context = owner.appContext;
        this.requestId = 0;
    }

    @Override
    public void onTranscodeProgress(double progress) {
        owner.reportProgress(index, progress);
    }

    /** Compressed, or the library found nothing to change: the scratch file becomes the result. */
    @Override
    public void onTranscodeCompleted(int successCode) {
        owner.onCompressionDone(index, target);
    }

    @Override
    public void onTranscodeCanceled() {
        WallpaperVideoProcessor.deleteQuietly(owner.compressedFile);
    }

    @Override
    public void onTranscodeFailed(Throwable exception) {
        owner.fail();
    }
}
