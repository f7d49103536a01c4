/*
 * Checks MainThreads.runOnMainIdle, which queues a step on the main looper. The step runs once
 * within three seconds of looper time and does not run again. A call made from a worker thread
 * still runs the step on the main thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The staged start-up (StartupTask) is handed to runOnMainIdle: each step runs once. */
@RunWith(RobolectricTestRunner.class)
public class MainThreadsTest {

    @Test
    public void aStepRunsWithinThreeSecondsAndOnlyOnce() {
        AtomicInteger runs = new AtomicInteger();
        MainThreads.runOnMainIdle(runs::incrementAndGet);
        // idleFor runs the main looper while moving its clock forward, so anything posted to run
        // within three seconds has run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, runs.get());
        // Four more seconds bring no second run, so the step is not scheduled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, runs.get());
    }

    @Test
    public void aStepPostedFromAnotherThreadStillRunsOnTheMainThread() throws Exception {
        AtomicInteger onMain = new AtomicInteger();
        Thread worker = new Thread(() -> MainThreads.runOnMainIdle(() -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onMain.incrementAndGet();
            }
        }));
        worker.start();
        // join makes sure the post has happened before the main looper is idled.
        worker.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, onMain.get());
    }
}
