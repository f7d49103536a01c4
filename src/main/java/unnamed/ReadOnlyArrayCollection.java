/*
 * Wraps an array as a fixed Collection. Queries read the array directly and every mutator throws
 * UnsupportedOperationException. contains compares by equals, containsAll checks each given
 * element through contains, and iteration goes through ArrayIterator. toArray can hand out the
 * wrapped array itself when the constructor allowed it, so a caller may then see or change the
 * backing storage.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayCollection implements Collection {
   public final Object[] elements;
   /**
    * When true, toArray() may return the wrapped array itself instead of a copy.
    */
   public final boolean exposeArray;

   public ReadOnlyArrayCollection(Object[] elements, boolean exposeArray) {
      this.elements = elements;
      this.exposeArray = exposeArray;
   }

   public final boolean add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * A null argument matches only null slots; any other argument is compared with its own equals.
    */
   public final boolean contains(Object element) {
      for (Object value : this.elements) {
         if (element == null ? value == null : element.equals(value)) {
            return true;
         }
      }
      return false;
   }

   /**
    * An empty argument gives true even when this collection is empty. Otherwise the scan stops at
    * the first element not found.
    */
   public final boolean containsAll(Collection elements) {
      boolean result;
      if (((Collection)elements).isEmpty()) {
         result = true;
      } else {
         Iterator iterator = ((Iterable)elements).iterator();

         while(true) {
            if (iterator.hasNext()) {
               Object element = iterator.next();
               if (this.contains(element)) {
                  continue;
               }

               result = false;
               break;
            }

            result = true;
            break;
         }
      }

      return result;
   }

   public final boolean isEmpty() {
      Object[] values = this.elements;
      return values.length == 0;
   }

   public final Iterator iterator() {
      return new ArrayIterator(this.elements, (byte) 1);
   }

   public final boolean remove(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean removeAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean retainAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final int size() {
      Object[] values = this.elements;
      return values.length;
   }

   public final Object[] toArray() {
      Object[] values = this.elements;
      // The array is handed out only when it is exactly Object[] at runtime. A String[] passed in
      // is copied into a fresh Object[], so callers may store any object in the result.
      if (this.exposeArray && values.getClass().equals(Object[].class)) {
         return values;
      }
      return Arrays.copyOf(values, values.length, Object[].class);
   }

   /**
    * Filling or allocating the typed array is left to CollectionToArray.
    */
   public final Object[] toArray(Object[] array) {
      return CollectionToArray.toArray(this, array);
   }
}
