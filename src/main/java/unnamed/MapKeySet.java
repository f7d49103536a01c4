/*
 * Set view of the keys of backingMap that reads and writes through to the map, so removing a key
 * here removes its entry there, while add and addAll throw UnsupportedOperationException. Keys are
 * reached by position through keyAt, so hashCode, retainAll and toArray walk the indices from 0 to
 * size minus 1.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
   public final wb backingMap;

   public MapKeySet(wb backingMap) {
      this.backingMap = backingMap;
   }

   @Override
   public final boolean add(Object item) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection items) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.backingMap.clear();
   }

   @Override
   public final boolean contains(Object item) {
      return this.backingMap.containsKey(item);
   }

   @Override
   public final boolean containsAll(Collection items) {
      return this.backingMap.A(items);
   }

   @Override
   public final boolean equals(Object other) {
      wb map = this.backingMap;
      if(this != other) {
         if(other instanceof Set) {
            Set set = (Set)other;
            // Two sets are equal when the other is a Set of the same size and backingMap.A accepts
            // it; a NullPointerException or ClassCastException from that check counts as not
            // equal.
            try {
               if(map.size == set.size() && map.A(set)) {
                  return true;
               }
            } catch (NullPointerException | ClassCastException e) {
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The hash is the sum of the key hashes, with null counted as 0, as Set.hashCode requires;
      // for example, keys "a" and null give 97.
      SimpleMap map = this.backingMap;
      int index = map.size - 1;

      int hash;
      for(hash = 0; index >= 0; --index) {
         Object key = map.keyAt(index);
         int keyHash;
         if(key == null) {
            keyHash = 0;
         } else {
            keyHash = key.hashCode();
         }

         hash += keyHash;
      }

      return hash;
   }

   @Override
   public final boolean isEmpty() {
      return this.backingMap.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new WeakDelegateIterator(this.backingMap, (byte)0);
   }

   @Override
   public final boolean remove(Object item) {
      SimpleMap map = this.backingMap;
      // indexOf gives a negative index for an absent key, which leaves the map untouched and
      // returns false.
      int index = map.indexOf(item);
      boolean removed;
      if(index >= 0) {
         map.removeAt(index);
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   @Override
   public final boolean removeAll(Collection items) {
      return this.backingMap.S(items);
   }

   @Override
   public final boolean retainAll(Collection items) {
      SimpleMap map = this.backingMap;
      int oldSize = map.size;

      // The loop walks from the end so that removeAt does not shift keys that are still to be
      // visited.
      for(int index = oldSize - 1; index >= 0; --index) {
         if(!items.contains(map.keyAt(index))) {
            map.removeAt(index);
         }
      }

      boolean changed;
      if(oldSize != map.size) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final int size() {
      return this.backingMap.size;
   }

   @Override
   public final Object[] toArray(Object[] array) {
      SimpleMap map = this.backingMap;
      int count = map.size;
      // An array that is too small is replaced by a new one of the same component type, sized to
      // the key count.
      if(array.length < count) {
         array = (Object[])Array.newInstance(array.getClass().getComponentType(), count);
      }

      for(int index = 0; index < count; ++index) {
         array[index] = map.keyAt(index);
      }

      // With room to spare, the slot after the last key is set to null; for example, 3 keys in a
      // length-5 array set index 3 to null.
      if(array.length > count) {
         array[count] = null;
      }

      return array;
   }

   @Override
   public final Object[] toArray() {
      SimpleMap map = this.backingMap;
      int count = map.size;
      Object[] array = new Object[count];

      for(int index = 0; index < count; ++index) {
         array[index] = map.keyAt(index);
      }

      return array;
   }
}
