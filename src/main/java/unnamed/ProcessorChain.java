/*
 * Holds a fixed array of video wallpaper configs, passed as varargs.
 */
package unnamed;

public final class ProcessorChain {

    public final VideoWallpaperConfig[] items;

    public ProcessorChain(VideoWallpaperConfig... configs) {
        items = configs;
    }
}
