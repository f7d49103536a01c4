package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.sdk.AsyncResultCallback;

public abstract class NaviSdkInterfaceBase {
    public final Object target;
    public Context context;
    public Object attrs;

    public NaviSdkInterfaceBase(final View target, final AttributeSet attrs) {
        this.target = target;
        this.attrs = attrs;
        this.context = target.getContext();
    }

    /**
     * This constructor leaves context and attrs null.
     */
    public NaviSdkInterfaceBase(final SdkManager target) {
        this.target = target;
    }

    public boolean isConnected() {
        return SdkGlobals.sdkManager.isConnected();
    }

    /**
     * Works only when target is an SdkManager; an instance built from a View fails the cast with
     * ClassCastException.
     */
    public void bindNaviSdk(final AsyncResultCallback callback) {
        Logger2.log("BaseSdkInterface", "getNaviSdkService begin");
        final SdkManager sdkManager = (SdkManager) this.target;
        sdkManager.tryConnect(callback);
    }

    /** A view presenter looks up its child views here (called when its card lays out). */
    public void bindViews() {
    }

    /** A view presenter lets go of its services and listeners here (called when its card goes). */
    public void unregister() {
    }
}
