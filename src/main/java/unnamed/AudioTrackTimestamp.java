/*
 * Pairs one AudioTrack with its own AudioTimestamp, which AudioTrack.getTimestamp fills in place,
 * plus mutable position fields that all start at zero or false.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp {

    public final AudioTrack audioTrack;
    public final AudioTimestamp timestamp;

    public boolean timestampValid;
    public long lastFramePosition;
    public long frameOffset;
    public long framePosition;
    public long positionBaseFrames;

    public AudioTrackTimestamp(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
