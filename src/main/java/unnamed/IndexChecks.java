/*
 * Static helpers that always throw, for an index out of range or an index count that overflowed.
 */
package unnamed;

/** Index failures. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static void outOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** An index counted past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
