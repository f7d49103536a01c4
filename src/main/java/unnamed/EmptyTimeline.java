/*
 * A media3 Timeline holding nothing. G() and I() return 0, getIndexOfPeriod gives -1, and asking
 * for any period's uid or info throws IndexOutOfBoundsException.
 */
package unnamed;

import androidx.media3.common.Timeline;

/**
 * An empty timeline.
 */
public final class EmptyTimeline extends Timeline {

  public EmptyTimeline() {  }

  @Override
  public int G() {
    return 0;
  }

  @Override
  public int I() {
    return 0;
  }

  @Override
  public int getIndexOfPeriod(Object id) {
    return -1;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    throw new IndexOutOfBoundsException();
  }

  @Override
  public PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
    throw new IndexOutOfBoundsException();
  }
}
