/*
 * Caches SimpleArrayMap's hash code. Each mutating override resets the cache to 0 before
 * delegating, and hashCode recomputes only while the cache is 0.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

public final class CachedHashMap extends SimpleArrayMap {
  public int cachedHashCode;

  public CachedHashMap(int capacity) {
    super(capacity);
  }

  @Override
  public Object removeAt(int index) {
    cachedHashCode = 0;
    return super.removeAt(index);
  }

  @Override
  public Object put(Object key, Object value) {
    cachedHashCode = 0;
    return super.put(key, value);
  }

  @Override
  public void clear() {
    cachedHashCode = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    int hashCode = cachedHashCode;
    // 0 doubles as "not computed". A map whose real hash is 0, such as an empty map, is rehashed
    // on every call: the result is still correct, just not cached.
    if (hashCode == 0) {
      hashCode = super.hashCode();
      cachedHashCode = hashCode;
    }
    return hashCode;
  }

  @Override
  public void putAll(SimpleArrayMap arrayMap) {
    cachedHashCode = 0;
    super.putAll(arrayMap);
  }

  @Override
  public Object setValueAt(int index, Object value) {
    cachedHashCode = 0;
    return super.setValueAt(index, value);
  }
}
