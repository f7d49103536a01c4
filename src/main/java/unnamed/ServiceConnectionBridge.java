package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.leco.dex2c.Dex2cBridge;

/**
 * 实现 ServiceConnection 接口，持有 TpmsServiceBinder 的引用；回调均为本地方法
 */
public final class ServiceConnectionBridge implements ServiceConnection {
    static {
        // The native library must be loaded before any native callback runs; this static block
        // loads it on first use of the class.
        Dex2cBridge.ensureLoaded();
    }

    // 持有 TpmsServiceBinder 实例的引用
    public final TpmsServiceBinder connectionCallback;

    // 构造函数，传入 TpmsServiceBinder 实例
    public ServiceConnectionBridge(TpmsServiceBinder binder) {
        // The binder is fixed at construction and cannot be replaced afterwards.
        this.connectionCallback = binder;
    }

    // 当绑定的 Service 已连接时调用
    @Override
    public final native void onServiceConnected(ComponentName name, IBinder iBinder);

    // 当 Service 连接断开时调用
    @Override
    public final native void onServiceDisconnected(ComponentName name);

    // 当绑定返回空 binder 时调用
    @Override
    public final native void onNullBinding(ComponentName value);

    // 当绑定失效时调用
    @Override
    public final native void onBindingDied(ComponentName name);
}
