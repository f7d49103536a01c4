/*
 * Runnable that forwards an index, a position and a duration to a target chosen by kind. Kind 0
 * casts target to TaggedHolder3 and calls b0 on a nested member of its secondary object. Every
 * other kind casts target directly and calls J on its W member with the same three values.
 */
package unnamed;

public final class PlayerTask implements Runnable {
   public final int index;
   public final long position;
   public final long duration;
   public final Object target;
   public final byte kind;

   public PlayerTask(Object target, int index, long position, long duration, byte kind) {
      this.kind = kind;
      this.target = target;
      this.index = index;
      this.position = position;
      this.duration = duration;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            androidx.media3.exoplayer.Y exoPlayer = (androidx.media3.exoplayer.Y) ((TaggedHolder3)this.target).secondary;
            String tag = BitConstants.TAG;
            exoPlayer.Y.r.b0(this.index, this.position, this.duration);
            break;
         default:
            androidx.media3.exoplayer.upstream.Q cancelledLoader = (androidx.media3.exoplayer.upstream.Q)this.target;
            long bytesLoaded = this.duration;
            cancelledLoader.W.J(this.index, this.position, bytesLoaded);
      }
   }
}
