/*
 * Fails a TransitionTask at most once with a non-null exception. The exception is recorded under
 * the task lock, later calls return early, and the dispatcher is notified outside the lock.
 */
package unnamed;

public final class ExceptionSetter {
   public final TransitionTask task = new TransitionTask();

   public final void setException(Exception exception) {
      TransitionTask target = this.task;
      ArgumentChecks.checkNotNull("Exception must not be null", exception);
      synchronized (target.lock) {
         if (target.completed) {
            return;
         }

         target.completed = true;
         target.failure = exception;
      }

      ((Dispatcher)target.pending).dispatch(target);
   }
}
