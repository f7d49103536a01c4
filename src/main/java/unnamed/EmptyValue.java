/*
 * A value type with no state of its own: every EmptyValue equals every other EmptyValue, and all
 * of them share one hash. toString prints the simple class name followed by a bracketed list of
 * key=value pairs.
 */
package unnamed;

public final class EmptyValue extends UiUtils {
    @Override public final String toString() {
        Object[] args = new Object[0];
        String[] keys = "".length() == 0 ? new String[0] : "".split(";");
        StringBuilder sb = new StringBuilder(EmptyValue.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < keys.length; i++) {
            sb.append(keys[i]);
            sb.append("=");
            sb.append(args[i]);
            if (i != (keys.length - 1)) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * A constant hash keeps hashCode consistent with equals, which treats all instances as equal.
     */
    @Override public final int hashCode() {
        return 0;
    }

    @Override public final boolean equals(Object obj) {
        return obj instanceof EmptyValue;
    }
}
