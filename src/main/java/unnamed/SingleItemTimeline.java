/*
 * Describes one mediaItem: D ignores windowIndex and the projection argument, so every index gets
 * the same window, filled by passing mediaItem to W with 0 and Long.MIN_VALUE + 1 and then setting
 * O to true.
 */
package unnamed;

public final class SingleItemTimeline extends pw2 {
    public final MediaConfig mediaItem;

    public SingleItemTimeline(MediaConfig mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final ow2 D(int windowIndex, ow2 window, long defaultPositionProjectionUs) {
        Object uid = ow2.G;
        window.W(mediaItem, false, true, null, 0L, -9223372036854775807L);
        window.O = true;
        return window;
    }
}
