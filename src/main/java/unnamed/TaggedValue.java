/*
 * Immutable triple of an ApiMethod, a value and a flag, with equality by all three and a
 * record-style toString.
 */
package unnamed;

import java.util.Objects;

public final class TaggedValue extends UiUtils {
  public final ApiMethod method;
  public final Object value;
  public final boolean flag;

  public TaggedValue(ApiMethod apiMethod, Object value, boolean flag) {
    this.method = apiMethod;
    this.value = value;
    this.flag = flag;
  }

  @Override public boolean equals(Object o) {
    if (o instanceof TaggedValue) {
      TaggedValue taggedValue = (TaggedValue) o;
      return flag == taggedValue.flag && Objects.equals(method,
        taggedValue.method) && Objects.equals(value, taggedValue.value);
    }
    return false;
  }

  @Override public int hashCode() {
    // 1231 and 1237 match Boolean.hashCode; the result is (hash(method) + flagHash*31)*31 +
    // hash(value), with a null method or value counting as 0.
    int flagHash = flag ? 1231 : 1237;
    return ((Objects.hashCode(method) + (flagHash * 31)) * 31) + (Objects.hashCode(value));
  }

  @Override public String toString() {
    Object[] values = new Object[] {method, value, Boolean.valueOf(flag)};
    // Labels are split from the semicolon string and matched to values by index. The output reads
    // TaggedValue[Y=m, S=v, D=true], with a comma after each pair but the last.
    String[] names = "Y;S;D".length() == 0 ? new String[0] : "Y;S;D".split(";");
    StringBuilder builder = new StringBuilder(TaggedValue.class.getSimpleName());
    builder.append("[");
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
