/*
 * Runnable that sets the alpha of a WhiteDots view according to its state byte.
 */
package unnamed;

import com.ixveza.widget.view.WhiteDots;

public final class WhiteDotsAnimator implements Runnable {
    public final WhiteDots dots;
    public final byte state;

    public WhiteDotsAnimator(WhiteDots whiteDots, byte b) {
        this.state = b;
        this.dots = whiteDots;
    }

    // 0 fades the dots to half alpha, 1 makes them opaque, any other state sets half alpha.
    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.state;
        WhiteDots whiteDots = this.dots;
        switch (b) {
            case 0:
                // Cancelling first keeps a running fade from overlapping this one.
                whiteDots.animate().cancel();
                // Fades over 150 ms; the end action is a state-2 instance, which sets alpha 0.5
                // directly.
                whiteDots.animate().alpha(0.5f).setDuration(150L).setInterpolator(Interpolators.FADE).withEndAction(new WhiteDotsAnimator(whiteDots, (byte) 2)).start();
                return;
            case 1:
                whiteDots.setAlpha(1.0f);
                return;
            default:
                whiteDots.setAlpha(0.5f);
                return;
        }
    }
}
