/*
 * Holds live playback timing and speed settings. The no-argument constructor marks the three times
 * with C.TIME_UNSET, and the other constructor leaves them at zero.
 */
package unnamed;

import androidx.media3.common.C;

public final class LiveConfigBuilder {
    public long startTimeMs;
    public long endTimeMs;
    public long liveOffsetMs;
    public float minPlaybackSpeed;
    public float maxPlaybackSpeed;

    public LiveConfigBuilder() {
        startTimeMs = C.TIME_UNSET;
        endTimeMs = C.TIME_UNSET;
        liveOffsetMs = C.TIME_UNSET;
        // -3.4028235E38f equals -Float.MAX_VALUE, and it is used for both speeds.
        minPlaybackSpeed = -3.4028235E38f;
        maxPlaybackSpeed = -3.4028235E38f;
    }

    // Leaves every field at zero.
    public LiveConfigBuilder(int unset) {}
}
