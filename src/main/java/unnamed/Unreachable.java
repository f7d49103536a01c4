package unnamed;

/** A switch over a closed set of values met a value it does not know. */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new IllegalStateException("No branch matched");
    }
}
