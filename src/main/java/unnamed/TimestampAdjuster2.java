/*
 * Wraps another timestamp adjuster. Each input is rebased so that the first timestamp seen counts
 * as zero, shifted by a lazily computed offset, and passed upstream. Each upstream result must
 * rise strictly above the previous output.
 */
package unnamed;

public final class TimestampAdjuster2 implements ConfigHolder2 {

    public final ConfigHolder2 upstream;
    public long firstTimestamp;
    public long lastOutputTimestamp;

    public long lastAdjustedTimestamp;
    public final LazyValue offsetSupplier;

    public TimestampAdjuster2(ViewTextLogHelper mediaCodecSelector, ConfigHolder2 mediaClock, TimestampAdjuster2 renderer) {
        mediaClock.getClass();
        this.upstream = mediaClock;
        // Long.MIN_VALUE marks "not yet seen", so the first input becomes the base and the first
        // output passes the check.
        firstTimestamp = Long.MIN_VALUE;
        lastOutputTimestamp = Long.MIN_VALUE;
        lastAdjustedTimestamp = Long.MIN_VALUE;

        TimestampOffsetSupplier offsetProvide2 = new TimestampOffsetSupplier(renderer, this);
        this.offsetSupplier = new LazyValue(offsetProvide2);
    }

    @Override
    public final long adjustTimestamp(CodecWrapper mediaCodecAdapter3, long j) {
        if (firstTimestamp == Long.MIN_VALUE) {
            firstTimestamp = j;
        }

        // With a first timestamp of 1000 and an offset of 200, input 1500 becomes 1500 - 1000 +
        // 200 = 700.
        Object invoke = offsetSupplier.get();
        long longValue = ((Number)invoke).longValue();
        // Rebase on the first timestamp seen and shift by the supplied offset.
        long updatedTimestamp = lastAdjustedTimestamp = j - firstTimestamp + longValue;
        long audioNtpTimestamp = upstream.adjustTimestamp(mediaCodecAdapter3, updatedTimestamp);
        long lastReferenceTimestamp = lastOutputTimestamp;

        // An output at or below the previous one throws IllegalStateException and leaves
        // lastOutputTimestamp unchanged, though lastAdjustedTimestamp has already been
        // overwritten.
        if (audioNtpTimestamp <= lastReferenceTimestamp) {
            String message = Gravity2.startBuilder("Timestamps must be monotonically increasing: ", audioNtpTimestamp, ", ").append(lastReferenceTimestamp).toString();
            String text = message.toString();
            throw new IllegalStateException(text);
        } else {
            lastOutputTimestamp = audioNtpTimestamp;
            return audioNtpTimestamp;
        }
    }

}
