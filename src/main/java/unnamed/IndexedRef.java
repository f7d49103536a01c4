/*
 * Pairs an AppEntry with an index. It also holds a shared SortComparator, built once with kind
 * byte 22, as DEFAULT.
 */
package unnamed;

public final class IndexedRef {
    public final AppEntry source;
    public final int index;
    public static final SortComparator DEFAULT;

    public IndexedRef(AppEntry source, int index) {
        this.source = source;
        this.index = index;
    }

    static {
        DEFAULT = new SortComparator((byte) 22);
    }
}
