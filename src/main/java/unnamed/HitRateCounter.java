/*
 * Counts how often subclass-computed indexes land on table entries below 512, and turns hits
 * against misses into a rate scaled by hitFactor and kept between 0.01 and 0.99. record feeds
 * samples, reset starts over, and getHitRate reads the result; table must be set before record
 * sees a non-negative index.
 */
package unnamed;

public abstract class HitRateCounter {
    public float hitFactor;
    public int hits;
    public int[] table;
    public int total;

    public abstract int computeIndex(byte[] bytes, int offset);

    public HitRateCounter() {
        reset();
    }

    public final void record(byte[] predicted, int actual, int sampleSize) {
        // Only samples with sampleSize 2 are scored; other sizes and negative indexes count toward
        // neither total nor hits.
        int index = sampleSize == 2 ? computeIndex(predicted, actual) : -1;
        if (index >= 0) {
            this.total++;
            int[] iArr = this.table;
            // An index past the end of table still counts toward total but never as a hit.
            if (index < iArr.length && 512 > iArr[index]) {
                this.hits++;
            }
        }
    }

    public final void reset() {
        this.total = 0;
        this.hits = 0;
    }

    public final float getHitRate() {
        int total = this.total;
        if (total > 0) {
            int hits = this.hits;
            if (hits > 4) {
                // When every sample hit, the divisor would be zero, so 0.99 is returned directly.
                if (total != hits) {
                    // Float division first: 6 hits and 4 misses give 6/4 = 1.5 times hitFactor.
                    // Capped at 0.99, and 4 hits or fewer give 0.01.
                    float rate = (float) hits / (total - hits) * this.hitFactor;
                    if (rate < 0.99f) {
                        return rate;
                    }
                }
                return 0.99f;
            }
        }
        return 0.01f;
    }
}
