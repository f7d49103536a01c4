/*
 * Orders Comparable objects naturally when order is 0 and in reverse for any other value. The two
 * shared instances are each other's reversed(). Null arguments throw NullPointerException through
 * requireNonNull before any comparison.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator NATURAL_ORDER = new NaturalOrderComparator((byte) 0);
    public static final NaturalOrderComparator REVERSE_ORDER = new NaturalOrderComparator((byte) 1);
    public final byte order;

    public NaturalOrderComparator(byte order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o0, Object o1) {
        switch (order) {
            case 0 -> {
                Comparable a = (Comparable) o0;
                Comparable b = (Comparable) o1;
                Objects.requireNonNull(a);
                Objects.requireNonNull(b);
                return a.compareTo(b);
            }
            default -> {
            }
        }

        // Reached for every order other than 0, so an instance built with 2 also sorts in reverse.
        Comparable a = (Comparable) o0;
        Comparable b = (Comparable) o1;
        Objects.requireNonNull(a);
        Objects.requireNonNull(b);
        return b.compareTo(a);
    }

    @Override
    public final Comparator reversed() {
        Comparator reversed;
        switch (order) {
            // Returns the shared opposite instance rather than wrapping this comparator.
            case 0 -> reversed = REVERSE_ORDER;
            default -> reversed = NATURAL_ORDER;
        }

        return reversed;
    }

}
