/*
 * Serializable view over the first size elements of a backing long array. equals, hashCode and
 * toString look at those elements only. EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.io.Serializable;

public final class SizedLongArray
        implements Serializable {
    public static final SizedLongArray EMPTY = new SizedLongArray(new long[0], 0);
    public final long[] values;
    public final int size;

    /**
     * The array is kept as given, and size is not checked against its length here.
     */
    public SizedLongArray(long[] jArr, int i) {
        this.values = jArr;
        this.size = i;
    }

    /**
     * The bound passed to the check is size, not values.length.
     */
    public final long get(int i) {
        Checks.checkIndex(i, this.size);
        return this.values[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SizedLongArray)) {
            return false;
        }
        SizedLongArray other = (SizedLongArray) obj;
        int i = other.size;
        int i2 = this.size;
        if (i2 != i) {
            return false;
        }
        // Backing arrays of different lengths compare equal when their first size values match.
        // For example, [1,2,9] with size 2 equals [1,2] with size 2.
        for (int i3 = 0; i3 < i2; i3++) {
            if (get(i3) != other.get(i3)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Uses the List.hashCode scheme starting from 1, so an empty array hashes to 1.
            i = (i * 31) + CompatHelpers.longHash(this.values[i2]);
        }
        return i;
    }

    @Override
    public final String toString() {
        int i = this.size;
        if (i == 0) {
            return "[]";
        }
        // The capacity is a guess of 5 characters per element; the builder grows if the output is
        // longer.
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        long[] jArr = this.values;
        sb.append(jArr[0]);
        for (int i2 = 1; i2 < i; i2++) {
            sb.append(", ");
            sb.append(jArr[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
