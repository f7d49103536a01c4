/*
 * Closes everything held by every CacheEntry. For each entry it closes the Closeable values in its
 * map and the non-null Closeables in its set, holding that collection's lock during the loop. It
 * then calls release on the entry, and at the end empties entries.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceCache {
   public final LinkedHashMap entries = new LinkedHashMap<>();

   public final void closeAll() {
      for (CacheEntry entry : (Collection<CacheEntry>)this.entries.values()) {
         synchronized(entry.map) {
            for (Object value : entry.map.values()) {
               if (value instanceof Closeable) {
                  try {
                     ((Closeable)value).close();
                  } catch (IOException e) {
                     // An IOException stops closeAll at once, wrapped as an unchecked exception.
                     // Resources not yet reached stay open, and entries is not cleared.
                     throw new RuntimeException(e);
                  }
               }
            }
         }

         synchronized(entry.set) {
            for (Closeable closeable : (LinkedHashSet<Closeable>)entry.set) {
               if (UiUtils.isNotNull(closeable)) {
                  try {
                     closeable.close();
                  } catch (IOException e) {
                     throw new RuntimeException(e);
                  }
               }
            }
         }

         entry.release();
      }

      this.entries.clear();
   }
}
