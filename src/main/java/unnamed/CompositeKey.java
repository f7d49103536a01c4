/*
 * Key object over a list, a char, a weight and two strings; equality compares all five fields, but
 * the hash uses only three of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class CompositeKey {
    public final ArrayList list;
    public final char c;
    public final double weight;
    public final String label;
    public final String tag;

    public CompositeKey(ArrayList arrayList, char c, double d, String str, String str2) {
        this.list = arrayList;
        this.c = c;
        this.weight = d;
        this.label = str;
        this.tag = str2;
    }

    /**
     * Adds the label's hash to Gravity2.hashMix of c*31, 31 and tag; a null label throws
     * NullPointerException here.
     */
    public static int computeHash(char c, String tag, String label) {
        return label.hashCode() + Gravity2.hashMix(c * 31, 31, tag);
    }

    @Override
    public final int hashCode() {
        char c = this.c;
        return computeHash(c, this.tag, this.label);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey other = (CompositeKey) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0; hashCode skips
        // list and weight, which stays consistent because equal keys share c, tag and label.
        return this.c == other.c
                && Double.compare(this.weight, other.weight) == 0
                && Objects.equals(this.list, other.list)
                && Objects.equals(this.label, other.label)
                && Objects.equals(this.tag, other.tag);
    }
}
