/*
 * Static argument checks: fail always throws IllegalArgumentException with its message, and
 * requireNonNull throws it on null or else returns the value unchanged.
 */
package unnamed;

/** Argument requirements that throw IllegalArgumentException when broken. */
public final class Requirements {
    private Requirements() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T requireNonNull(String message, T value) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
