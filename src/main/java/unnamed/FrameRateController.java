/*
 * Keeps the frame rate hint for an output Surface in step with a requested rate and the playback
 * speed, and holds timing fields that resetState clears. Rate changes reach the surface only on
 * API 30 and later, only while the surface is valid, and only while changeType is not
 * Integer.MIN_VALUE.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

public final class FrameRateController {
    public long frameIntervalNs;
    public long frameDeadlineNs;
    public boolean frameRateEnabled;
    public float playbackSpeed;
    public Surface surface;

    public long sampleStartTimeUs;
    public long lastUpdateTimeUs;
    public final Context context;

    public float currentFrameRate;
    public float requestedFrameRate;
    public boolean frameRateSupported;
    public long lastVsyncTimeNs;
    public long lastFrameIndex;
    public long lastSetTimeNs;
    public long lastRenderTimeNs;
    public int changeType;
    public FrameRateListener displayListener;

    public FrameRateController(Context context) {
        this.context = context;
        this.playbackSpeed = 1.0F;
        this.changeType = 0;
    }

    /**
     * The target is the requested rate times the playback speed, so 30 at speed 2.0 gives 60. A
     * disabled controller or a requested rate of -1 gives 0. Without force, an unchanged target is
     * not sent again.
     */
    public final void setFrameRate(boolean force) {
        if(Build.VERSION.SDK_INT >= 30) {
            Surface surface = this.surface;
            if(surface != null && this.changeType != Integer.MIN_VALUE && surface.isValid()) {
                float targetFrameRate;
                if(this.frameRateEnabled && this.requestedFrameRate != -1.0F) {
                    targetFrameRate = this.requestedFrameRate * this.playbackSpeed;
                } else {
                    targetFrameRate = 0.0F;
                }

                if(force || this.currentFrameRate != targetFrameRate) {
                    this.currentFrameRate = targetFrameRate;
                    SurfaceFrameRateHelper.setFrameRate(surface, targetFrameRate);
                }
            }

        }
    }

    public final void clearFrameRate() {
        if(Build.VERSION.SDK_INT >= 30) {
            Surface surface = this.surface;
            // Skipped when the recorded rate is already 0, so repeated clears make at most one
            // call.
            if(surface != null && this.changeType != Integer.MIN_VALUE && this.currentFrameRate != 0.0F && surface.isValid()) {
                this.currentFrameRate = 0.0F;
                SurfaceFrameRateHelper.setFrameRate(surface, 0.0F);
            }
        }
    }

    /**
     * The frame index and set time go back to -1 and the vsync and update times to 0, while the
     * frame rate fields are left unchanged.
     */
    public final void resetState() {
        this.lastFrameIndex = -1L;
        this.lastSetTimeNs = -1L;
        this.sampleStartTimeUs = -9223372036854775807L;
        this.lastVsyncTimeNs = 0L;
        this.lastUpdateTimeUs = 0L;
    }
}
