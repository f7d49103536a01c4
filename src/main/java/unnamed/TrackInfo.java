package unnamed;

/**
 * What a probe of a wallpaper video found (WallpaperVideoProcessor.probeVideo): the first video
 * track's size, frame rate, bit rate and mime type; -1 where the file does not say.
 */
public final class TrackInfo {
    public final int width;
    public final int height;
    public final int frameRate;
    public final long bitrate;
    public final String codec;

    public TrackInfo(int width, int height, int frameRate, long bitrate, String codec) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.codec = codec;
    }
}
