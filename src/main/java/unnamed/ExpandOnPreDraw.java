/*
 * One-shot pre-draw listener holding a behavior, a view, an expected state and the button to
 * expand from. On its first pre-draw it removes itself, and only if the behavior's Y still equals
 * that state it calls V with the button, the view and the button's w.W, passing false.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener {

 public final ExpandableBehavior behavior;

 public final int expandedState;

 public final ExpandableComponent fab;

 public final View view;


 public ExpandOnPreDraw(ExpandableBehavior behavior, View view, int expandedState, ExpandableComponent fab) {
  this.behavior = behavior;
  this.view = view;
  this.expandedState = expandedState;
  this.fab = fab;
 }

 @Override
 public final boolean onPreDraw() {
  this.view.getViewTreeObserver().removeOnPreDrawListener(this);
  if (this.behavior.Y == this.expandedState) {
   ExpandableComponent button = this.fab;
   this.behavior.V((View) button, this.view, ((FloatingActionButton) button).w.W, false);
  }
  // Returning false cancels the current drawing pass, also when V was not called.
  return false;
 }
}
