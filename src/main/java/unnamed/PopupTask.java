/*
 * Runnable that performs one of two actions on a ListPopup, chosen by the type byte given at
 * construction.
 */
package unnamed;

import android.view.View;

public final class PopupTask implements Runnable {
   public final byte type;
   public final ListPopup popup;

   public PopupTask(ListPopup gn, byte b) {
      this.type = b;
      this.popup = gn;
   }

   @Override
   public final void run() {
      byte action = this.type;
      ListPopup target = this.popup;
      PopupState list;
      View view;
      switch(action) {
      // Type 0 hides the list selection and asks the list for a new layout.
      case 0:
         list = target.dropDownList;
         if(list != null) {
            list.setListSelectionHidden(true);
            list.requestLayout();
         }
         break;
      // Any other type shows the popup again, but only when its list is attached, has more items
      // than child views, and its child count is still within itemExpandMaximum. Input method mode
      // 2 is PopupWindow's INPUT_METHOD_NOT_NEEDED.
      default:
         view = target.dropDownList;
         if(view != null && view.isAttachedToWindow() && target.dropDownList.getCount() > target.dropDownList.getChildCount()) {
            if(target.dropDownList.getChildCount() <= target.itemExpandMaximum) {
               target.popupWindow.setInputMethodMode(2);
               target.show();
               return;
            }
         }

         return;
      }

   }
}
