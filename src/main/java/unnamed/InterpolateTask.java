/*
 * Deferred action on an lc1 owner, selected by kind. Kinds 0 and 1 need owner.composition, and
 * while it is null they re-queue an identical task on owner.pendingTasks instead of acting.
 * Otherwise they take gk1.lerp of the composition's start frame, end frame and fraction. Kind 0
 * passes that value as the second setFrameRange argument, kind 1 passes it to setMinFrame, and any
 * other kind calls setProgress with the raw fraction.
 */
package unnamed;

public final class InterpolateTask implements TaskAction {
   public final lc1 owner;
   public final float fraction;
   public final byte kind;

   public InterpolateTask(lc1 owner, float fraction, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.fraction = fraction;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      float fraction = this.fraction;
      lc1 owner = this.owner;
      switch (kind) {
         case 0:
            if (owner.composition == null) {
               owner.pendingTasks.add(new InterpolateTask(owner, fraction, (byte)0));
            } else {
               FrameAnimator animator = owner.animator;
               animator.setFrameRange(animator.minFrame, gk1.lerp(owner.composition.startFrame, owner.composition.endFrame, fraction));
            }
            break;
         case 1:
            if (owner.composition == null) {
               owner.pendingTasks.add(new InterpolateTask(owner, fraction, (byte)1));
            } else {
               // The int cast truncates, so 12.9 becomes frame 12.
               owner.setMinFrame((int)gk1.lerp(owner.composition.startFrame, owner.composition.endFrame, fraction));
            }
            break;
         default:
            owner.setProgress(fraction);
      }
   }
}
