package unnamed;

import android.view.WindowManager;

/**
 * The rounded-corner overlay of one floating-map card (FloatCornerManager): the four corner windows,
 * the colours sampled from the wallpaper under them, and the counters that let late pixel copies and
 * timeouts find out that they are stale.
 */
public final class CornerState {
    public final BlurCard card;
    /** Corners are shown; false once removed. */
    public boolean active;
    /** Screen bounds (left, top, right, bottom) the corners were last laid out for. */
    public int[] sourceBounds;
    public int radius;
    /** Corner colours in the order top-left, top-right, bottom-left, bottom-right. */
    public int[] colors = {0xFF000000, 0xFF000000, 0xFF000000, 0xFF000000};
    /** Bumped when the corners are removed: pixel-copy chains of an older generation stop. */
    public int generation;
    /** Bumped for each sampling round and on failure: a timeout of an older round does nothing. */
    public int version;
    /** A pixel-copy chain is running. */
    public boolean sampling;
    /** Sampling failures in a row; six switch sampling off. */
    public int failures;
    /** Completed sampling rounds. */
    public int sampleCount;
    /** Show requests so far; a delayed update runs only if no newer request came. */
    public int pendingCount;
    public WindowManager manager;
    public final RoundedCornerView[] corners = new RoundedCornerView[4];
    public final WindowManager.LayoutParams[] params = new WindowManager.LayoutParams[4];

    public CornerState(BlurCard card) {
        this.card = card;
    }
}
