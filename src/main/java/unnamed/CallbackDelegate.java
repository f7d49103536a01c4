/*
 * Routes Drawable.Callback calls in one of two modes, chosen by the constructor. With kind 0 the
 * target is a DrawableHolder, and each call goes to that holder's own invalidate, schedule or
 * unschedule method. With kind 1 the target is an optional Drawable.Callback that receives
 * schedule and unschedule calls once it is set, while invalidation is dropped.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class CallbackDelegate implements Drawable.Callback {
   public final byte kind;
   /**
    * Set by the holder constructor; the no-argument constructor leaves it null, so kind 1 calls do
    * nothing until it is assigned.
    */
   public Object target;

   public CallbackDelegate() {
      this.kind = 1;
   }

   public CallbackDelegate(DrawableHolder holder) {
      this.kind = 0;
      this.target = holder;
   }

   private final void ignoreDrawable(Drawable drawable) {
   }

   @Override
   public final void invalidateDrawable(Drawable drawable) {
      switch(this.kind) {
      case 0:
         ((DrawableHolder)this.target).invalidateSelf();
         return;
      default:
      }
   }

   @Override
   public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
      switch(this.kind) {
      case 0:
         ((DrawableHolder)this.target).scheduleSelf(runnable, when);
         break;
      default:
         Drawable.Callback callback = (Drawable.Callback)this.target;
         if (callback != null) {
            callback.scheduleDrawable(drawable, runnable, when);
         }
      }

   }

   @Override
   public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
      switch(this.kind) {
      case 0:
         ((DrawableHolder)this.target).unscheduleSelf(runnable);
         break;
      default:
         Drawable.Callback callback = (Drawable.Callback)this.target;
         if (callback != null) {
            callback.unscheduleDrawable(drawable, runnable);
         }
      }

   }
}
