/*
 * Builds a seek table for one track from its cue points. Each cue's byte size and duration come
 * from the gap to the next cue, and the last kept cue runs to the end of the media. Cues at or
 * past the total duration are dropped. W asks that table for seek points and falls back to the
 * stream origin when the track has no cues; R reports whether cues exist.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.extractor.ChunkIndexProvider;
import androidx.media3.extractor.TrackAwareSeekMap;

import java.util.Arrays;
import java.util.List;

public final class CuePointSeekMap implements TrackAwareSeekMap, ChunkIndexProvider {
    public final SparseArray cuePointsByTrack;
    public final long durationUs;
    public final int trackId;

    public final CueTable cueTable;

    public CuePointSeekMap(SparseArray cuePointsByTrack, long durationUs, int trackId, long cueFileSize, long moofFileSize) {
        this.cuePointsByTrack = cuePointsByTrack;
        this.durationUs = durationUs;
        this.trackId = trackId;

        List<CuePoint> cuePoints = (List)cuePointsByTrack.get(trackId);
        if (cuePoints != null && !cuePoints.isEmpty()) {
            int cuePointCount = cuePoints.size();
            int[] sizes = new int[cuePointCount];
            long[] offsets = new long[cuePointCount];
            long[] durationsUs = new long[cuePointCount];
            long[] timesUs = new long[cuePointCount];

            int i;
            CuePoint cuePoint;
            for(i = 0; i < cuePointCount; ++i) {
                cuePoint = (CuePoint)cuePoints.get(i);
                timesUs[i] = cuePoint.timeUs;
                offsets[i] = cuePoint.offset;
            }

            // The last slot is left for the step below, since there is no next cue to subtract
            // from.
            for(i = 0; i < cuePointCount - 1; ++i) {
                sizes[i] = (int)(offsets[i + 1] - offsets[i]);
                durationsUs[i] = timesUs[i + 1] - timesUs[i];
            }

            int lastIndex = cuePointCount - 1;
            // Walks back past cues whose time is at or beyond the duration, and index 0 is always
            // kept. Example: times 0, 2,000,000 and 4,000,000 µs with a 3,000,000 µs duration stop
            // at index 1.
            while(lastIndex > 0 && timesUs[lastIndex] >= durationUs) {
                --lastIndex;
            }

            // The last kept cue spans to the end of the cue and moof data, and its duration is
            // what is left of the total: 1,000,000 µs in the example above.
            sizes[lastIndex] = (int)(moofFileSize + cueFileSize - offsets[lastIndex]);
            durationsUs[lastIndex] = durationUs - timesUs[lastIndex];

            if (lastIndex < cuePointCount - 1) {
                LogUtil.warn("Discarding trailing cue points with timestamps greater than total duration.");
                // All four arrays are trimmed to the kept cues so they stay the same length.
                sizes = Arrays.copyOf(sizes, lastIndex + 1);
                offsets = Arrays.copyOf(offsets, lastIndex + 1);
                durationsUs = Arrays.copyOf(durationsUs, lastIndex + 1);
                timesUs = Arrays.copyOf(timesUs, lastIndex + 1);
            }

            cueTable = new CueTable(sizes, offsets, durationsUs, timesUs);
        } else {
            cueTable = null;
        }
    }

    @Override
    public boolean Q() {
        return false;
    }

    @Override
    public boolean R() {
        List cuePoints = (List)cuePointsByTrack.get(trackId);
        return cuePoints != null && !cuePoints.isEmpty();
    }

    @Override
    public SeekPoints W(long timeUs) {
        return cueTable != null ? cueTable.getSeekPoints(timeUs) : new SeekPoints(SeekPoint.ORIGIN, SeekPoint.ORIGIN);
    }

    @Override
    public long Y() {
        return durationUs;
    }
}
