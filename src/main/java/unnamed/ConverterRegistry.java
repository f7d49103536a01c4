/*
 * Lock-guarded map from a key of three classes to a converter entry; register replaces a null
 * entry with the shared emptyEntry, so a registered key never maps to null.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import androidx.collection.ArrayMap;

public final class ConverterRegistry {
   public static final ConverterEntry emptyEntry = new ConverterEntry(Object.class, Object.class, Object.class, Collections.singletonList(new ConverterDescriptor(Object.class, Object.class, Object.class, Collections.emptyList(), new ViewTextLogHelper((byte)5), null)), null);
   public final ArrayMap cache = new ArrayMap(0);
   public final AtomicReference pending = new AtomicReference();

   public final void register(Class first, Class second, Class third, ConverterEntry entry) {
      // ArrayMap is not thread-safe, so every access to cache must hold this same lock.
      synchronized (this.cache) {
         this.cache.put(new em1(first, second, third), entry == null ? emptyEntry : entry);
      }
   }
}
