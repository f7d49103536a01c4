package unnamed;

import java.util.concurrent.ThreadFactory;

/** Threads of the wallpaper workers; kind 1 is the video preparation thread, kept at low priority. */
public final class WallpaperThreadFactory implements ThreadFactory {
    public final byte kind;

    public WallpaperThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "wallpaper-video-" + kind);
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
