/*
 * Runnable that calls a method on target.W.O chosen by kind: W for kind 0, and T for any other
 * kind.
 */
package unnamed;

public final class VideoFrameRunnable implements Runnable {
    public final byte kind;
    public final androidx.media3.exoplayer.video.Q target;

    public VideoFrameRunnable(androidx.media3.exoplayer.video.Q target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = kind;
        androidx.media3.exoplayer.video.Q video = target;
        // Kind is fixed at construction, so reposting one instance always repeats the same call.
        switch (b) {
            case 0: {
                video.W.O.W();
                break;
            }
            default: {
                video.W.O.T();
                break;
            }
        }
    }
}
