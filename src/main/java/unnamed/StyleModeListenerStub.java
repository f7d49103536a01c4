/*
 * A binder stub that forwards each style mode value unchanged to the wrapped listener, and drops
 * the call when no listener was given.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener;
import com.tencent.wecarnavi.sdk.listener.OnStyleModeChangedListener;

public final class StyleModeListenerStub extends IStyleModeChangedListener.Stub {
    public final OnStyleModeChangedListener listener;

    public StyleModeListenerStub(OnStyleModeChangedListener listener) {
        this.listener = listener;

    }

    @Override
    public final void onStyleModeChanged(int n) {
        OnStyleModeChangedListener listener = this.listener;
        if (listener != null) {
            listener.onStyleModeChanged(n);
        }

    }
}
