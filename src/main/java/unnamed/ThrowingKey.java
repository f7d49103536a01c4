/*
 * equals is true for the same instance, throws a NullPointerException for any other ThrowingKey,
 * and is false otherwise. hashCode always throws a NullPointerException. The static block calls
 * Gravity2 and BitConstants helpers when the class loads.
 */
package unnamed;

public final class ThrowingKey {

    static {
        Gravity2.ofInts(0, 1, 2, 3, 4);
        BitConstants.keyFor(5);
        BitConstants.keyFor(6);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ThrowingKey) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
