/*
 * Static guards that throw on a null or negative argument and otherwise return it unchanged, so a
 * check can sit inside an assignment.
 */
package unnamed;

/** Null checks with a message. */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static <T> T requireNonNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
