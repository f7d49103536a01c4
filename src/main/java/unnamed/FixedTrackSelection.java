/*
 * Holds a fixed choice of tracks from one media TrackGroup for ExoPlayer. The constructor copies
 * the chosen formats, sorts them with FORMAT_COMPARATOR, then maps each sorted format back to its
 * index in the group, so formats and originalIndices share the sorted order. The lookups read
 * those two arrays, and the playback callbacks do nothing.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.Arrays;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public abstract class FixedTrackSelection implements ExoTrackSelection {
    public static final TypedComparator FORMAT_COMPARATOR = new TypedComparator((byte) 3);
    public final int[] originalIndices;
    public final int trackCount;
    public int hashCodeCache;
    public final TrackGroup trackGroup;
    public final Format[] formats;

    public FixedTrackSelection(TrackGroup trackGroup, int[] originalIndices) {
        // At least one track must be chosen, and the getClass call fails fast on a null group; the
        // first sorted entry is what getSelectedFormat and P return.
        Checks.checkArgument(originalIndices.length > 0);
        trackGroup.getClass();
        Format[] groupFormats = trackGroup.formats;
        this.trackGroup = trackGroup;
        this.trackCount = originalIndices.length;
        this.formats = new Format[this.trackCount];
        for (int i = 0; i < originalIndices.length; i++) {
            this.formats[i] = groupFormats[originalIndices[i]];
        }
        // Sorting reorders the chosen formats, so the original indices are recomputed afterwards;
        // for example, chosen indices {3, 1} whose formats sort as group[1] before group[3] end as
        // originalIndices {1, 3}.
        Arrays.sort(this.formats, FORMAT_COMPARATOR);
        this.originalIndices = new int[this.trackCount];
        for (int i2 = 0; i2 < this.trackCount; i2++) {
            Format format = this.formats[i2];
            // Position of the format in the group, matched by identity.
            int index = 0;
            while (true) {
                if (index >= groupFormats.length) {
                    // Each sorted format was copied from the group, so the search finds it; -1 is
                    // the fallback, and with duplicate references the first position wins.
                    index = -1;
                    break;
                }
                if (format == groupFormats[index]) {
                    break;
                }
                index++;
            }
            this.originalIndices[i2] = index;
        }
        long[] excludeUntilTimes = new long[this.trackCount];
    }

    @Override
    public final Format getSelectedFormat() {
        return this.formats[0];
    }

    @Override
    public final int P() {
        return this.originalIndices[0];
    }

    @Override
    public final Format getFormat(int index) {
        return this.formats[index];
    }

    @Override
    public final int T(int trackIndex) {
        for (int i = 0; i < this.trackCount; i++) {
            if (this.originalIndices[i] == trackIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int W(int index) {
        return this.originalIndices[index];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FixedTrackSelection fixedTrackSelection = (FixedTrackSelection) obj;
        // Equality uses the group and the sorted index array only, the same two values hashCode
        // combines.
        if (!this.trackGroup.equals(fixedTrackSelection.trackGroup) || !Arrays.equals(this.originalIndices, fixedTrackSelection.originalIndices)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Zero marks the cache as unset, so a real hash of zero is recomputed on every call.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = (this.trackGroup.hashCode() * 31) + Arrays.hashCode(this.originalIndices);
        }
        return this.hashCodeCache;
    }

    @Override
    public final int length() {
        return this.originalIndices.length;
    }

    @Override
    public void onPlaybackSpeed(float f) {
    }

    @Override
    public void O() {
    }

    @Override
    public void U() {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z) {
    }

    @Override
    public final void R() {
    }

    @Override
    public final void S() {
    }
}
