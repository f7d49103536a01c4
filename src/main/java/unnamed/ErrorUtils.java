package unnamed;

/** Throws for states a caller cannot go on from. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    /** Attaches a second failure to the first, unless they are the same. */
    public static void addSuppressed(Throwable error, Throwable other) {
        if (error != other) {
            error.addSuppressed(other);
        }
    }
}
