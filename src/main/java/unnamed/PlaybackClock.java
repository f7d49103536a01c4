/*
 * Mutable playback timing record: three fixed microsecond values, an adjustable offset, repeat
 * mode, end flag and last reported time, plus its own VideoWallpaperConfig.
 */
package unnamed;

public final class PlaybackClock {

    /**
     * Every time field uses Long.MIN_VALUE + 1, the same sentinel the constructor puts in
     * lastReportedUs, with repeat mode 0.
     */
    public static final PlaybackClock UNSET_CLOCK =
            new PlaybackClock(
                    -9223372036854775807L, -9223372036854775807L,
                    -9223372036854775807L, -9223372036854775807L,
                    0);

    public final VideoWallpaperConfig config;
    public final long startPositionUs;
    public final long durationUs;
    public final long windowStartUs;
    public long offsetUs;
    public int repeatMode;
    public boolean ended;
    public long lastReportedUs;

    public PlaybackClock(
            long startPositionUs,
            long durationUs,
            long windowStartUs,
            long offsetUs,
            int repeatMode) {
        this.startPositionUs = startPositionUs;
        this.durationUs = durationUs;
        this.windowStartUs = windowStartUs;
        this.offsetUs = offsetUs;
        this.repeatMode = repeatMode;

        // Each instance gets a new config, so two clocks never share one.
        this.config = new VideoWallpaperConfig();
        this.lastReportedUs = -9223372036854775807L;
    }
}
