/*
 * Mutable record of an item's two shapes, visibility, depth, four placement ints, focus and
 * z-order.
 */
package unnamed;

public final class ItemState {

    public Shape shape0;
    public Shape shape1;
    public boolean isVisible;
    public int depth;

    public int anchorIndex;
    public int spanCount;
    public int column;
    public int slotIndex;

    public boolean isFocus;
    public int zOrder;

}
