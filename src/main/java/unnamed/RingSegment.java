package unnamed;

import android.graphics.Point;

/**
 * One bar of the wave-ring visualizer: its angle, its level and the points it is drawn through.
 */
public final class RingSegment {
    public float angle;
    public float magnitude;
    public final Point outerPoint = new Point();
    public final Point innerPoint = new Point();
    public final Point basePoint = new Point();
    public final Point labelPoint = new Point();
}
