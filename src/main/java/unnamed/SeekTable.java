/*
 * Implements the media3 SeekMap over a payload whose type depends on kind. For kind 0 it is an avi
 * Q object, and each of its sources is asked for seek points. For kind 1 it is a FlacStreamInfo,
 * searched through its frame index. Kind 2 and any other value hold a fixed SeekPoints pair. The
 * two constructors that take only offsets always build kind 2, while the three-argument one lets
 * the caller choose kind and payload, which must match the casts in Y and W. startOffset is
 * returned by Y for every kind except 1 and is added to each FLAC table offset in W.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public class SeekTable implements SeekMap {

    public byte kind;
    public final Object payload;
    public final long startOffset;

    public SeekTable(long startOffset) {
        this(startOffset, 0L);
        this.kind = 2;
    }

    public SeekTable(long startOffset, long endPosition) {
        kind = 2;

        this.startOffset = startOffset;
        // An endPosition of 0 selects the shared SeekPoint.E. Otherwise a single point at time 0
        // is built, and the same point serves as both ends of the pair.
        SeekPoint seekPoint = endPosition == 0L ? SeekPoint.E : new SeekPoint(0L, endPosition);
        this.payload = new SeekPoints(seekPoint, seekPoint);
    }

    public SeekTable(byte kind, long startOffset, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.startOffset = startOffset;
    }

    /**
     * Returns false whatever kind holds.
     */
    @Override
    public final boolean Q() {
        switch (kind) {
            case 0:
                return false;

            case 1:
                return false;
        }

        return false;

    }

    /**
     * True only for kinds 0 and 1.
     */
    @Override
    public final boolean R() {

        switch (this.kind) {
            case 0:
                return true;

            case 1:
                return true;
        }

        return false;
    }


    @Override
    public final long Y() {
        switch (this.kind) {
            case 0:
                return this.startOffset;

            case 1:
                return ((FlacStreamInfo) this.payload).getDurationUs();

        }

        return this.startOffset;
    }


    @Override
    public final SeekPoints W(long timeUs) {
        SeekPoints startoffset;

        switch (this.kind) {
            case 0:
                startoffset = ((androidx.media3.extractor.avi.Q) this.payload).O[0].W(timeUs);
                int i = 1;

                while (true) {
                    androidx.media3.extractor.avi.Q container = (androidx.media3.extractor.avi.Q) this.payload;
                    SeekSource[] seekSource = container.O;
                    if (i >= seekSource.length) {
                        return startoffset;
                    }

                    SeekPoints seekPoints = seekSource[i].W(timeUs);

                    // Keeps the result whose first point has the smallest W field. On a tie the
                    // earlier source wins because the comparison is strict.
                    if (seekPoints.Q.W < startoffset.Q.W) {
                        startoffset = seekPoints;
                    }
                    ++i;
                }

            case 1:

                FlacStreamInfo flacStreamInfo1 = ((FlacStreamInfo) this.payload);

                // getClass throws NullPointerException when frameIndex is null, before any lookup.
                flacStreamInfo1.frameIndex.getClass();

                TaggedHolder2 container = flacStreamInfo1.frameIndex;

                long[] primaryValues = (long[]) container.primary;

                long[] secondaryValues = (long[]) container.secondary;

                // The time is first turned into a sample number and passed with 0 and totalSamples
                // - 1 to BitConstants.I. For example, 44100 Hz at 2,000,000 us gives sample 88200.
                // The result of R is then used as the left table entry.
                int index = BitConstants.R(primaryValues, BitConstants.I(flacStreamInfo1.sampleRate * timeUs / 1000000L, 0L, flacStreamInfo1.totalSamples - 1L), false);

                // An index of -1 makes the left point sample 0 at byte offset 0 past startOffset.
                long leftSample = index == -1 ? 0L : primaryValues[index];
                long leftOffset = index == -1 ? 0L : secondaryValues[index];

                // Sample numbers convert back to microseconds, so sample 88200 at 44100 Hz gives
                // 2,000,000 us.
                long leftTimeUs = leftSample * 1000000L / flacStreamInfo1.sampleRate;
                SeekPoint left = new SeekPoint(leftTimeUs, this.startOffset + leftOffset);

                // The following entry is paired only when the left point misses the requested time
                // and is not the last entry. Otherwise both ends are the left point.
                if (leftTimeUs != timeUs && index != primaryValues.length - 1) {
                    long rightSample = primaryValues[index + 1];
                    long rightOffset = secondaryValues[index + 1];

                    SeekPoint right = new SeekPoint(rightSample * 1000000L / flacStreamInfo1.sampleRate, this.startOffset + rightOffset);

                    return new SeekPoints(left, right);
                }
                return new SeekPoints(left, left);

            default:
                return (SeekPoints) this.payload;
        }
    }
}
