/*
 * Makes daemon threads named prefix-N, where N is taken from the shared counter. Factories that
 * share one AtomicInteger therefore never reuse a number. Each task is wrapped in a
 * PriorityRunnable that carries the stored priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
  public final byte priority;
  public final String prefix;
  public final AtomicInteger counter;

  public NamedThreadFactory2(int priority, String prefix, AtomicInteger counter) {
    this.priority = (byte) priority;
    this.prefix = prefix;
    this.counter = counter;
  }

  @Override public Thread newThread(Runnable runnable) {
    byte threadPriority = priority;
    Thread thread = new Thread(new PriorityRunnable(threadPriority, runnable), UiUtils.appendToBuilder(prefix,
      "-").append(counter.getAndIncrement()).toString());
    thread.setDaemon(true);
    // Clamped to Thread's valid range 1 to 10: 0 becomes 1 and 12 becomes 10. A constructor value
    // of 200 is stored as -56 by the byte cast and ends up as 1.
    thread.setPriority(Math.max(1, Math.min(10, threadPriority)));
    return thread;
  }
}
