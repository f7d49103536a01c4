/*
 * Supplies new, unstarted HandlerThreads for ExoPlayer's MediaCodec adapter: kind 0 gives the
 * async-adapter name, any other kind the queueing-thread name, each combined with threadIndex
 * through W.L.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements Supplier {
    public final byte kind;
    public final int threadIndex;

    public HandlerThreadFactory(int threadIndex, byte kind) {
        this.kind = kind;
        this.threadIndex = threadIndex;
    }

    @Override
    public final Object get() {
        int idx = this.kind;
        String prefix;
        switch (idx) {
            case 0:
                prefix = androidx.media3.exoplayer.mediacodec.W.L(this.threadIndex, "ExoPlayer:MediaCodecAsyncAdapter:");
                return new HandlerThread(prefix);
            default:
                prefix = androidx.media3.exoplayer.mediacodec.W.L(this.threadIndex, "ExoPlayer:MediaCodecQueueingThread:");
                return new HandlerThread(prefix);
        }
    }
}
