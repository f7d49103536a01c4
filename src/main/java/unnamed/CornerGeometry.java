/*
 * Immutable holder for one corner's key, enabled flag, position, bounds array and radius; the
 * constructor stores each argument as given.
 */
package unnamed;

public final class CornerGeometry {

    public final int key;
    public final boolean enabled;
    public final int x;
    public final int y;
    public final int[] bounds;
    public final int radius;

    public CornerGeometry(int key, boolean enabled, int x, int y, int[] bounds, int radius){
        this.key = key;
        this.enabled = enabled;
        this.x = x;
        this.y = y;
        this.bounds = bounds;
        this.radius = radius;
    }

}
