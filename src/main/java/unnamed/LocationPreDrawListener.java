/*
 * Before each draw, stores the screen positions of the blur target and the card in the decorator's
 * arrays, then lets the decorator update its render node position. It returns true so drawing goes
 * ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class LocationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BlurViewDecorator owner;

    public LocationPreDrawListener(BlurViewDecorator decorator) {
        this.owner = decorator;
    }

    @Override
    public final boolean onPreDraw() {
        BlurViewDecorator decorator = this.owner;
        decorator.blurTarget.getLocationOnScreen(decorator.targetLocation);
        decorator.card.getLocationOnScreen(decorator.cardLocation);
        decorator.updateRenderNodePosition();
        return true;
    }
}
