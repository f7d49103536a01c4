/*
 * Wraps a Supplier so that its get result, null included, is computed once and then cached.
 * Double-checked locking guards it: the volatile initialized flag is written after value, so a
 * reader that sees true also sees the value. A delegate that throws leaves the flag false, and the
 * next get retries. Because the cache and lock are transient, readResolve turns a deserialized
 * copy into a fresh, uninitialized wrapper around the same delegate.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
   public final Supplier delegate;
   public transient volatile boolean initialized;
   public transient Object value;
   public transient final Object lock = new Object();

   public MemoizingSupplier(Supplier delegate) {
      this.delegate = delegate;
   }

   private Object readResolve() {
      return new MemoizingSupplier(this.delegate);
   }

   @Override
   public final Object get() {
      if (!this.initialized) {
         Object lockObject = this.lock;
         synchronized (lockObject) {
            if (!this.initialized) {
               Object result = this.delegate.get();
               this.value = result;
               this.initialized = true;
               return result;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      // Shows the cached result once it exists and the delegate before that.
      Object description = this.initialized ? ("<supplier that returned " + this.value + ">") : this.delegate;
      return new StringBuilder("Suppliers.memoize(").append(description).append(")").toString();
   }
}
