/*
 * A gate that threads wait on until another thread opens it. open sets the flag and wakes all
 * waiters, and close resets it. The block methods wait on this object's monitor until the flag is
 * set, either with no limit or up to a deadline on the elapsed-realtime clock. Only block passes
 * interrupts to its caller.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.Clock;

public final class ConditionVariable {

    public boolean opened;
    public final DefaultClock clock = Clock.Q;

    public ConditionVariable(int ignored) {}

    /**
     * Returns the flag as it stands when the wait ends, and a timeout of zero or less just polls
     * it. Interrupts are swallowed during the wait and set again on the thread afterwards.
     */
    public final synchronized boolean blockFor(long timeout) {
        if (timeout <= 0) {
            return opened;
        }
        clock.getClass();
        long now = SystemClock.elapsedRealtime();
        long end = now + timeout;
        // The deadline overflowed, so wait without one.
        if (end < now) {
            blockUninterruptibly();
        } else {
            boolean interrupted = false;
            while (!opened && now < end) {
                try {
                    clock.getClass();
                    wait(end - now);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
                clock.getClass();
                now = SystemClock.elapsedRealtime();
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        return opened;
    }

    public final synchronized void block() throws InterruptedException {
        while (!opened) {
            clock.getClass();
            wait();
        }
    }

    public final synchronized void close() {
        opened = false;
    }

    /**
     * Returns true only for the call that changed the state from closed to open.
     */
    public final boolean open() {
        synchronized (this) {
            if (!opened) {
                opened = true;
                notifyAll();
                return true;
            } else {
                return false;
            }
        }
    }

    public final synchronized void blockUninterruptibly() {
        boolean interrupted = false;
        while (!opened) {
            try {
                clock.getClass();
                wait();
            } catch (InterruptedException unused) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
