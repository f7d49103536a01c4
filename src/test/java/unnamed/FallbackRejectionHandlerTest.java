/*
 * Calls FallbackRejectionHandler.rejectedExecution directly with a small ThreadPoolExecutor. It is
 * called once from the Robolectric test thread, which the handler treats as the main thread, and
 * once from a new thread. From the main thread, the task runs on a thread whose name starts with
 * app-thred-emergency-. From any other thread, it runs synchronously on the caller.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A task that a full pool refuses is not lost: on the main thread it goes to the emergency pool. */
@RunWith(RobolectricTestRunner.class)
public class FallbackRejectionHandlerTest {

    @Test
    public void refusedTaskOnTheMainThreadRunsOnTheEmergencyPool() throws Exception {
        // The pool never receives work; it is only passed in as the executor that refused, with
        // one thread and a one-slot queue.
        ThreadPoolExecutor full = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(1));
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<String> thread = new AtomicReference<>();
        new FallbackRejectionHandler((byte) 1).rejectedExecution(() -> {
            thread.set(Thread.currentThread().getName());
            ran.countDown();
        }, full);
        // The task runs on another thread, so the latch waits up to five seconds for it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The thread name doubles as the failure message.
        assertTrue(thread.get(), thread.get().startsWith("app-thred-emergency-"));
        full.shutdown();
    }

    @Test
    public void refusedTaskOffTheMainThreadRunsInPlace() throws Exception {
        ThreadPoolExecutor full = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(1));
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        Thread caller = new Thread(() -> new FallbackRejectionHandler((byte) 1)
                .rejectedExecution(() -> ranOn.set(Thread.currentThread()), full));
        caller.start();
        caller.join(5000);
        // The join is bounded at five seconds, and equality shows the task ran on the calling
        // thread itself.
        assertEquals(caller, ranOn.get());
        full.shutdown();
    }
}
