package unnamed;

/** A switch over a closed set of values met a value it does not know. */
public final class MatchErrors {
    private MatchErrors() {
    }

    public static void noMatch() {
        throw new IllegalStateException("No branch matched");
    }
}
