/*
 * Bundles per-track state for sample extraction: the track description, its sample table, the
 * output receiving samples, and flags derived from the track's format when it is created.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

import java.util.Objects;

public final class TrackBundle {
    public Format format;
    public int sampleIndex;
    public final TrackOutput output;
    public final TrackDescription track;
    public final SampleTable trackInfo;
    public final boolean hasClosedCaptions;
    public final boolean isVideo;
    public final TrueHdChunker trueHdSampleReader;

    public TrackBundle(TrackDescription track, SampleTable trackInfo, TrackOutput output) {
        this.track = track;
        this.trackInfo = trackInfo;
        this.output = output;
        // Track type 2 is the media3 video track type.
        this.isVideo = track.type == 2;
        Format format = track.format;
        this.hasClosedCaptions = Objects.equals(format.sampleMimeType, "application/x-itut-t35");
        // Only TrueHD audio tracks get a chunker; for every other MIME type the field stays null.
        this.trueHdSampleReader = "audio/true-hd".equals(format.sampleMimeType) ? new TrueHdChunker() : null;
    }
}
