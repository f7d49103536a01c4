/*
 * A runnable that passes the helper to an object reached through the holder's secondary value,
 * calling a0 when mode is 0 and d0 for any other mode.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final byte mode;
    public final TaggedHolder3 holder;
    public final NetworkImageHelper helper;

    public DispatchTask(TaggedHolder3 vv, NetworkImageHelper m, byte b) {
        this.mode = b;
        this.holder = vv;
        this.helper = m;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        NetworkImageHelper lf = this.helper;
        TaggedHolder3 vv1 = this.holder;
        switch (mode) {
            case 0: {
                // secondary must hold an androidx.media3.exoplayer.Y, or the cast throws.
                androidx.media3.exoplayer.Y y = (androidx.media3.exoplayer.Y) vv1.secondary;
                String s = BitConstants.NAME;
                y.Y.r.a0(lf);
                return;
            }
            default: {
                androidx.media3.exoplayer.Y y = (androidx.media3.exoplayer.Y) vv1.secondary;
                String s = BitConstants.NAME;
                y.Y.r.d0(lf);
                return;
            }
        }
    }
}
