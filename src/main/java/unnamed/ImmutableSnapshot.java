/*
 * Frozen copy of a SnapshotBuilder's start time, scale and duration, compared by value.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableSnapshot {
    public final long startTime;
    public final float scale;
    public final long duration;

    public ImmutableSnapshot(SnapshotBuilder live) {
        startTime = live.startTime;
        scale = live.scale;
        duration = live.duration;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ImmutableSnapshot)) return false;
        final ImmutableSnapshot that = (ImmutableSnapshot) o;
        return startTime == that.startTime &&
                scale == that.scale &&
                duration == that.duration;
    }

    @Override
    public int hashCode() {
        // equals and hashCode use the same three fields, so equal snapshots hash alike and can
        // serve as map keys.
        return Objects.hash(startTime, scale, duration);
    }
}
