package unnamed;

/** Argument failures of text and encoder checks. */
public final class CheckFailures {
    private CheckFailures() {
    }

    public static void reportError() {
        throw new IllegalArgumentException();
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
