/*
 * Pools reusable byte segments in a power-of-two number of buckets, and each thread picks its
 * bucket by masking its thread id. A bucket holds a singly linked chain of segments, and the
 * head's limit records the total bytes pooled in that chain. Both recycle and take claim a bucket
 * by swapping emptySegment into it, so a caller that finds the marker skips the pool instead of
 * waiting. The real chain is always written back afterwards.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferSegmentPool {
    // Placeholder swapped into a bucket while that bucket is in use.
    public static final ByteSegment emptySegment;
    public static final int hashBucketCount;
    public static final AtomicReference[] hashBuckets;

    static {
        final ByteSegment byteSegment = new ByteSegment(new byte[0], 0, 0, false);
        emptySegment = byteSegment;
        int iHighestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        hashBucketCount = iHighestOneBit;
        AtomicReference[] atomicReferenceArr = new AtomicReference[iHighestOneBit];
        for (int i = 0; i < iHighestOneBit; i++) {
            atomicReferenceArr[i] = new AtomicReference();
        }
        hashBuckets = atomicReferenceArr;
    }

    public static final void recycle(final ByteSegment segment) {
        // Only a segment unlinked from any chain may be pooled.
        if (segment.next != null || segment.prev != null) {
            Requirements.fail("Failed requirement.");
            return;
        }
        // Shared segments are never put in the pool.
        if (segment.shared) {
            return;
        }
        int iId = ((int) Thread.currentThread().getId()) & (hashBucketCount - 1);
        AtomicReference[] atomicReferenceArr = hashBuckets;
        AtomicReference atomicReference = atomicReferenceArr[iId];
        ByteSegment byteSegment = emptySegment;
        ByteSegment byteSegment2 = (ByteSegment) atomicReference.getAndSet(byteSegment);
        // Another caller holds this bucket, so the segment is dropped and the marker stays until
        // that caller restores the chain.
        if (byteSegment2 == byteSegment) {
            return;
        }
        final int pooledBytes = byteSegment2 != null ? byteSegment2.limit : 0;
        // The chain is capped at 65536 bytes: the old head goes back and the new segment is
        // dropped.
        if (pooledBytes >= 65536) {
            atomicReference.set(byteSegment2);
        } else {
            segment.next = byteSegment2;
            segment.pos = 0;
            // The new head's limit is the chain total plus this segment: an empty bucket gives
            // 8192, and after seven more pushes it reaches 65536, which blocks further pushes.
            segment.limit = pooledBytes + 8192;
            atomicReference.set(segment);
        }
    }

    public static final ByteSegment take() {
        int iId = ((int) Thread.currentThread().getId()) & (hashBucketCount - 1);
        AtomicReference atomicReference = hashBuckets[iId];
        ByteSegment byteSegment = emptySegment;
        ByteSegment byteSegment2 = (ByteSegment) atomicReference.getAndSet(byteSegment);
        // A busy bucket yields a fresh segment rather than a wait.
        if (byteSegment2 == byteSegment) {
            return new ByteSegment();
        }
        if (byteSegment2 == null) {
            // Puts null back in place of the marker swapped in above.
            atomicReference.set(null);
            return new ByteSegment();
        }
        // Pops the head and returns it unlinked with limit 0; recycle already set its pos to 0.
        atomicReference.set(byteSegment2.next);
        byteSegment2.next = null;
        byteSegment2.limit = 0;
        return byteSegment2;
    }
}
