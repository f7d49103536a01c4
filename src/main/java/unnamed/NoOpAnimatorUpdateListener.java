package unnamed;

import android.animation.ValueAnimator;

/**
 * The cast throws ClassCastException if the animator does not produce Float values.
 */
public final class NoOpAnimatorUpdateListener
   implements ValueAnimator.AnimatorUpdateListener {

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // Reads the animated value as a Float without using it.
      ((Float) animator.getAnimatedValue()).floatValue();
   }
}
