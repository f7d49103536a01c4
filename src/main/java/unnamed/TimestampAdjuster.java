/*
 * Keeps a smoothed ratio of elapsed system time to elapsed media time across update calls, clamped
 * to the range 0 to 1/maxSpeed. The constructor and reset store the upper bound as the speed and
 * put the same marker value in both stored times. update treats that marker as having no earlier
 * sample.
 */
package unnamed;

import android.util.Range;

public final class TimestampAdjuster {

    public Range range;
    public double speed;
    public long lastMediaTimeUs;
    public long lastSystemTimeUs;

    public TimestampAdjuster() {
        range = new Range<>(0.0, 1.0);
        // With the default range 0 to 1, the starting speed is 1.0.
        speed = (Double) range.getUpper();
        lastMediaTimeUs = -9223372036854775807L;
        lastSystemTimeUs = -9223372036854775807L;
    }

    public final void setMaxSpeed(float maxSpeed) {
        Checks.checkArgument(maxSpeed > 0.0f);
        // For example, maxSpeed 2 gives the range 0 to 0.5. reset then sets the speed to 0.5 and
        // drops earlier samples.
        range = new Range<>(0.0, 1.0 / maxSpeed);
        reset();
    }

    public final void update(long mediaTimeUs, long systemTimeUs) {
        // Neither time may be the marker value used for an unset time.
        Checks.checkArgument(mediaTimeUs != -9223372036854775807L);
        Checks.checkArgument(systemTimeUs != -9223372036854775807L);
        double newSpeed;
        // Without an earlier sample, or when media time did not move, the upper bound is used,
        // which also avoids dividing by zero.
        if (lastMediaTimeUs == -9223372036854775807L
                || lastSystemTimeUs == -9223372036854775807L
                || mediaTimeUs == lastMediaTimeUs) {
            newSpeed = (Double) range.getUpper();
        } else {
            // For example, 20000 µs of system time over 40000 µs of media time gives 0.5.
            newSpeed = (systemTimeUs - lastSystemTimeUs) / (double)(mediaTimeUs - lastMediaTimeUs);
        }
        // Blends 20% of the clamped new value into 80% of the old. With speed 1.0 and new value
        // 0.5, the result is about 0.9.
        speed = 0.2f * (double) (Double) range.clamp(newSpeed) + 0.8f * speed;
        lastMediaTimeUs = mediaTimeUs;
        lastSystemTimeUs = systemTimeUs;
    }

    public final void reset() {
        speed = (Double) range.getUpper();
        lastMediaTimeUs = -9223372036854775807L;
        lastSystemTimeUs = -9223372036854775807L;
    }
}
