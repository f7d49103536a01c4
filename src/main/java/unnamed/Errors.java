/*
 * Throws an IllegalArgumentException with no message for a rejected argument.
 */
package unnamed;

/** Bare argument failure. */
public final class Errors {
    private Errors() {
    }

    public static void illegalArgument() {
        throw new IllegalArgumentException();
    }
}
