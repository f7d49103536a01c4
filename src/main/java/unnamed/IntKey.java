/*
 * Wraps an int as a value key: equality compares the ints, and the hash is the int itself.
 * toString pairs each ';'-separated name with the value at the same position.
 */
package unnamed;

public final class IntKey extends UiUtils {
    public final int value;

    public IntKey(final int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof IntKey && value == ((IntKey) o).value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        final Object[] values = new Object[]{value};
        // Field names are listed in the string, separated by ';'
        final String[] names = "Y".length() == 0 ? new String[0] : "Y".split(";");
        final StringBuilder builder = new StringBuilder(IntKey.class.getSimpleName());
        builder.append("[");
        // Names and values are matched by position, so there must be no more names than values; a
        // value of 5 prints as IntKey[Y=5].
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
