/*
 * Presents the values of an IndexedArrayMap as a java.util.Collection view, reading and removing
 * through the map by index so a change through either is seen by both. Adding throws
 * UnsupportedOperationException. Lookups go through indexOf, and iteration uses a
 * WeakDelegateIterator over the same map.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ListCollection implements Collection {
    public final IndexedArrayMap list;

    public ListCollection(IndexedArrayMap list) {
        this.list = list;
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean remove(Object o) {
        int i = list.indexOf(o);
        if (i >= 0) {
            list.removeAt(i);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        // Stops at the first element that is not contained and returns false; an empty argument
        // returns true.
        Iterator it = collection.iterator();
        do {
            if (!it.hasNext()) {
                return true;
            }
        } while (contains(it.next()));

        return false;
    }

    @Override
    public boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        IndexedArrayMap map = this.list;
        int size = map.size;
        boolean modified = false;

        for (int index = 0; index < size; ++index) {
            if (collection.contains(map.valueAt(index))) {
                map.removeAt(index);
                // After removeAt the next value shifts into this index, so stepping back and
                // shrinking size tests it again; e.g. removing index 2 of 5 leaves 4 values, and
                // index 2 is checked once more.
                index--;
                size--;
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public boolean retainAll(Collection collection) {
        IndexedArrayMap map = this.list;
        int size = map.size;
        boolean modified = false;

        for (int index = 0; index < size; ++index) {
            // Uses the same index and size rewind as removeAll, but drops the values the argument
            // does not contain.
            if (!collection.contains(map.valueAt(index))) {
                map.removeAt(index);
                index--;
                size--;
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public Object[] toArray(Object[] array) {
        IndexedArrayMap map = this.list;
        int size = map.size;
        if (array.length < size) {
            // An array that is too small is replaced by a new one of the same component type and
            // exact size.
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for (int index = 0; index < size; ++index) {
            array[index] = map.valueAt(index);
        }

        if (array.length > size) {
            // When the given array is larger, a null just after the last value marks the end, as
            // the Collection contract asks.
            array[size] = null;
        }

        return array;
    }

    @Override
    public boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object o) {
        return list.indexOf(o) >= 0;
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return new WeakDelegateIterator(this.list, (byte) 0x01);
    }

    @Override
    public int size() {
        return list.size;
    }

    @Override
    public Object[] toArray() {
        IndexedArrayMap map = this.list;
        int size = map.size;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = map.valueAt(i);
        }
        return array;
    }
}
