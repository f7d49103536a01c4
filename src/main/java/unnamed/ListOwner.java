package unnamed;

/** The media list that owns the grid cells: it selects or unselects the item at a position. */
public interface ListOwner {
    void selectItem(int position, boolean fromPreview);
}
