/*
 * Mutable holder for one drag's pointer, position, scroll offset and angle.
 */
package unnamed;

import android.graphics.Point;

public final class DragState {
    public final Point position = new Point();
    public int pointerId;
    public float scrollOffset;
    public float angle;
    public int pointerIndex;
}
