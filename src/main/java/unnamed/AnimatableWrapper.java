/*
 * Forwards start and stop to a wrapped Animatable, with kind choosing the call path. Kind 0 calls
 * it through the Animatable interface. Any other kind first casts it to AnimatedDrawable, so a
 * non-zero kind needs that type or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableWrapper extends SwapCornerHelper {
  public final byte kind;
  public final Animatable animatable;

  public AnimatableWrapper(Animatable animatable, byte encodingFeature) {
    kind = encodingFeature;
    this.animatable = animatable;
  }

  @Override public final void start4() {
    switch (kind) {
      case 0: {
        Animatable avd = animatable;
        avd.start();
        break;
      }
      default: {
        AnimatedDrawable avd = (AnimatedDrawable) animatable;
        avd.start();
        break;
      }
    }
  }

  @Override public final void stop2() {
    switch (kind) {
      case 0: {
        Animatable avd = animatable;
        avd.stop();
        break;
      }
      default: {
        AnimatedDrawable avd = (AnimatedDrawable) animatable;
        avd.stop();
        break;
      }
    }
  }
}
