/*
 * Adapts the platform Animatable2 animation callback to a DrawableCallback, forwarding each start
 * and end event with the same Drawable to onStart and onEnd.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class DrawableAnimationForwarder extends Animatable2.AnimationCallback {
   public final DrawableCallback callback;

   public DrawableAnimationForwarder(DrawableCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        callback.onEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        callback.onStart(drawable);
    }
}
