/*
 * Runnable that acts on a dialog builder's current view binder when run: action 0 refreshes it,
 * any other action re-applies the binder's own state, and a missing binder makes it do nothing.
 */
package unnamed;

public final class DelayedAction implements Runnable {
   public final byte action;
   public final DialogXBuilder host;

   public DelayedAction(DialogXBuilder host, byte action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void run() {
      byte action = this.action;
      DialogXBuilder host = this.host;
      switch(action) {
      case 0: {
         DialogViewBinder binder = host.dialogView;
         if(binder != null) {
            binder.refresh();
         }
         break;
      }
      default: {
         DialogViewBinder binder = host.dialogView;
         if(binder != null) {
            binder.update(binder.state);
         }
      }
      }

   }
}
