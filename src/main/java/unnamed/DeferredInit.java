package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Work queued during start-up that waits for the last start-up step; {@link #run()} runs it once
 * off the main thread.
 */
public final class DeferredInit {
    private static final List<Runnable> PENDING = new ArrayList<>();
    private static boolean done;

    private DeferredInit() {
    }

    /** Queues a job, or runs it at once when start-up has already finished. */
    public static void add(Runnable job) {
        synchronized (PENDING) {
            if (!done) {
                PENDING.add(job);
                return;
            }
        }
        job.run();
    }

    /** Runs every queued job in order; later calls find nothing left to run. */
    public static void run() {
        List<Runnable> jobs;
        synchronized (PENDING) {
            done = true;
            jobs = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (Runnable job : jobs) {
            job.run();
        }
    }
}
