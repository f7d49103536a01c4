/*
 * Keeps a view's accessibility importance in step with touch exploration for a TapDetector owner.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener
    implements AccessibilityManager.TouchExplorationStateChangeListener {
  public final TapDetector owner;

  public TouchExplorationListener(TapDetector owner) {
    this.owner = owner;
  }

  @Override
  public final void onTouchExplorationStateChanged(boolean enabled) {
    TextView tv = owner.inputView;
    // Acts only when the input view exists and has no input type; targetView is then hidden from
    // accessibility while exploration is on and exposed when it is off.
    if (tv != null && tv.getInputType() == InputType.TYPE_NULL) {
      owner.targetView.setImportantForAccessibility(
          enabled
              ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
              : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
  }
}
