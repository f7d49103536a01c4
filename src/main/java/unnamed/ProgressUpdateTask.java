package unnamed;

/**
 * Carries one progress value so it can be posted and applied later.
 */
public final class ProgressUpdateTask implements Runnable {
   public final DispatchRunnable3 owner;
   public final float progress;

   public ProgressUpdateTask(DispatchRunnable3 owner, float progress) {
      this.owner = owner;
      this.progress = progress;
   }

   @Override
   public final void run() {
      ((AnimationRunner)this.owner.payload).listener.setProgress(this.progress);
   }
}
