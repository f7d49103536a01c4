/*
 * Represents a range of long values from start to end that can be iterated. Any range whose start
 * exceeds its end counts as empty for equals and hashCode. Iteration is handed to
 * LongRangeIterator over the stored bounds.
 */
package unnamed;

import java.util.Iterator;

public final class LongRange implements Iterable<Long> {
    public final long end;
    public final long start;

    public LongRange(long start, long end) {
        this.start = start;
        // aligns the end to the last value reachable from start with a step of 1
        if (start < end) {
            // With a step of 1 every remainder here is 0, so last is 0 and end is kept: start 3
            // and end 10 leave end at 10.
            long e = end % 1L;
            long eMod = e < 0L ? e + 1L : e;
            long s = start % 1L;
            long sMod = s < 0L ? s + 1L : s;
            long diff = (eMod - sMod) % 1L;
            long last = diff < 0L ? diff + 1L : diff;
            long newEnd = end - last;
            this.end = newEnd;
        } else {
            this.end = end;
        }
    }

    @Override
    public Iterator<Long> iterator() {
        long s = this.start;
        long e = this.end;
        return new LongRangeIterator(s, e);
    }

    // all empty ranges are equal to each other
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        long s1 = this.start;
        long e1 = this.end;
        if (s1 <= e1) {
            LongRange other = (LongRange) obj;
            long s2 = other.start;
            long e2 = other.end;
            return s1 == s2 && e1 == e2;
        }
        // This range is empty here. It can equal a non-empty range only by sharing its bounds,
        // which cannot happen, so in practice it matches only another empty range.
        LongRange other2 = (LongRange) obj;
        long s22 = other2.start;
        if (s22 <= other2.end) {
            long s1b = this.start;
            long e1b = this.end;
            long s2b = other2.start;
            long e2b = other2.end;
            return s1b == s2b && e1b == e2b;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long s = this.start;
        long e = this.end;
        if (s > e) {
            return -1;
        }
        // Example: start 1 and end 2 hash to 1 * 31 + 2 = 33. Every empty range returns -1, which
        // keeps this consistent with equals.
        return (int) ((s ^ (s >>> 32)) * 31) + (int) (e ^ (e >>> 32));
    }

    @Override
    public String toString() {
        return this.start + ".." + this.end;
    }
}
