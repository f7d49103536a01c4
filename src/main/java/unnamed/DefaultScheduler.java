/*
 * Pairs an AppCore with an Android Looper; DEFAULT is built once, when the class loads, from
 * AppCore((byte)7) and the main looper.
 */
package unnamed;

import android.os.Looper;

public final class DefaultScheduler {
   public static final DefaultScheduler DEFAULT;
   public final AppCore executor;
   public final Looper looper;

   static {
      AppCore core = new AppCore((byte)7);
      Looper mainLooper = Looper.getMainLooper();
      DEFAULT = new DefaultScheduler(core, mainLooper);
   }

   public DefaultScheduler(AppCore executor, Looper looper) {
      this.executor = executor;
      this.looper = looper;
   }
}
