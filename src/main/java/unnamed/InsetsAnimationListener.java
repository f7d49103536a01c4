/*
 * Drives one frame of a window-insets animation from a ValueAnimator. Each update stores the
 * animator's fraction in the controller's state and reads back the interpolated fraction. It then
 * rebuilds the insets so that the types in typeMask lie part way between startInsets and
 * endInsets, while every other type keeps its start value. The result is dispatched to targetView
 * with a single-element list holding the controller.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final RevealState controller;
   public final WindowInsetsCompat startInsets;
   public final WindowInsetsCompat endInsets;
   public final int typeMask;
   public final View targetView;

   public InsetsAnimationListener(RevealState controller, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets, int typeMask, View targetView) {
      this.controller = controller;
      this.startInsets = startInsets;
      this.endInsets = endInsets;
      this.typeMask = typeMask;
      this.targetView = targetView;
   }

   public final void onAnimationUpdate(ValueAnimator animator) {
      float fraction = animator.getAnimatedFraction();
      RevealState controller = this.controller;
      InsetsAnimationState state = controller.impl;
      state.setFraction(fraction);
      float interpolated = state.getInterpolatedFraction();
      PathInterpolator interpolator = InsetsAnimationCallbackCompat.OVERSHOOT_INTERPOLATOR;
      int sdk = Build.VERSION.SDK_INT;
      WindowInsetsCompat insets = this.startInsets;
      InsetsBuilder builder;
      // The builder class is chosen by SDK level: 34 and up, 30 to 33, 29, and anything older.
      // Each one is constructed from startInsets.
      if (sdk >= 34) {
         builder = new InsetsImpl34(insets);
      } else if (sdk >= 30) {
         builder = new InsetsImpl30(insets);
      } else if (sdk >= 29) {
         builder = new InsetsImpl29(insets);
      } else {
         builder = new InsetsImpl20(insets);
      }

      // Types in the mask are interpolated from the start towards the end insets
      for (int type = 1; type <= 512; type <<= 1) {
         int mask = this.typeMask;
         InsetsSource source = insets.impl;
         if ((type & mask) == 0) {
            builder.setInsets(type, source.getInsets(type));
         } else {
            EdgeInsets start = source.getInsets(type);
            EdgeInsets end = this.endInsets.impl.getInsets(type);
            // The amount still to travel is (start - end) * (1 - interpolated), rounded half up.
            // With start.left 100, end.left 40 and interpolated 0.25 this is 60 * 0.75 + 0.5 =
            // 45.5, cast to 45. When end exceeds start the product is negative and the cast
            // truncates toward zero, so -4.5 becomes -4.
            float remaining = 1.0F - interpolated;
            int left = (int)((float)(start.left - end.left) * remaining + 0.5);
            int top = (int)((start.top - end.top) * remaining + 0.5);
            int right = (int)((start.right - end.right) * remaining + 0.5);
            int bottom = (int)((start.bottom - end.bottom) * remaining + 0.5);
            builder.setInsets(type, WindowInsetsCompat.inset(start, left, top, right, bottom));
         }
      }

      WindowInsetsCompat result = builder.build();
      List list = Collections.singletonList(controller);
      InsetsAnimationCallbackCompat.dispatchProgress(this.targetView, result, list);
   }
}
