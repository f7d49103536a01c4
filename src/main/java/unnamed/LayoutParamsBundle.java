/*
 * Immutable holder for nineteen layout and display settings, all set once by the constructor and
 * read through final fields.
 */
package unnamed;

public final class LayoutParamsBundle {
    public final boolean animated;
    public final int color;
    public final boolean clipped;
    public final int duration;
    public final int height;
    public final float scale;
    public final int alpha;
    public final int marginBottom;
    public final int marginLeft;
    public final int marginRight;
    public final int marginTop;
    public final int width;
    public final int radius;
    public final int offsetY;
    public final boolean visible;
    public final int offsetX;
    public final int gravity;
    public final int maxCount;
    public final int minCount;

    /**
     * Arguments come in a different order from the field declarations: size, margins left, top,
     * right, bottom, scale, gravity, duration, the two flags, radius, color, alpha, visible,
     * offsets X then Y, max then min count. Neighbouring ints share a type, so a swapped pair
     * still compiles.
     */
    public LayoutParamsBundle(int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom, float scale, int gravity, int duration, boolean animated, boolean clipped, int radius, int color, int alpha, boolean visible, int offsetX, int offsetY, int maxCount, int minCount) {
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.scale = scale;
        this.gravity = gravity;
        this.duration = duration;
        this.animated = animated;
        this.clipped = clipped;
        this.radius = radius;
        this.color = color;
        this.alpha = alpha;
        this.visible = visible;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.maxCount = maxCount;
        this.minCount = minCount;
    }
}
