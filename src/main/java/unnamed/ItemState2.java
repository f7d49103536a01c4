/*
 * Holds a position, an offset and a selected flag for one item. Only the offset can change after
 * construction.
 */
package unnamed;

public final class ItemState2 {
    public final int position;
    public int offset;
    public final boolean selected;

    public ItemState2(int position, int offset, boolean selected) {
        this.position = position;
        this.offset = offset;
        this.selected = selected;
    }
}
