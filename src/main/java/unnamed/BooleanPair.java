/*
 * Immutable pair of two booleans with value equality, a hash built from both flags and a labelled
 * toString.
 */
package unnamed;

public final class BooleanPair extends UiUtils
{
    public final boolean flagA;
    public final boolean flagB;

    public BooleanPair(final boolean flagA, final boolean flagB) {
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof BooleanPair) {
            final BooleanPair booleanPair = (BooleanPair)o;
            if (this.flagA == booleanPair.flagA && this.flagB == booleanPair.flagB) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same 1231 and 1237 values as Boolean.hashCode. (true, false) gives 1231 * 31 +
        // 1237 = 39398 and (false, true) gives 1237 * 31 + 1231 = 39578, so swapped pairs hash
        // differently.
        return (this.flagA ? 1231 : 1237) * 31 + (this.flagB ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        final Boolean value = this.flagA;
        final Boolean value2 = this.flagB;
        final Object[] array = { value, value2 };
        final String[] split;
        if ("Y;S".length() == 0) {
            split = new String[0];
        }
        else {
            // The labels split into Y and S, matched by index to flagA and flagB, giving for
            // example BooleanPair[Y=true, S=false].
            split = "Y;S".split(";");
        }
        final StringBuilder sb = new StringBuilder(BooleanPair.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; ++i) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(array[i]);
            // No separator follows the last entry.
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
