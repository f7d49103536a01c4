/*
 * Mutable edge coordinates whose width and height are differences, e.g. left 10 and right 30 give
 * width 20.
 */
package unnamed;

public final class Bounds {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public final int width() {
        return this.right - this.left;
    }

    public final int height() {
        return this.bottom - this.top;
    }
}
