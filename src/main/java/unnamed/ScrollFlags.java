/*
 * Plain mutable holder of an index, a count and two flags, with no behaviour of its own.
 */
package unnamed;

public final class ScrollFlags {
    public int index;
    public boolean enabled;
    public int count;
    public boolean active;
}
