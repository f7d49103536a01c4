/*
 * An Executor whose dispatch mode is fixed when it is constructed. One class can serve as a
 * thread-spawning, main-handler-posting, direct or main-thread-aware executor.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {
   public final byte mode;

   public ModeExecutor(byte mode) {
      this.mode = mode;
   }

   // 0: new thread, 1: main handler, 2: calling thread, otherwise: main thread (inline when already on it)
   @Override
   public final void execute(Runnable runnable) {
      switch(this.mode) {
      case 0:
         new Thread(runnable).start();
         return;
      case 1:
         MainThreads.mainHandler.post(runnable);
         return;
      case 2:
         runnable.run();
         return;
      default:
         // When the caller is already on the main looper, the task runs inline and finishes before
         // execute returns.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
         } else {
            MainThreads.mainHandler.post(runnable);
         }
         return;
      }
   }
}
