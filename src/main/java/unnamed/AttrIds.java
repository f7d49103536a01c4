/*
 * Holds a one-element static int array under a shared public field.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] resourceIds = {
        2130968959
    };
}
