/*
 * An immutable value object holding eight nullable strings. equals compares all eight fields with
 * null-tolerant Objects.equals, and hashCode mixes all eight, so records with equal fields hash
 * alike. toString pairs each field with a one-letter label by index.
 */
package unnamed;

import java.util.Objects;

public final class StringRecord extends UiUtils {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String format;
    public final String group;
    public final String host;
    public final String source;
    public final String extra;

    public StringRecord(String title, String subtitle, String description,
                        String format, String group, String host, String source, String extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.format = format;
        this.group = group;
        this.host = host;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof StringRecord) {
            StringRecord record = (StringRecord) other;
            // Objects.equals treats two nulls as equal, so records whose fields are all null are
            // equal.
            if (Objects.equals(this.title, record.title)
                    && Objects.equals(this.subtitle, record.subtitle)
                    && Objects.equals(this.description, record.description)
                    && Objects.equals(this.format, record.format)
                    && Objects.equals(this.group, record.group)
                    && Objects.equals(this.host, record.host)
                    && Objects.equals(this.source, record.source)
                    && Objects.equals(this.extra, record.extra)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The title's hash is multiplied by 31 first. Each middle field is passed with the running
        // hash and 31 to ListUtils.combineHash, and extra's hash is added last without a
        // multiplier.
        int hash = Objects.hashCode(this.title) * 31;
        hash = ListUtils.combineHash(hash, 31, this.subtitle);
        hash = ListUtils.combineHash(hash, 31, this.description);
        hash = ListUtils.combineHash(hash, 31, this.format);
        hash = ListUtils.combineHash(hash, 31, this.group);
        hash = ListUtils.combineHash(hash, 31, this.host);
        hash = ListUtils.combineHash(hash, 31, this.source);
        return Objects.hashCode(this.extra) + hash;
    }

    @Override
    public final String toString() {
        // There is one label per field, in the same order as the objects array below. Labels and
        // values are matched by index, so both must keep the same length and order.
        String formats = "Y;S;D;F;G;H;J;K";
        Object[] objects = new Object[]{this.title, this.subtitle, this.description, this.format, this.group, this.host, this.source, this.extra};
        // The empty check matters because splitting an empty string returns one empty element, not
        // zero.
        String[] split = formats.length() == 0 ? new String[0] : formats.split(";");
        StringBuilder stringBuilder = new StringBuilder(StringRecord.class.getSimpleName()).append("[");
        for (int i = 0; i < split.length; i++) {
            // A null field prints as "null" through StringBuilder.append.
            stringBuilder.append(split[i]).append("=").append(objects[i]);
            // The separator goes only between pairs, giving a result like StringRecord[Y=a,
            // S=null, ..., K=z] with no trailing comma.
            if (i != split.length - 1) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.append("]").toString();
    }
}
