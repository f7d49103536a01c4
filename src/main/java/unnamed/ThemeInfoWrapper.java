/*
 * Wraps a ThemeInfo so that equality, hashing and the printed form all come from the wrapped
 * object. A null themeInfo makes equals and hashCode throw NullPointerException.
 */
package unnamed;

import com.ixveza.utils.model.ThemeInfo;

public final class ThemeInfoWrapper extends UiUtils {
  public final ThemeInfo themeInfo;

  public ThemeInfoWrapper(ThemeInfo info) {
    themeInfo = info;
  }

  @Override public boolean equals(Object o) {
    if (o instanceof ThemeInfoWrapper) {
      ThemeInfoWrapper wrapper = (ThemeInfoWrapper) o;
      // The result is whatever ThemeInfo.equals returns for the two wrapped objects.
      return themeInfo.equals(wrapper.themeInfo);
    }
    return false;
  }

  @Override public int hashCode() {
    return themeInfo.hashCode();
  }

  @Override public String toString() {
    Object[] values = new Object[] {themeInfo};
    // With one label the loop runs once and adds no separator, giving
    // ThemeInfoWrapper[Y=<themeInfo>].
    String[] names = "Y".length() == 0 ? new String[0] : "Y".split(";");
    StringBuilder builder = new StringBuilder(ThemeInfoWrapper.class.getSimpleName());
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
