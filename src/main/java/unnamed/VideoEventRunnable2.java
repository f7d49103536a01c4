/*
 * Delivers decoder counters to the owner's video renderer listener. Mode 0 passes them to I; any
 * other mode passes them to W after taking the counters' lock.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.DecoderCounters;

public final class VideoEventRunnable2 implements Runnable{
    public final DecoderCounters counters;
    public final ExtractorOutput2 owner;
    public final byte mode;

    public VideoEventRunnable2(ExtractorOutput2 output,DecoderCounters counters,byte mode){
        this.mode = mode;
        this.owner = output;
        this.counters = counters;
    }
    @Override
    public final void run(){
        switch (mode){
            case 0:
                {
                    ExtractorOutput2 output = owner;
                    DecoderCounters d = counters;
                    // eventListener must be a VideoRendererEventListener, or the cast throws.
                    VideoRendererEventListener listener = (VideoRendererEventListener)output.eventListener;
                    String tag = BitConstants.TAG;
                    listener.I(d);
                    break;
                }
            default:
                {
                    ExtractorOutput2 output = owner;
                    DecoderCounters d = counters;
                    // The empty block acquires and releases the counters' monitor. Updates written
                    // under that lock by other threads are therefore visible before W reads them.
                    synchronized (d){}
                    VideoRendererEventListener listener = (VideoRendererEventListener)output.eventListener;
                    String tag = BitConstants.TAG;
                    listener.W(d);
                }
        }
    }
}
