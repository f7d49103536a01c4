/*
 * Exposes a zero DEFAULT; its static block fills a local array with four ThreadLocal instances.
 */
package unnamed;

public abstract class ThreadLocalCache {
   public static final int DEFAULT;
   private static final int MAX = 4;

   static {
      DEFAULT = 0;
      ThreadLocal<?>[] c = new ThreadLocal<?>[MAX];

      for (int i = 0; i < MAX; i++)
         c[i] = new ThreadLocal<>();
   }
}
