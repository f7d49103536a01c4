package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes each result to the delegate, then shuts the executor down. Because of finally, it shuts
 * down even if the delegate throws. Queued tasks still finish, but new ones are refused.
 */
public final class ShutdownAfterCallback extends AppConfig2 {
    public final AppConfig2 delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(AppConfig2 delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onSuccess(MultiTypeHolder result) {
        ThreadPoolExecutor pool = this.executor;
        try {
            this.delegate.onSuccess(result);
        } finally {
            pool.shutdown();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ThreadPoolExecutor pool = this.executor;
        try {
            this.delegate.onFailure(error);
        } finally {
            pool.shutdown();
        }
    }
}
