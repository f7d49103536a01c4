/*
 * Immutable record of one media track: its index, width and height, duration in milliseconds and
 * label.
 */
package unnamed;

public final class MediaTrackInfo {

    public final String label;
    public final int index;
    public final int width;
    public final int height;
    public final long durationMs;

    public MediaTrackInfo(int index, int width, int height, long durationMs, String label) {
        this.label = label;
        this.index = index;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
    }
}
