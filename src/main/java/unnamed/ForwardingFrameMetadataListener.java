/*
 * Fans each video frame metadata callback out to two listeners with the same presentation time,
 * release time, format and media format. The caller-supplied VideoFrameMetadataListener is
 * notified first, then the internal listener.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

public final class ForwardingFrameMetadataListener implements VideoFrameMetadataListener {
    public final androidx.media3.exoplayer.A internalListener;
    public final VideoFrameMetadataListener videoFrameMetadataListener;

    public ForwardingFrameMetadataListener(androidx.media3.exoplayer.A a, VideoFrameMetadataListener videoFrameMetadataListener) {
        this.internalListener = a;
        this.videoFrameMetadataListener = videoFrameMetadataListener;
    }

    @Override
    public final void W(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        // If this first listener throws, the internal one is not called.
        this.videoFrameMetadataListener.W(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        this.internalListener.W(presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}
