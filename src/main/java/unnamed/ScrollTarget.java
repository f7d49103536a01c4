/*
 * Immutable pair of a scroll offset and whether the target can scroll.
 */
package unnamed;

public final class ScrollTarget {
    public final int offset;
    public final boolean scrollable;

    public ScrollTarget(int position, int offset, boolean scrollable) {
        this.offset = offset;
        this.scrollable = scrollable;
    }
}
