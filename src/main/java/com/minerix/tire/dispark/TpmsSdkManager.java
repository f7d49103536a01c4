/*
 * Client-side front end for a bound host service. The remote-call methods first check
 * isServiceBind(), forward to the inherited service, and turn a missing binding or a
 * RemoteException into a fallback value such as false, -1, null or 3. Once connected it registers
 * its TpmsDataListener with the service. Messages given to handler2 are handled on the main looper
 * and passed to notifyData, which fans them out to every registered OnDataListener. The listener
 * set is guarded by its own monitor and copied before each dispatch; cachedData is cleared on
 * disconnect and, while set, is replayed to each newly added listener.
 */
package com.minerix.tire.dispark;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.minerix.tire.dispark.annotations.DataType;
import com.minerix.tire.dispark.annotations.LinkState;
import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.base.bean.RequestBuild;
import com.minerix.tire.dispark.configs.SdkConfig;
import com.minerix.tire.dispark.interfaces.Callback;
import com.minerix.tire.dispark.interfaces.OnDataListener;
import com.minerix.tire.dispark.interfaces.OnResultCallback;

import java.util.HashSet;
import java.util.Iterator;

import unnamed.CallbackResultAdapter;
import unnamed.SdkHolder;
import unnamed.TpmsDataListener;

/**
 * Tpms sdk bind操作等管理
 */

public final class TpmsSdkManager extends BindManager<MinerixApp> {
    //缓存数据
    public DataWrap cachedData;
    //广播消息分发，支持同时存在多个监听者，不需要时记得解注册
    public final HashSet<OnDataListener> listeners = new HashSet<>();
    //broadcast main thread
    public final Handler handler2;

    //数据监听，IPC事务
    public final TpmsDataListener dataListener;

    /**
     * Builds handler2 before creating dataListener, which receives this manager; each message's
     * obj must be a DataWrap or the cast in the callback throws.
     */
    public TpmsSdkManager() {
        // Queued data reaches the listeners on the main thread.
        handler2 = new Handler(Looper.getMainLooper(), message -> {
            notifyData((DataWrap) message.obj);
            // Returning true marks the message as handled.
            return true;
        });
        dataListener = new TpmsDataListener(this);
        // TAG is static on BindManager, so this assignment applies to every user of that field
        // from here on.
        BindManager.TAG = "TpmsSdkManager";
    }

    /**
     * Returns the single instance held by SdkHolder.
     */
    public static TpmsSdkManager getInstance() {
        return SdkHolder.INSTANCE;
    }

    /**
     * Dropping cachedData means listeners registered after a disconnect get no stale replay.
     */
    @Override
    public final void onDisconnected() {
        cachedData = null;
    }

    /**
     * 分发数据
     *
     * @param data
     */
    public final void notifyData(DataWrap data) {
        // The set is copied under its lock, so a listener that registers or unregisters from
        // inside onDataNotify on the same thread does not disturb the iteration; a listener that
        // throws is logged and the others still run.
        synchronized (listeners) {
            HashSet<OnDataListener> tmp = new HashSet<>(listeners);
            Iterator<OnDataListener> ir = tmp.iterator();
            while (ir.hasNext()) {
                OnDataListener odl = ir.next();
                if (odl != null) {
                    try {
                        odl.onDataNotify(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 连接状态变更
     *
     * @param state
     */
    public final void notifyConnectState(@LinkState int state) {
        // Same copy-then-dispatch pattern as notifyData, for link-state changes.
        synchronized (listeners) {
            HashSet<OnDataListener> tmp = new HashSet<>(listeners);
            Iterator<OnDataListener> ir = tmp.iterator();
            while (ir.hasNext()) {
                OnDataListener odl = ir.next();
                if (odl != null) {
                    try {
                        odl.onHostDevConnectStateChange(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onServiceConnected() {
        // Without a binding nothing is registered, so dataListener is only handed to a live
        // service.
        if (!isServiceBind()) {
            return;
        }
        //注册数据广播监听
        try {
            // After registering, the log line makes two further remote calls through
            // getRemoteSdkVer and getHostAppVer.
            service.registerDataListener(dataListener);
            logMessage(Log.INFO, ">>>>>>>>>>>>>>>>>Host tpms sdk version " + getRemoteSdkVer() + "\nHost app version " + getHostAppVer());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置宿主app报警时点亮屏幕
     *
     * @param bEnable
     * @return
     */
    public boolean configHostAppAlarmAutoOpenScreen(boolean bEnable, Callback<Boolean> callback) {
        // Returns true only when bound and executeRequest answers 0; any other code, a
        // RemoteException or no binding gives false. The callback is handed to the host wrapped in
        // a CallbackResultAdapter tagged 1.
        if (isServiceBind()) {
            try {
                RequestBuild rb = new RequestBuild(13);
                rb.setParam(bEnable);
                int result = service.executeRequest(rb, new CallbackResultAdapter(callback, (byte) 1));
                if (result == 0) {
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 配置宿主app报警声音是否开启
     *
     * @param bEnable
     * @return
     */
    public boolean configHostAppAlarmVoice(boolean bEnable, Callback<Boolean> callback) {
        // Same flow as configHostAppAlarmAutoOpenScreen, with request type 12 and adapter tag 0 in
        // place of 13 and 1.
        if (isServiceBind()) {
            try {
                RequestBuild rb = new RequestBuild(12);
                rb.setParam(bEnable);
                int result = service.executeRequest(rb, new CallbackResultAdapter(callback, (byte) 0));
                if (result == 0) {
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 模拟数据，测试使用
     *
     * @param value
     */
    public void doTest(int value) {
        // Silently does nothing when unbound.
        if (!isServiceBind()) {
            return;
        }
        try {
            service.doTest(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行请求
     *
     * @param rb
     * @param callback
     * @return
     */
    public int executeRequest(RequestBuild rb, OnResultCallback callback) {
        // Returns -1 both when unbound and when the remote call fails; otherwise the host's result
        // code is passed through unchanged.
        if (!isServiceBind()) {
            return -1;
        }
        try {
            return service.executeRequest(rb, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 获取数据
     *
     * @param dataType
     * @return
     */
    public DataWrap getData(@DataType int dataType) {
        // Null covers an unbound service, a failed call and a null returned by the host alike.
        if (!isServiceBind()) {
            return null;
        }

        try {
            return service.getData(dataType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取宿主与终端连接状态
     *
     * @return
     */
    public @LinkState
    int getDevConnectState() {
        // Falls back to state 3 when unbound or when the remote call fails, so callers cannot tell
        // those cases apart from a host that itself reports 3.
        if (!isServiceBind()) {
            return 3;
        }

        try {
            return service.getHostDevConnectState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 3;
    }

    /**
     * 获取宿主app版本号
     *
     * @return
     */
    public String getHostAppVer() {
        // Null when unbound or when the remote call fails.
        if (!isServiceBind()) {
            return null;
        }
        try {
            return service.getHostAppVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取宿主app内置SDK版本
     *
     * @return
     */
    public String getRemoteSdkVer() {
        // Null when unbound or when the remote call fails.
        if (!isServiceBind()) {
            return null;
        }
        try {
            return service.getRemoteSdkVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取SDK对应的版本号
     *
     * @return
     */
    public String getSdkVer() {
        // Read locally, so it works without a binding.
        return SdkConfig.getSdkVersion();
    }

    @Override
    public void init(Context ctx, String sPkg, String sTpmsPkg) {
        // Logs the local SDK version before handing the context and package names to
        // BindManager.init.
        logMessage(Log.INFO, ">>>>>>>>>>>>>>>>>Tpms sdk version " + getSdkVer());
        super.init(ctx, sPkg, sTpmsPkg);
    }

    /**
     * 启动宿主app
     *
     * @return
     */
    public int launcherHostApp() {
        // A negative result from isHostAppInstalled is returned as is; -3 means startActivity
        // threw and 0 means the launch was requested.
        int result = isHostAppInstalled();
        if (result < 0) {
            return result;
        }

        // Launcher intent limited to packageName; FLAG_ACTIVITY_NEW_TASK lets startActivity run
        // from a non-Activity context.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }

        return 0;
    }

    /**
     * 注册数据监听
     *
     * @param odl
     */
    public void registerDataListener(OnDataListener odl) {
        // Null is ignored, and a listener already in the set is neither added twice nor sent the
        // cached data again.
        if (odl == null) {
            return;
        }

        synchronized (listeners) {
            if (!listeners.add(odl)) {
                return;
            }
        }

        // The cached snapshot is replayed at once on the caller's thread, outside the lock; an
        // exception from the listener is only logged.
        if (cachedData != null) {
            try {
                odl.onDataNotify(cachedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 解注册数据监听
     *
     * @param odl
     */
    public void unRegisterDataLister(OnDataListener odl) {
        // Null is ignored; removing a listener that was never registered changes nothing.
        if (odl == null) {
            return;
        }

        synchronized (listeners) {
            listeners.remove(odl);
        }
    }
}
