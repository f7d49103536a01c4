/*
 * Creates four shared ThreadPoolExecutors once, when the class loads, sized partly from the
 * processor count. Each pool has a bounded queue, a named thread factory and a
 * FallbackRejectionHandler. executeIo hands work to the IO pool.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadPools {
    public static final ThreadPoolExecutor ioExecutor;
    public static final ThreadPoolExecutor computeExecutor;
    public static final ThreadPoolExecutor overflowExecutor;
    public static final ThreadPoolExecutor emergencyExecutor;

    static {
        // The processor count is read once; later changes do not resize the pools.
        final int cpuCount = Runtime.getRuntime().availableProcessors();
        // 溢出线程池
        overflowExecutor = new ThreadPoolExecutor(
                2, 4, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(256),
                new NamedThreadFactory2(1, "app-thred-overflow", new AtomicInteger(1)),
                new FallbackRejectionHandler((byte) 1));

        // 计算线程池
        computeExecutor = new ThreadPoolExecutor(
                Math.max(2, cpuCount),
                Math.max(2, cpuCount),
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                new NamedThreadFactory2(5, "app-thred-compute", new AtomicInteger(1)),
                new FallbackRejectionHandler((byte) 2));
        // Core threads here time out too, so an idle compute pool shrinks to zero threads after 30
        // seconds. With 8 processors it runs at most 8 threads and queues up to 128 tasks.
        computeExecutor.allowCoreThreadTimeOut(true);

        // IO 线程池
        ioExecutor = new ThreadPoolExecutor(
                Math.max(4, cpuCount),
                Math.max(32, cpuCount * 4),
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(32),
                new NamedThreadFactory2(4, "app-thred-io", new AtomicInteger(1)),
                new FallbackRejectionHandler((byte) 2));
        // A ThreadPoolExecutor adds threads beyond the core only once the queue is full. With 8
        // processors, 8 core threads run first, then 32 queued tasks wait, and only then do
        // threads grow to max(32, 32) = 32. Past that point the rejection handler takes over.
        ioExecutor.allowCoreThreadTimeOut(true);

        // 应急线程池
        emergencyExecutor = new ThreadPoolExecutor(
                1, 2, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(64),
                new NamedThreadFactory2(1, "app-thred-emergency", new AtomicInteger(1)),
                new FallbackRejectionHandler((byte) 0));
        // Unlike the overflow pool, which keeps its 2 core threads, this pool can drop to zero
        // threads after 10 idle seconds.
        emergencyExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Tasks go to the IO pool; if it is saturated, its FallbackRejectionHandler decides what
     * happens.
     */
    public static void executeIo(final Runnable task) {
        ioExecutor.execute(task);
    }
}
