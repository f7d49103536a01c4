/*
 * Outline provider that clips a MotionButton to a rounded rectangle over its full size, with the
 * radius chosen by the kind byte.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

public final class ButtonOutlineProvider extends ViewOutlineProvider {
   public final byte kind;
   public final MotionButton button;

   public ButtonOutlineProvider(MotionButton button, byte kind) {
      this.kind = kind;
      this.button = button;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      byte kind = this.kind;
      MotionButton button = this.button;
      switch(kind) {
      case 0: {
         // Corner radius as a fraction of the shorter side
         int width = button.getWidth();
         int height = button.getHeight();
         // With width 200, height 80 and H of 1 the radius is 80 × 1 / 2 = 40, which rounds the
         // short ends into full semicircles.
         outline.setRoundRect(0, 0, width, height, Math.min(width, height) * button.H / 2.0F);
         break;
      }
      // Any other kind uses J as an absolute radius in pixels.
      default:
         outline.setRoundRect(0, 0, button.getWidth(), button.getHeight(), button.J);
      }

   }
}
