package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Hash, message and list helpers shared by the value classes.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** One step of a field-by-field hash: hash * multiplier + the field's hash. */
    public static int combineHash(int hash, int multiplier, Object field) {
        return hash * multiplier + Objects.hashCode(field);
    }

    public static int hashCombine(int hash, int multiplier, int field) {
        return hash * multiplier + field;
    }

    /** The n-th element from the end (1 = last). */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    /** p1 a p2 b p3, as a builder for callers that append more. */
    public static StringBuilder buildMessage(int a, String p1, int b, String p2, String p3) {
        return new StringBuilder(p1).append(a).append(p2).append(b).append(p3);
    }
}
