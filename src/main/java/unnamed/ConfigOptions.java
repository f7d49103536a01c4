/*
 * Holds an immutable enabled flag and label, read from a builder-style holder, with value-based
 * equality and hashing. DEFAULT comes from a holder whose primary value is false.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigOptions implements ResourceId {
    public static final ConfigOptions DEFAULT;
    public final boolean enabled;
    public final String label;

    static {
        TaggedHolder3 builder = new TaggedHolder3((byte) 13, false);
        builder.primary = Boolean.FALSE;
        DEFAULT = new ConfigOptions(builder);
    }

    public ConfigOptions(TaggedHolder3 builder) {
        // Unboxing fails with an exception if the holder's primary value is null.
        this.enabled = ((Boolean) builder.primary).booleanValue();
        this.label = (String) builder.secondary;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigOptions)) {
            return false;
        }
        ConfigOptions other = (ConfigOptions) obj;
        return DrawableUtils.areEqual(null, null) && this.enabled == other.enabled && DrawableUtils.areEqual(this.label, other.label);
    }

    /**
     * Hashes a three-slot array of null, enabled and label, so objects that compare equal get
     * equal hashes. i2 evaluates to 2.
     */
    public final int hashCode() {
        int i1 = 1;
        Object[] objArr = new Object[3];
        objArr[0] = null;
        int i2 = i1 + i1;
        objArr[i1] = Boolean.valueOf(this.enabled);
        objArr[i2] = this.label;
        return Arrays.hashCode(objArr);
    }
}
