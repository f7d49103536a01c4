/*
 * Pairs a listener with its executor; equality compares only the listener by reference, so two
 * keys for the same listener are equal whatever their executors.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorKey {
   public final RegisteredListener key;
   public final Executor executor;

   public ExecutorKey(RegisteredListener key, Executor executor) {
      this.key = key;
      this.executor = executor;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ExecutorKey ? this.key == ((ExecutorKey)other).key : false;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }
}
