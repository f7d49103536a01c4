/*
 * Routes both kinds of Spatializer state change to one Runnable and ignores the new value. The
 * callback therefore gets no hint of which change happened or what the new state is.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerStateListener
    implements Spatializer.OnSpatializerStateChangedListener {
  public final Runnable callback;

  public SpatializerStateListener(Runnable cb) {
    this.callback = cb;
  }

  @Override
  public void onSpatializerEnabledChanged(Spatializer s, boolean en) {
    callback.run();
  }

  @Override
  public void onSpatializerAvailableChanged(Spatializer s, boolean avail) {
    callback.run();
  }
}
