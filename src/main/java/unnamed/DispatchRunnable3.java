package unnamed;

import android.os.Process;

import com.ixveza.service.LogcatService;

/**
 * Merged runnable; kind picks the job:
 * 0 runs the wrapped runnable at background priority (glide's active-resources thread);
 * 22 is LogcatService's start-up timeout: a service whose reader never started (no listener, no
 * logcat key) stops itself.
 */
public final class DispatchRunnable3 implements Runnable {
    public final Object payload;
    public final byte kind;

    public DispatchRunnable3(Object payload, byte kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) payload).run();
                return;
            case 22:
                LogcatService service = (LogcatService) payload;
                if (!service.readerStarted.get()) {
                    service.stopSelf();
                }
                return;
            default:
        }
    }
}
