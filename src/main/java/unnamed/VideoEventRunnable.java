/*
 * Delivers one codec event, a codec name plus two long values, to one of two targets chosen by
 * kind. Kind 0 casts the target to CodecCallback and forwards through its secondary object. Any
 * other kind casts it to ExtractorOutput2 and calls the VideoRendererEventListener held in its
 * second field. Both branches pass timeUs, then the tag, then durationUs.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final String tag;
    public final long timeUs;
    public final long durationUs;

    /**
     * kind comes last in the constructor but selects the branch in run; a target of the wrong type
     * throws ClassCastException there.
     */
    public VideoEventRunnable(Object target, String tag, long timeUs, long durationUs, byte kind) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
        this.timeUs = timeUs;
        this.durationUs = durationUs;
    }

    @Override
    public void run() {
        byte k = this.kind;
        Object targetObj = this.target;
        switch (k) {
            case 0:
                CodecCallback callback = (CodecCallback) targetObj;
                androidx.media3.exoplayer.Y exoPlayer = (androidx.media3.exoplayer.Y) callback.secondary;
                String tag = BitConstants.TAG;
                String codecName = this.tag;
                long currentPosition = this.timeUs;
                long historicalMode = this.durationUs;
                exoPlayer.Y.r.x(currentPosition, codecName, historicalMode);
                break;
            default:
                ExtractorOutput2 output2 = (ExtractorOutput2) targetObj;
                VideoRendererEventListener listener = (VideoRendererEventListener) output2.second;
                String tag2 = BitConstants.TAG;
                String codecName2 = this.tag;
                long currentPosition2 = this.timeUs;
                long historicalMode2 = this.durationUs;
                listener.R(currentPosition2, codecName2, historicalMode2);
                break;
        }
    }
}
