/*
 * Adapts an ExecutorService to media3's ReleasableExecutor. Tasks go straight to the wrapped
 * executor, and release hands that executor to a callback, which decides how to shut it down.
 */
package unnamed;

import androidx.media3.exoplayer.util.ReleasableExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ReleasableExecutorImpl implements ReleasableExecutor {
    public final Executor executor;

    public final ReleaseCallback releaseConsumer;

    public ReleasableExecutorImpl(ExecutorService executorService, ReleaseCallback releaseCallback) {
        this.executor = executorService;
        this.releaseConsumer = releaseCallback;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override // androidx.media3.exoplayer.util.ReleasableExecutor
    public final void release() {
        // This class never shuts the executor down itself; any shutdown is left to the release
        // callback.
        this.releaseConsumer.accept(this.executor);
    }
}
