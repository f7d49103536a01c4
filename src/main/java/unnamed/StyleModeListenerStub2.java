/*
 * Binder stub that receives style-mode changes through IStyleModeChangedListener and forwards the
 * int mode to a local listener. The call is dropped when no listener was given.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener;
import com.tencent.wecarnavi.sdk.listener.OnStyleModeChangedListener;

public final class StyleModeListenerStub2 extends IStyleModeChangedListener.Stub {
  public final OnStyleModeChangedListener listener;

  public StyleModeListenerStub2(OnStyleModeChangedListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final void onStyleModeChanged(int mode) {
    OnStyleModeChangedListener listener = this.listener;
    if (listener != null) {
      listener.onStyleModeChanged(mode);
    }
  }
}
