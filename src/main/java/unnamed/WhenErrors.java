package unnamed;

/** A switch over a closed set of values met a value it does not know. */
public final class WhenErrors {
    private WhenErrors() {
    }

    public static void noBranchMatched() {
        throw new IllegalStateException("No branch matched");
    }
}
