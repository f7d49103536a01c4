/*
 * Runnable that performs one of three actions on a P period object, chosen by kind.
 */
package unnamed;

import androidx.media3.exoplayer.source.SequenceableLoader;

public final class PeriodPreparer implements Runnable {
    public final byte kind;
    public final androidx.media3.exoplayer.source.P target;

    public PeriodPreparer(androidx.media3.exoplayer.source.P target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = kind;
        androidx.media3.exoplayer.source.P period = target;
        switch (b) {
            case 0:
                // Kind 0 only sets the flag v to true.
                period.v = true;
                break;
            case 1:
                period.M();
                break;
            default:
                // Kind 2 and higher act only while c0 is false.
                if (!period.c0) {
                    SequenceableLoader.Callback callback = period.w;
                    // getClass() throws NullPointerException when w is null, before A is called.
                    callback.getClass();
                    callback.A(period);
                    break;
                }
                break;
        }
    }
}
