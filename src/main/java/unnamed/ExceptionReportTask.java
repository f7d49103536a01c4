/*
 * Passes a stored exception to player.Y.r, where player is the Y held in holder.secondary. Mode 0
 * calls b(error) and any other mode calls e(error).
 */
package unnamed;

public final class ExceptionReportTask implements Runnable {
  public final byte mode;
  public final TaggedHolder3 holder;
  public final Exception error;

  public ExceptionReportTask(TaggedHolder3 holder, Exception error, byte mode) {
    this.mode = mode;
    this.holder = holder;
    this.error = error;
  }

  @Override
  public final void run() {
    byte mode = this.mode;
    Exception error = this.error;
    TaggedHolder3 holder = this.holder;
    switch (mode) {
      case 0:
        // The cast throws ClassCastException if secondary holds anything other than a Y.
        androidx.media3.exoplayer.Y player = (androidx.media3.exoplayer.Y) holder.secondary;
        String tag = BitConstants.TAG;
        player.Y.r.b(error);
        break;
      default:
        androidx.media3.exoplayer.Y player2 = (androidx.media3.exoplayer.Y) holder.secondary;
        String tag2 = BitConstants.TAG;
        player2.Y.r.e(error);
        break;
    }
  }
}
