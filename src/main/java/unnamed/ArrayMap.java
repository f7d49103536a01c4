/*
 * Adds java.util.Map behaviour on top of an array-backed SimpleMap. Bulk key checks and removals
 * go straight to the SimpleMap key operations and its count field. The Java 8 compute, merge,
 * forEach and replaceAll calls run the Map interface defaults, which work through this map's own
 * get, put and remove. The entry, key and value views are each built on first request and cached
 * in a field. Every later call then returns that same view object.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Array-backed map on SimpleMap. The Java 8 default methods delegate to the java.util.Map default
 * implementations.
 */
public class ArrayMap extends SimpleMap implements Map {

    /**
     * Cached views are null until entrySet, keySet or values first runs, and they are never
     * replaced afterwards.
     */
    public MapEntrySet entrySetView;
    public MapKeySet keySetView;
    public ListCollection valuesView;

    /**
     * Treats each element of c as a key, so this is true only when every element is a key of this
     * map; an empty c gives true.
     */
    public final boolean containsAll(Collection c) {
        for (Object e : c) {
            if(!super.containsKey(e)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Success is judged by comparing count before and after. Removing keys that are absent or
     * repeated leaves count unchanged, and then the result is false.
     */
    public final boolean removeAll(Collection c) {
        int i = this.count;
        for (Object o : c) {
            super.remove(o);
        }
        return i != this.count;
    }

    @Override
    public Object compute(Object key, BiFunction function) {
        return Map.super.compute(key, function);
    }

    @Override
    public Object computeIfAbsent(Object key, Function function) {
        return Map.super.computeIfAbsent(key, function);
    }

    @Override
    public Object computeIfPresent(Object key, BiFunction function) {
        return Map.super.computeIfPresent(key, function);
    }

    @Override
    public void forEach(BiConsumer consumer) {
        Map.super.forEach(consumer);
    }

    @Override
    public Object merge(Object key, Object value, BiFunction function) {
        return Map.super.merge(key, value, function);
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map.super.replaceAll(function);
    }

    public final Set entrySet() {
        MapEntrySet es;
        return (es = this.entrySetView) == null ? (this.entrySetView = new MapEntrySet(this, (byte) 2)) : es;
    }

    public final Set keySet() {
        MapKeySet ks;
        return (ks = this.keySetView) == null ? (this.keySetView = new MapKeySet(this)) : ks;
    }

    public final Collection values() {
        ListCollection vs;
        return (vs = this.valuesView) == null ? (this.valuesView = new ListCollection(this)) : vs;
    }

    /**
     * Reserves room for the current count plus all incoming entries before the loop, so the
     * backing array grows at most once. For example, count 3 and m.size() 5 asks for 8. Keys
     * already present are overwritten and don't add to count.
     */
    public final void putAll(Map m) {
        int i = this.count;
        ensureCapacity(m.size()+i);
        Set<Map.Entry> set = m.entrySet();
        for (Map.Entry e : set) {
            put(e.getKey(), e.getValue());
        }
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(ArrayMap m) {
        super(m);
    }

}
