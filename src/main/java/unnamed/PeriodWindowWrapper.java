/*
 * Wraps a media timeline and adjusts each period it returns, using the period's window to choose
 * between two cases.
 */
package unnamed;

public final class PeriodWindowWrapper extends TimelineWrapper {
  public final TimelineWindow window;

  public PeriodWindowWrapper(MediaTimeline o) {
    super(o);
    this.window = new TimelineWindow();
  }

  @Override
  public final TimelinePeriod getPeriod(int i, TimelinePeriod o, boolean z) {
    MediaTimeline w = this.timeline;
    TimelinePeriod period = w.getPeriod(i, o, z);
    // The single window field is reused as scratch for every lookup. For a dynamic window the
    // period is reset from the caller's o fields with the flag true; otherwise it is only marked
    // as a placeholder.
    if (w.getWindow(period.windowIndex, this.window, 0L).isDynamic()) {
      Object obj = o.id;
      Object obj2 = o.uid;
      period.set(obj, obj2, o.windowIndex, o.duration, o.position, true);
      return period;
    }
    period.placeholder = true;
    return period;
  }
}
