/*
 * Throws a bare NullPointerException for null; otherwise returns the value unchanged so calls can
 * chain.
 */
package unnamed;

/** Null check without a message. */
public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
