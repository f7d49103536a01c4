/*
 * Holds a one-element attribute id array in the shape used for styleable lookups.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] ATTRIBUTES = {
            2130970041,
    };
}
