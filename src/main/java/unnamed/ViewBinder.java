/*
 * Turns the dialog binding callback into an abstract applyTo that takes the view first and the
 * dialog second; subclasses supply only applyTo.
 */
package unnamed;

import android.view.View;
import com.kongzue.dialogx.interfaces.BaseDialog;

public abstract class ViewBinder extends DialogListener {
   public ViewBinder(int layoutId) {
      super(layoutId);
   }

   public ViewBinder(View view) {
      super(view);
   }

   @Override
   public final void bind(BaseDialog dialog, View view) {
      this.applyTo(view, dialog);
   }

   public abstract void applyTo(View view, Object dialog);
}
