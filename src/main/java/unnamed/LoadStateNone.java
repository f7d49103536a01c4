/*
 * Holds a single end-of-pagination flag and compares and hashes instances by that flag alone; NONE
 * is a shared instance with the flag false.
 */
package unnamed;


public final class LoadStateNone extends CarouselStrategy {
    public LoadStateNone(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LoadStateNone)) {
            return false;
        }
        return endOfPaginationReached == ((LoadStateNone) obj).endOfPaginationReached;
    }

    @Override
    public final int hashCode() {
        // These are the values Boolean.hashCode returns, so two instances with the same flag hash
        // alike, which equals requires.
        return endOfPaginationReached ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "None(endOfPaginationReached=" + endOfPaginationReached + ")";
    }

    public static final LoadStateNone NONE = new LoadStateNone(false);
}
