/*
 * Four constants, in ordinal order: none, start, end and both.
 */
package unnamed;

public enum EdgeFlags {
    NONE,
    START,
    END,
    BOTH
}
