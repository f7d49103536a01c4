/*
 * Accessibility delegate for a bottom sheet drag handle. It puts the sheet's current state in
 * front of the handle's content description and reacts to clicks reported on the handle.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class DragHandleAccessibilityDelegate extends x0 {
   public final BottomSheetDragHandleView dragHandleView;

   public DragHandleAccessibilityDelegate(BottomSheetDragHandleView dragHandleView) {
      this.dragHandleView = dragHandleView;
   }

   @Override
   public final void E(View host, AccessibilityNodeCompat node) {
      AccessibilityNodeInfo info = node.nodeInfo;
      this.Q.onInitializeAccessibilityNodeInfo(host, info);
      int ignored = BottomSheetDragHandleView.B;
      String stateText = null;
      if (this.dragHandleView.D != null) {
         CharSequence contentDescription = this.dragHandleView.getContentDescription();
         // Reached only when the handle has a behaviour in D. State 3 reads as expanded, 4 as
         // collapsed and 6 as half expanded; any other state leaves the node's description as it
         // was.
         int state = this.dragHandleView.D.m;
         if (state != 3) {
            if (state != 4) {
               if (state == 6) {
                  stateText = this.dragHandleView.getResources().getString(com.ixveza.R.string.bottomsheet_state_half_expanded);
               }
            } else {
               stateText = this.dragHandleView.getResources().getString(com.ixveza.R.string.bottomsheet_state_collapsed);
            }
         } else {
            stateText = this.dragHandleView.getResources().getString(com.ixveza.R.string.bottomsheet_state_expanded);
         }

         if (!TextUtils.isEmpty(stateText)) {
            // The result is the state text, a period and a space, then the description, or the
            // state text alone when there is no description.
            if (!TextUtils.isEmpty(contentDescription)) {
               stateText = stateText + ". " + contentDescription;
            }

            info.setContentDescription(stateText);
         }
      }
   }

   @Override
   public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      super.onPopulateAccessibilityEvent(host, event);
      // Type 1 is AccessibilityEvent.TYPE_VIEW_CLICKED, so the handle's T runs when a click is
      // reported through accessibility.
      if (event.getEventType() == 1) {
         int ignored = BottomSheetDragHandleView.B;
         this.dragHandleView.T();
      }
   }
}
