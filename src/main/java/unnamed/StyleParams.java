/*
 * Immutable set of eight style values: four edge values, an inset flag, horizontal and vertical
 * scale, and an alpha, all fixed at construction.
 */
package unnamed;

/**
 * 元素风格
 */
public final class StyleParams {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final boolean inset;
    public final float scaleX;
    public final float scaleY;
    public final float alpha;

    public StyleParams(
            float left,
            float top,
            float right,
            float bottom,
            boolean inset,
            float scaleX,
            float scaleY,
            float alpha
    ) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.inset = inset;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
    }
}
