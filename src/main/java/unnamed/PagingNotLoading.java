/*
 * A value type for the not-loading paging state, compared and hashed by its endOfPaginationReached
 * flag alone.
 */
package unnamed;


public final class PagingNotLoading extends CarouselStrategy {

    public PagingNotLoading(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PagingNotLoading)) {
            return false;
        }
        return this.endOfPaginationReached == ((PagingNotLoading) obj).endOfPaginationReached;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Boolean uses for true and false, so equal instances
        // hash alike.
        return this.endOfPaginationReached ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
    }
}
