/*
 * Runnable whose mode picks the work: mode 0 calls loadWidget on the owner and swallows any
 * Exception, while every other mode reports visibility true to the owner's secondary as an
 * AppWidgetCallback.
 */
package unnamed;

public final class DelayedTask2 implements Runnable {
   public final byte mode;
   public final VariantHolder owner;

   public DelayedTask2(VariantHolder owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         try {
            this.owner.loadWidget();
            return;
         } catch (Exception e) {
            return;
         }
      case 1:
         ((AppWidgetCallback)this.owner.secondary).onVisibilityChanged(true);
         return;
      default:
         ((AppWidgetCallback)this.owner.secondary).onVisibilityChanged(true);
      }
   }
}
