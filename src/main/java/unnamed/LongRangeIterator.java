/*
 * Iterates every long from first to last inclusive, boxed as Long; the range is empty when first
 * is greater than last.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongRangeIterator implements Iterator {
    public boolean hasMore;
    public long current;
    public final long end;

    public LongRangeIterator(long first, long last) {
        end = last;
        boolean nonEmpty = false;
        if (first <= last) {
            nonEmpty = true;
        }
        hasMore = nonEmpty;
        // An empty range parks current at end with hasMore false, so the first next() throws.
        current = !nonEmpty ? end : first;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        long value = current;
        // Reaching end clears hasMore instead of incrementing. For (3, 5) this yields 3, 4, 5, and
        // a last of Long.MAX_VALUE never overflows.
        if (value == end) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            current = value + 1;
        }
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
