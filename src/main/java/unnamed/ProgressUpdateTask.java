/*
 * Runnable that, on each run, passes its fixed progress value to onValue of the listener of the
 * AnimationRunner held in the owner's payload.
 */
package unnamed;

public final class ProgressUpdateTask implements Runnable {
   public final ServiceRunnable owner;
   public final float progress;

   public ProgressUpdateTask(ServiceRunnable owner, float progress) {
      this.owner = owner;
      this.progress = progress;
   }

   @Override
   public final void run() {
      ((AnimationRunner)this.owner.payload).listener.onValue(this.progress);
   }
}
