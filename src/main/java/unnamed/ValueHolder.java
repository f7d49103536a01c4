/*
 * Mutable holder of one float value and start and end ints.
 */
package unnamed;

public final class ValueHolder {
    public float value;
    public int start;
    public int end;
}
