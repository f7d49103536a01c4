/*
 * Immutable key of two ints and two strings with value equality, a matching hash and a labelled
 * toString, so equal keys always hash the same.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey extends UiUtils {
    public final int first;
    public final String second;
    public final String third;
    public final int fourth;

    /**
     * Arguments arrive in a different order than the fields: i goes to first, i2 to fourth and str
     * to third.
     */
    public CacheKey(String second, int i, int i2, String str) {
        this.first = i;
        this.second = second;
        this.third = str;
        this.fourth = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            if (this.first == cacheKey.first && this.fourth == cacheKey.fourth && Objects.equals(this.second, cacheKey.second) && Objects.equals(this.third, cacheKey.third)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes (fourth + first * 31) * 31 with second through Gravity2.combineHash, then adds
        // third's hash, which is zero when third is null; e.g. first 1 and fourth 2 pass 1023.
        return Objects.hashCode(this.third) + Gravity2.combineHash((this.fourth + (this.first * 31)) * 31, 31, this.second);
    }

    @Override
    public final String toString() {
        Integer numValueOf = this.first;
        Integer numValueOf2 = this.fourth;
        String strSubstring = "Y;S;D;F";
        Object[] objArr = {numValueOf, this.second, this.third, numValueOf2};
        // The label string is not empty, so it splits into four labels matched by index to first,
        // second, third and fourth, giving e.g. CacheKey[Y=1, S=a, D=b, F=2].
        String[] strArrSplit = (strSubstring.length() == 0 ? 0 : 1) != 0 ? strSubstring.split(";") : new String[0];
        StringBuilder sb = new StringBuilder(CacheKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < strArrSplit.length; i++) {
            sb.append(strArrSplit[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != strArrSplit.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
