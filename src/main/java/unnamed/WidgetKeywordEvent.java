/*
 * Value object wrapping one string, with equality and hash based on that string alone. Two events
 * are equal when both values are null or are equal strings, and objects of any other type never
 * match. toString prints the simple class name followed by a bracketed name=value list.
 */
package unnamed;

import java.util.Objects;

public final class WidgetKeywordEvent extends UiUtils {
   public final String value;

   public WidgetKeywordEvent(String value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      // instanceof is false for null, so equals(null) returns false.
      if (other instanceof WidgetKeywordEvent) {
         WidgetKeywordEvent tag = (WidgetKeywordEvent)other;
         if (Objects.equals(this.value, tag.value)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Objects.hashCode(this.value);
   }

   @Override
   public final String toString() {
      Object[] values = new Object[]{this.value};
      String[] names;
      // Field names come from a semicolon list. It holds one name, so a value "abc" prints as
      // WidgetKeywordEvent[Y=abc].
      if ("Y".length() == 0) {
         names = new String[0];
      } else {
         names = "Y".split(";");
      }

      StringBuilder builder = new StringBuilder(WidgetKeywordEvent.class.getSimpleName());
      builder.append("[");

      for(int i = 0; i < names.length; ++i) {
         builder.append(names[i]);
         builder.append("=");
         builder.append(values[i]);
         // The separator is added only between entries, never after the last one.
         if (i != names.length - 1) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
