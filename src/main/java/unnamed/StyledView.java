/*
 * An IndicatorConfig subclass that adds indicator size, gravity, a line limit and an animating
 * flag. The constructor only forwards to super, so these fields start at 0 and false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class StyledView extends IndicatorConfig {
   public int indicatorWidth;
   public int indicatorHeight;
   public int maxLines;
   public int indicatorGravity;
   public boolean animating;

   public StyledView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }
}
