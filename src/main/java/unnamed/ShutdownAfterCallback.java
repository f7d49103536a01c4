/*
 * Wraps an emoji init callback so that the given executor is shut down once loading ends, whether
 * it succeeds or fails. The delegate runs first, and shutdown sits in finally so it runs even if
 * the delegate throws. Shutdown lets queued tasks finish but refuses new ones.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends EmojiCompat.InitCallback {
    public final EmojiCompat.InitCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(EmojiCompat.InitCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onInitialized() {
        ThreadPoolExecutor pool = this.executor;
        try {
            this.delegate.onInitialized();
        } finally {
            pool.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        ThreadPoolExecutor pool = this.executor;
        try {
            this.delegate.onFailed(error);
        } finally {
            pool.shutdown();
        }
    }
}
