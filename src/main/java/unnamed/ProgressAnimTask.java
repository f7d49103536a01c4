/*
 * Runnable that performs one deferred action on a ProgressView, chosen by the kind byte. Kinds 0
 * and 1 give haptic feedback with constants 0 and 3. Kinds 2 to 4 call R with modes 1, 2 and 3,
 * paired with an accelerate-decelerate, an accelerate and a decelerate interpolator; the last two
 * use factor 2. Any other kind calls R again with the view's stored S and s values.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.kongzue.dialogx.util.views.ProgressView;

public final class ProgressAnimTask implements Runnable {
   public final byte kind;
   public final ProgressView view;

   public ProgressAnimTask(ProgressView view, byte kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void run() {
      byte currentKind = this.kind;
      ProgressView progressView = this.view;
      switch(currentKind) {
      case 0:
         progressView.performHapticFeedback(0);
         return;
      case 1:
         progressView.performHapticFeedback(3);
         return;
      case 2:
         AccelerateDecelerateInterpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
         progressView.R(1, accelerateDecelerate);
         return;
      case 3:
         AccelerateInterpolator accelerate = new AccelerateInterpolator(2.0F);
         progressView.R(2, accelerate);
         return;
      case 4:
         DecelerateInterpolator decelerate = new DecelerateInterpolator(2.0F);
         progressView.R(3, decelerate);
         return;
      default:
         progressView.R(progressView.S, progressView.s);
      }
   }
}
