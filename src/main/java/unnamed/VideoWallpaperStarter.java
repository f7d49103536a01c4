/*
 * Starts a video wallpaper when this request's wallpaperType still matches
 * WallpaperHelper.current. It builds a VideoWallpaperConfig and a WallpaperVideoProcessor,
 * publishes the processor as WallpaperHelper.instance, and submits a mode 2 TaskRunnable2 to it.
 * When the processor has no sources, the instance is cleared again and a mode 6 TaskRunnable2
 * carrying an IllegalArgumentException is posted 250 ms later.
 */
package unnamed;

import android.content.Context;

import com.ixveza.utils.model.CpuPerformanceProfile;
import com.ixveza.utils.model.VideoWallpaperProfile;

import java.util.Objects;

public final class VideoWallpaperStarter implements Runnable {
    public final Context context;
    public final java.util.ArrayList videoUris;
    public final VideoWallpaperProfile videoProfile;
    public final CpuPerformanceProfile cpuProfile;
    public final ItemList callback;
    public final int wallpaperType;
    public final int flags;

    public VideoWallpaperStarter(Context context, java.util.ArrayList videoUris, VideoWallpaperProfile videoProfile, CpuPerformanceProfile cpuProfile, ItemList callback, int wallpaperType, int flags) {
        this.context = context;
        this.videoUris = videoUris;
        this.videoProfile = videoProfile;
        this.cpuProfile = cpuProfile;
        this.callback = callback;
        this.wallpaperType = wallpaperType;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // If another wallpaper type became current after this runnable was queued, the request is
        // dropped without side effects.
        if (wallpaperType != com.ixveza.utils.helper.WallpaperHelper.current) {
            return;
        }

        videoProfile.targetWidth();
        videoProfile.targetHeight();
        videoProfile.frameRate();
        videoProfile.bitRate();

        Objects.toString(cpuProfile.level());
        cpuProfile.logicalCoreCount();
        cpuProfile.maxFrequencyKHz();
        cpuProfile.score();

        Object sharedExecutor = WallpaperVideoProcessor.executor;
        VideoWallpaperConfig config = new VideoWallpaperConfig(0);
        config.wallpaperType = wallpaperType;
        config.context = context;
        config.callback = callback;
        // The flags passed to the constructor are stored as the config's slot.
        config.slot = flags;

        WallpaperVideoProcessor processor = new WallpaperVideoProcessor(context, videoUris, videoProfile, config);
        // The processor is published before its sources are checked, so the empty case below has
        // to undo this.
        com.ixveza.utils.helper.WallpaperHelper.instance = processor;

        VideoWallpaperTask task = new VideoWallpaperTask(wallpaperType, context, processor);
        if (processor.sources.isEmpty()) {
            IllegalArgumentException noVideo = new IllegalArgumentException("No video was selected");
            // The instance is cleared and the error posted only while this type is still current,
            // so a newer request's state is left alone.
            if (wallpaperType == com.ixveza.utils.helper.WallpaperHelper.current) {
                com.ixveza.utils.helper.WallpaperHelper.instance = null;
                MainThreads.postDelayed(new TaskRunnable2(context, noVideo, (byte) 6), 250L);
                return;
            }
            return;
        }

        processor.submitTask(new TaskRunnable2(processor, task, (byte) 2));
    }
}
