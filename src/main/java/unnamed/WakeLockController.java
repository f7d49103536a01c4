package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps a partial wake lock while media plays; the lock is let go on a thread of its own
 * (TaskRunnable2 kinds 4 and 5) because releasing can block.
 */
public final class WakeLockController {
    /** Holds the {@link PowerManager.WakeLock}; released under this holder's monitor. */
    public final ExtractorOutput2 lockHolder = new ExtractorOutput2();

    public WakeLockController(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
            lock.setReferenceCounted(false);
            lockHolder.value = lock;
        }
    }

    /** Takes the lock, or lets it go when stayAwake is false. */
    public void setStayAwake(boolean stayAwake) {
        synchronized (lockHolder) {
            PowerManager.WakeLock lock = (PowerManager.WakeLock) lockHolder.value;
            if (lock != null && stayAwake) {
                lock.acquire();
                return;
            }
        }
        new TaskRunnable2(this, new AtomicBoolean(!stayAwake), (byte) 4).run();
    }
}
