/*
 * Key made of an int type and two possibly null strings. Equality and hashing use all three, and
 * toString prints them with short labels.
 */
package unnamed;

import java.util.Objects;

public final class TaggedKey extends UiUtils {
    public final String key;

    public final String tag;

    public final int type;

    public TaggedKey(int type, String key, String tag) {
        this.key = key;
        this.tag = tag;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = other instanceof TaggedKey && this.type == ((TaggedKey) other).type && Objects.equals(this.key, ((TaggedKey) other).key) && Objects.equals(this.tag, ((TaggedKey) other).tag) ? true : false;
        return result;
    }

    @Override
    public final int hashCode() {
        // Starts from type times 31, mixes in key through Gravity2.combineHash, then adds tag's
        // hash; Objects.hashCode gives 0 for a null tag.
        return Gravity2.combineHash(this.type * 31, 31, this.key) + Objects.hashCode(this.tag);
    }

    @Override
    public final String toString() {
        Object[] values = new Object[3];
        values[0] = this.key;
        values[1] = this.tag;
        values[2] = this.type;
        // Labels Y, S and D pair by position with key, tag and type. For example, type 2, key "a"
        // and tag null print TaggedKey[Y=a, S=null, D=2].
        String[] names = "Y;S;D".length() == 0 ? new String[0] : "Y;S;D".split(";");
        StringBuilder builder = new StringBuilder(TaggedKey.class.getSimpleName());
        builder.append("[");
        int index;
        for (index = 0; index < names.length; ++index) {
            builder.append(names[index]);
            builder.append("=");
            builder.append(values[index]);
            if (index != names.length - 1) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }
}
