/*
 * Holds a width, a height and a fullscreen flag in final fields; EMPTY is zero by zero with
 * fullscreen off.
 */
package unnamed;

public final class Dimensions {
    public static final Dimensions EMPTY = new Dimensions(0, 0, false);
    public final int height;
    public final boolean fullscreen;
    public final int width;

    public Dimensions(int width, int height, boolean fullscreen) {
        this.fullscreen = fullscreen;
        this.width = width;
        this.height = height;
    }
}
