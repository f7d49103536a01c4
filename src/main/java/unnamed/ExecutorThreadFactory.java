/*
 * Creates threads in one of three setups chosen by kind. 0 wraps the runnable in DispatchRunnable3
 * on a thread named glide-active-resources, 1 gives a plain WorkerThread, and any other value a
 * WorkerThread named fonts-androidx.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ExecutorThreadFactory implements ThreadFactory {
    public final byte kind;

    public ExecutorThreadFactory(byte b10) {
        this.kind = b10;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(new DispatchRunnable3(runnable, (byte) 0), "glide-active-resources");
            case 1:
                return new WorkerThread(runnable);
            default:
                return new WorkerThread(runnable, "fonts-androidx", (byte) 3);
        }
    }
}
