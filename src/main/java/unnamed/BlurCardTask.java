/*
 * Runnable that runs one of two FloatMapHelper actions for a blur card, chosen by mode: 0 closes
 * the map broadcast, and any other value shows the floating map.
 */
package unnamed;

import com.ixveza.widget.base.BaseBlurCard;

public final class BlurCardTask implements Runnable {
    public final byte mode;
    public final BaseBlurCard card;

    public BlurCardTask(BaseBlurCard baseBlurCard, byte b) {
        this.mode = b;
        this.card = baseBlurCard;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        BaseBlurCard baseBlurCard = this.card;
        switch (b) {
            case 0:
                // The card is cast to BlurCard, so a card of any other subclass throws
                // ClassCastException here.
                FloatMapHelper.closeMapBroadcast((BlurCard) baseBlurCard);
                return;
            default:
                FloatMapHelper.showFloatMap((BlurCard) baseBlurCard);
                return;
        }
    }
}
