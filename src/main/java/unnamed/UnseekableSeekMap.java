/*
 * SeekMap for a stream that cannot seek. Its duration is C.TIME_UNSET (Long.MIN_VALUE + 1), and
 * any seek maps to one point at the requested time with byte position 0.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public final class UnseekableSeekMap implements SeekMap {
    @Override
    public final boolean Q() {
        return false;
    }

    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekPoint seekPoint = new SeekPoint(timeUs, 0L);
        // Start and end are the same point, so every seek resolves to byte position 0.
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final boolean R() {
        return true;
    }
}
