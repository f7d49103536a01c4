/*
 * Tracks each entry's scheduling state under one static lock shared by all instances.
 * scheduleRelease moves an entry that has a timeout or deadline from state 0 to 1 and hands it to
 * EntryScheduler. tryRemove puts the state back to 0 and unlinks the entry from the shared pool if
 * it was still 1. The two calls must alternate.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Entry that is registered while entered; {@link #scheduleRelease()} and {@link #tryRemove()}
 * must be called in balanced pairs. */
public class RecyclableEntry extends PoolableObject {
    public static final TaggedHolder pool;
    public static final ReentrantLock poolLock = new ReentrantLock();
    public static final Condition poolAvailable = poolLock.newCondition();
    public static RecyclableEntry head;
    public static final char TIMEOUT_MILLIS = '\uea60';
    public static final long TIMEOUT_NANOS = 60000000000L;
    /**
     * Holds 0 after tryRemove and 1 after scheduleRelease; tryRemove returns true only when it
     * finds 2.
     */
    public byte state;
    public long startTime;
    public int index = -1;

    static {
        TaggedHolder h = new TaggedHolder((byte) 5);
        // Pool storage starts with room for eight entries.
        h.data = new RecyclableEntry[8];
        pool = h;
    }

    public void onReset() {
    }

    public final void scheduleRelease() {
        // Entries with no timeout and no deadline return here without locking or changing state,
        // so they are never scheduled.
        if (this.timeout == 0 && !this.hasDeadline) {
            return;
        }
        poolLock.lock();
        try {
            // A second scheduleRelease without a tryRemove in between finds state 1 and throws.
            if (this.state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = (byte) 1;
            EntryScheduler.schedule(this);
        } finally {
            poolLock.unlock();
        }
    }

    public final boolean tryRemove() {
        poolLock.lock();
        try {
            // The state is read and reset in one locked step, so it always ends at 0 whatever the
            // prior value was.
            byte prior = this.state;
            this.state = (byte) 0;
            if (prior == 1) {
                pool.removeNode(this);
                return false;
            } else if (prior != 2) {
                return false;
            } else {
                return true;
            }
        } finally {
            poolLock.unlock();
        }
    }
}
