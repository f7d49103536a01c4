package unnamed;

/**
 * Puts an entry into RecyclableEntry's pool, a binary heap ordered by due time. The caller holds
 * RecyclableEntry.poolLock.
 */
public final class EntryScheduler {
    private EntryScheduler() {
    }

    /**
     * The due time is now plus the timeout, or the deadline when it is earlier (or no timeout is
     * set). Waiters are woken when the entry becomes the first one due.
     */
    public static void schedule(RecyclableEntry entry) {
        long now = System.nanoTime();
        long due = now + entry.timeout;
        if (entry.hasDeadline && (entry.timeout == 0 || entry.deadline < due)) {
            due = entry.deadline;
        }
        entry.startTime = due;
        TaggedHolder heap = RecyclableEntry.pool;
        RecyclableEntry[] slots = (RecyclableEntry[]) heap.data;
        int index = heap.size + 1;
        if (index >= slots.length) {
            heap.data = java.util.Arrays.copyOf(slots, slots.length * 2);
        }
        heap.size = index;
        heap.siftUp(index, entry);
        if (entry.index == 1) {
            RecyclableEntry.poolAvailable.signal();
        }
    }
}
