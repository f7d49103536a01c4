/*
 * A paging load state that carries the failure which stopped loading. It uses value equality over
 * the end flag and the error, and always passes false for the end flag to its superclass.
 */
package unnamed;


public final class PagingError extends CarouselStrategy {
    public final Throwable error;
    public PagingError(Throwable error) {
        super(false);
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PagingError) {
            PagingError otherError = (PagingError)other;
            // Comparing the errors calls the error's own equals, which is identity unless the
            // Throwable subclass overrides it. The error must be non-null, or equals and hashCode
            // throw.
            if (this.endOfPaginationReached == otherError.endOfPaginationReached && this.error.equals(otherError.error)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        int reachedHash = this.endOfPaginationReached ? 1231 : 1237;
        return reachedHash + this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(endOfPaginationReached=" + this.endOfPaginationReached + ", error=" + this.error + ')';
    }
}
