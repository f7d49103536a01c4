/*
 * Coordinator behavior that lays a child out and then keeps a ViewOffsetHelper on it, so the
 * child's offsets are applied again after each relayout. Each layout pass records the child's new
 * top and left in the helper before reapplying offsets. A nonzero pendingOffset is handed to the
 * helper on the next layout and then reset to 0.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class HeaderBehavior extends CoordinatorBehavior {
   public ViewOffsetHelper offsetHelper;
   public int pendingOffset = 0;

   public HeaderBehavior() {
   }

   public HeaderBehavior(int value) {
   }

   /**
    * Returns 0 until the first layout pass creates the helper.
    */
   public final int getOffset() {
      ViewOffsetHelper helper = this.offsetHelper;
      return helper != null ? helper.currentOffset : 0;
   }

   @Override
   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      this.layoutChild(parent, child, layoutDirection);
      ViewOffsetHelper helper;
      if ((helper = this.offsetHelper) == null) {
         helper = new ViewOffsetHelper(child);
         this.offsetHelper = helper;
      }

      View target = helper.view;
      // Read after layoutChild has placed the child, so the helper works from this pass's
      // position.
      helper.topOffset = target.getTop();
      helper.leftOffset = target.getLeft();
      this.offsetHelper.applyOffsets();
      int offset = this.pendingOffset;
      if (offset != 0) {
         this.offsetHelper.setTargetOffset(offset);
         this.pendingOffset = 0;
      }

      return true;
   }

   public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      parent.Z(child, layoutDirection);
   }
}
