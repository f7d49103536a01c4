/*
 * Immutable holder of eleven int layout values, set once by the constructor and read through
 * public final fields.
 */
package unnamed;

public final class LayoutBounds {
    public final int bottom;
    public final int count;
    public final int endPadding;
    public final int height;
    public final int left;
    public final int offset;
    public final int right;
    public final int spacing;
    public final int startPadding;
    public final int top;
    public final int width;

    /**
     * Arguments map in constructor order, not declaration order: left, top, right, bottom,
     * startPadding, endPadding, width, height, offset, spacing, count.
     */
    public LayoutBounds(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
        this.startPadding = i5;
        this.endPadding = i6;
        this.width = i7;
        this.height = i8;
        this.offset = i9;
        this.spacing = i10;
        this.count = i11;
    }
}
