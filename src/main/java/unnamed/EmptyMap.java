/*
 * Provides one shared map that is always empty. Lookups answer as if no key exists, the views
 * return shared empty collections, and the direct mutators throw UnsupportedOperationException.
 * The inherited default methods work through get, containsKey, put and remove, so each one either
 * returns without change or reaches a mutator that throws. Equality and hashing match any empty
 * Map.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/// A [Map] which is both empty and immutable.
public final class EmptyMap implements Map, Serializable {
    /**
     * The class holds no state, so this one instance serves every caller.
     */
    public static final EmptyMap INSTANCE = new EmptyMap();

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        // The default compute sees a null old value. If the function returns null, compute returns
        // null with no change; a non-null result reaches put, which throws.
        return Map.super.compute(obj, biFunction);
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        // Because get returns null, the mapping function always runs. A null result returns null;
        // a non-null result reaches put, which throws.
        return Map.super.computeIfAbsent(obj, function);
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        // No key is ever present, so the function never runs and null is returned.
        return Map.super.computeIfPresent(obj, biFunction);
    }

    @Override
    public final boolean containsKey(Object obj) {
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return false;
    }

    @Override
    public final Set entrySet() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any empty Map, such as a new HashMap, which keeps equality symmetric with other
        // empty maps.
        return (obj instanceof Map) && ((Map) obj).isEmpty();
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        // The default forEach walks the empty entrySet, so the consumer is never called.
        Map.super.forEach(biConsumer);
    }

    @Override
    public final Object get(Object obj) {
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // get returns null and containsKey returns false, so the given default is always returned.
        return Map.super.getOrDefault(obj, obj2);
    }

    @Override
    public final int hashCode() {
        // 0 is the sum of no entry hashes, which is what the Map contract requires for an empty
        // map.
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Set keySet() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        // The default merge throws NullPointerException for a null value. Any other value goes to
        // put, which throws.
        return Map.super.merge(obj, obj2, biFunction);
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        // get returns null, so the default reaches put and throws.
        return Map.super.putIfAbsent(obj, obj2);
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        // No key is present, so the default returns null without calling put.
        return Map.super.replace(obj, obj2);
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        // The entry set is empty, so the function is never applied.
        Map.super.replaceAll(biFunction);
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final String toString() {
        return "{}";
    }

    @Override
    public final Collection values() {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        // The key is never present, so the result is false and nothing changes.
        return Map.super.replace(obj, obj2, obj3);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        // This throws even though no key could ever match.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
