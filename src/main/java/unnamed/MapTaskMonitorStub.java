/*
 * Binder stub that receives task-finish callbacks and passes both values unchanged to the listener
 * given to it. Calls are ignored when that listener is null.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener;
import com.tencent.wecarnavi.sdk.listener.OnMapTaskMonitorListener;

public final class MapTaskMonitorStub extends IMapSurfaceMonitorListener.Stub {

  public final OnMapTaskMonitorListener listener;

  public MapTaskMonitorStub(final OnMapTaskMonitorListener listener) {
    this.listener = listener;
  }

  @Override
  public void onTaskFinish(int i, long l) {
    if (listener != null) {
      listener.onTaskFinish(i, l);
    }
  }
}
