/*
 * Serializable pair of two objects. equals and hashCode cover both elements, and either element
 * may be null.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2
        implements Serializable {
    public final Object first;

    public final Object second;

    public Pair2(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        // Both elements are compared through ArgumentChecks.equal. Any Pair2 can match, since the
        // class is final.
        if (!ArgumentChecks.equal(this.first, pair2.first)) {
            return false;
        }
        if (!ArgumentChecks.equal(this.second, pair2.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // A null element hashes as 0. Example: element hashes 2 and 3 give 2*31+3 = 65, and (null,
        // null) gives 0.
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        // A null element prints as null, so the output looks like (a, null).
        return "(" + this.first + ", " + this.second + ")";
    }
}
