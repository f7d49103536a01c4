package unnamed;

import androidx.media3.exoplayer.audio.DefaultAudioTrackBufferSizeProvider;

/**
 * Opens media3's table of the highest encoded rate (bytes a second) of each passthrough encoding
 * to NetworkImageHelper's buffer sizes. Never created.
 */
final class EncodedRate extends DefaultAudioTrackBufferSizeProvider {
    private EncodedRate() {
        super(new Builder());
    }

    static int max(int encoding) {
        return getMaximumEncodedRateBytesPerSecond(encoding);
    }
}
