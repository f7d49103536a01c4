/*
 * Records frame timestamps and counts the intervals that stay close to the first measured
 * interval. Deviations are flagged in a 15-slot ring.
 */
package unnamed;

import java.util.Arrays;

public final class FrameRateTracker
{
    /**
     * One slot per sample index modulo 15; jankCount equals the number of true slots.
     */
    public final boolean[] jankFlags;
    public long sampleCount;
    public long validCount;
    public long totalDelta;
    public int jankCount;
    public long firstTime;
    public long lastTime;
    public long lastDelta;

    public FrameRateTracker() {
        this.jankFlags = new boolean[15];
    }

    public final void reset() {
        this.sampleCount = 0L;
        this.validCount = 0L;
        this.totalDelta = 0L;
        this.jankCount = 0;
        Arrays.fill(this.jankFlags, false);
    }

    public final boolean isStable() {
        // Needs more than 15 samples and no flagged slot in the ring.
        return this.sampleCount > 15L && this.jankCount == 0;
    }

    public final void addSample(final long n) {
        final long sampleCount = this.sampleCount;
        if (sampleCount == 0L) {
            this.firstTime = n;
        }
        else if (sampleCount == 1L) {
            // The second sample sets the reference interval. Later intervals are compared against
            // it, because lastDelta is not updated again.
            final long n2 = n - this.firstTime;
            this.totalDelta = n2;
            this.lastDelta = n2;
            this.validCount = 1L;
        }
        else {
            final long n3 = n - this.lastTime;
            final int n4 = (int)(sampleCount % 15L);
            final long n5 = Math.abs(n3 - this.lastDelta);
            final boolean[] jankFlags = this.jankFlags;
            // Example: a reference of 16000000 and an interval of 17500000 differ by 1500000,
            // which is over the 1000000 limit. Sample 3 therefore flags slot 3, and a later
            // in-range sample landing on that slot clears it.
            if (n5 <= 1000000L) {
                ++this.validCount;
                this.totalDelta += n3;
                if (jankFlags[n4]) {
                    jankFlags[n4] = false;
                    --this.jankCount;
                }
            }
            else if (!jankFlags[n4]) {
                jankFlags[n4] = true;
                ++this.jankCount;
            }
        }
        ++this.sampleCount;
        this.lastTime = n;
    }
}
