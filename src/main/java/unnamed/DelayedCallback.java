/*
 * When run, reports a failed sample for a CornerState, but only if that state is still active and
 * its version still equals the token captured at creation. Callbacks left over from an older
 * sample therefore do nothing. Both mode branches behave the same.
 */
package unnamed;

public final class DelayedCallback implements Runnable {

  public final byte mode;

  public final CornerState target;

  public final int sampleToken;

  public DelayedCallback(CornerState target, int sampleToken, byte mode) {
    this.mode = mode;
    this.target = target;
    this.sampleToken = sampleToken;
  }

  @Override
  public final void run() {
    byte mode = this.mode;
    int sampleToken = this.sampleToken;
    CornerState target = this.target;
    switch (mode) {
      case 0:
        if (!target.active) {
          return;
        }
        if (sampleToken != target.version) {
          return;
        }
        FloatCornerManager.onSampleFailed(target);
        return;
      default:
        if (!target.active) {
          return;
        }
        if (sampleToken != target.version) {
          return;
        }
        FloatCornerManager.onSampleFailed(target);
        return;
    }
  }
}
