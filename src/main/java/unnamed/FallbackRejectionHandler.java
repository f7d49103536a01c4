/*
 * Handles tasks a thread pool rejects, chosen by a policy byte. Policy 0 drops the task. Policy 1
 * hands it on at once, and any other value first retries it on the shared overflow pool and hands
 * it on if that also rejects. Handing on means running the task on the calling thread, or, on the
 * main thread, submitting it to the emergency pool. Policies other than 0 do nothing once the
 * rejecting executor is shut down.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class FallbackRejectionHandler
    implements RejectedExecutionHandler
{
    /**
     * 0 drops, 1 skips the overflow pool, and every other value tries the overflow pool first.
     */
    public final byte policy;

    public FallbackRejectionHandler(byte byte0)
    {
        policy = byte0;
    }

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadpoolexecutor)
    {
        switch (policy)
        {
        default:
            // A shut-down executor rejects every task, so those rejections are ignored rather than
            // rerouted.
            if (!threadpoolexecutor.isShutdown())
            {
                try
                {
                    ThreadPools.overflowExecutor.execute(runnable);
                }
                catch (RejectedExecutionException rejectedexecutionexception)
                {
                    // Inline execution happens only off the main thread. On the main thread the
                    // task goes to the emergency pool instead, and a further rejection there drops it.
                    if (Looper.getMainLooper().getThread() == Thread.currentThread())
                    {
                        try
                        {
                            ThreadPools.emergencyExecutor.execute(runnable);
                        }
                        catch (RejectedExecutionException rejectedexecutionexception1) { }
                    } else
                    {
                        runnable.run();
                    }
                }
            }
            return;

        case 1:
            // Same shutdown check and main-thread split as the fallback in the default branch,
            // without first trying the overflow pool.
            if (!threadpoolexecutor.isShutdown())
            {
                if (Looper.getMainLooper().getThread() == Thread.currentThread())
                {
                    try
                    {
                        ThreadPools.emergencyExecutor.execute(runnable);
                    }
                    catch (RejectedExecutionException rejectedexecutionexception) { }
                } else
                {
                    runnable.run();
                }
            }
            return;

        case 0:
            {
                // The rejected task is dropped.
                ThreadPoolExecutor overflow = ThreadPools.overflowExecutor;
                return;
            }
        }
    }
}
