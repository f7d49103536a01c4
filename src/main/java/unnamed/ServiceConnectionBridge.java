package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixveza.tpms.aidl.ITpmsService;

import java.util.UUID;

import com.leco.dex2c.Dex2cBridge;

/**
 * 实现 ServiceConnection 接口，持有 TpmsServiceBinder 的引用
 */
public final class ServiceConnectionBridge implements ServiceConnection {
    static {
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
    /**
     * Authenticates with the package name, a timestamp and a nonce signed by the binder's sign();
     * the TPMS app answers with the app id that signs every later call. Without one, or on a
     * remote error, the binding is dropped and retried.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        TpmsServiceBinder binder = connectionCallback;
        ITpmsService service = ITpmsService.Stub.asInterface(iBinder);
        try {
            String appKey = ((Context) binder.context).getPackageName();
            long timestamp = System.currentTimeMillis();
            String nonce = UUID.randomUUID().toString();
            binder.appId = appKey;
            String appId = service.authenticate(appKey, timestamp, nonce, binder.sign(timestamp + ":" + nonce));
            if (appId == null) {
                binder.appId = null;
                dropBinding(binder);
                return;
            }
            binder.appId = appId;
            binder.service = service;
            service.registerCallback((ServiceBindCallback) binder.callback, appId, binder.sign("register"));
        } catch (RemoteException | RuntimeException e) {
            binder.service = null;
            binder.appId = null;
            dropBinding(binder);
        }
    }

    /** Unbinds and reports state 3 so the retry policy binds again later. */
    private void dropBinding(TpmsServiceBinder binder) {
        try {
            ((Context) binder.context).unbindService(this);
        } catch (IllegalArgumentException ignored) {
        }
        binder.bound = false;
        binder.onBindStateChanged(3);
    }

    // 当 Service 连接断开时调用
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        connectionCallback.service = null;
        connectionCallback.onBindStateChanged(2);
    }

    // 当绑定返回空 binder 时调用
    @Override
    public final void onNullBinding(ComponentName value) {
        dropBinding(connectionCallback);
    }

    // 当绑定失效时调用
    @Override
    public final void onBindingDied(ComponentName name) {
        connectionCallback.service = null;
        dropBinding(connectionCallback);
    }
}
