/*
 * Typed preference key that registers itself in SettingStore's registry under its normalized name
 * when constructed, so existing keys can be found by name. Equality and hashing cover name, type
 * and summary; the alias fields are not compared, though they only copy those values.
 */
package unnamed;

import java.util.Objects;

public final class PreferenceKey extends UiUtils {
   public final String name;
   public final SettingType type;
   public final String summary;
   /** Other names callers read: key, store and id give the namespace (summary), rawKey the name. */
   public final String key;
   public final String store;
   public final String id;
   public final String rawKey;

   public PreferenceKey(String name, SettingType type, String summary) {
      this.name = name;
      this.type = type;
      this.summary = summary;
      this.key = this.store = this.id = summary;
      this.rawKey = name;
      // All fields are assigned before this line, so the registered key is complete when others
      // find it.
      SettingStore.registry.put(SettingStore.normalizeKey(name), this);
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof PreferenceKey)) {
         return false;
      } else {
         PreferenceKey key = (PreferenceKey)other;
         return Objects.equals(this.name, key.name) && Objects.equals(this.type, key.type) && Objects.equals(this.summary, key.summary);
      }
   }

   /**
    * 31-based combination of the three fields equals compares, so equal keys hash alike; a null
    * field hashes as 0.
    */
   @Override
   public final int hashCode() {
      return (Objects.hashCode(this.name) * 31 + Objects.hashCode(this.type)) * 31 + Objects.hashCode(this.summary);
   }

   /**
    * Pairs the labels split from "Y;S;D" with name, type and summary in order: name a, type T and
    * summary s give PreferenceKey[Y=a, S=T, D=s].
    */
   @Override
   public final String toString() {
      Object[] values = new Object[]{this.name, this.type, this.summary};
      String[] labels;
      if("Y;S;D".length() == 0) {
         labels = new String[0];
      } else {
         labels = "Y;S;D".split(";");
      }

      StringBuilder builder = new StringBuilder(PreferenceKey.class.getSimpleName());
      builder.append("[");

      for(int i = 0; i < labels.length; ++i) {
         builder.append(labels[i]);
         builder.append("=");
         builder.append(values[i]);
         if(i != labels.length - 1) {
            builder.append(", ");
         }
      }

      return builder.append("]").toString();
   }
}
