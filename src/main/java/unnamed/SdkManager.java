/*
 * Connects the app to a navigation app's remote SDK service. init records the application context,
 * caller callback and version details in static fields, then binds if the target package is
 * installed or reports error 201 through the dispatcher, and registers a broadcast receiver.
 * bindService creates the IPC linker once and starts a bind; tryConnect hands out the service
 * interface once the linker holds a binder, so init has to run before it.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixveza.App;
import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class SdkManager {
    private static final String TAG = "SdkManager";

    /**
     * These statics are written by init and shared by every instance.
     */
    public static String clientVersionName;
    public static String packageName;
    public static String sdkVersion;
    public static long versionCode;

    public Context context;
    public NaviIpcLinker linker;
    public IProtocolCallback callback;
    public CallbackDispatcher2 dispatcher;

    public MapSurfaceWrapper appHolder;
    public SystemBroadcastReceiver broadcastReceiver;
    public NaviSdkImpl naviSdk;
    public boolean loggingEnabled;
    /** Guidance running in the navigation app (6001/6002 broadcasts), kept with SdkGlobals.naviRunning. */
    public boolean naviRunning;

    /** Initialize the SDK. */
    public final void init(App app, IProtocolCallback callback) {
        // Read before the null check; it is only registered after the connection step, and not at
        // all when app is null.
        SystemBroadcastReceiver receiver = SdkManager.this.broadcastReceiver;

        IntentFilter filter = new IntentFilter();
        filter.addAction("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");

        // With no app, error -1 goes to the dispatcher and nothing is stored, so context stays
        // null and later tryConnect calls fail.
        if (app == null) {
            Logger2.log(TAG, "context is null!");
            dispatcher.post(
                    new ProtocolCallbackRunnable(
                            callback, -1, "init error, context is null", (byte) 8));
            return;
        }

        this.context = app.getApplicationContext();
        this.callback = callback;
        // naviSdk and appHolder get the App itself, while this.context holds the application
        // context.
        this.naviSdk.context = app;
        this.appHolder.context = app;

        // Logging follows the loggingEnabled value at the moment init runs.
        Logger2.debugEnabled = loggingEnabled;
        packageName = app.getPackageName();

        String versionName;
        // The version name is cached in AndroidApiHelper.appVersionName; if the lookup throws, the
        // empty string is used and nothing is cached, so a later init tries again.
        if (!TextUtils.isEmpty(AndroidApiHelper.appVersionName)) {
            versionName = AndroidApiHelper.appVersionName;
        } else {
            try {
                versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
                AndroidApiHelper.appVersionName = versionName;
            } catch (Exception e) {
                e.printStackTrace();
                versionName = "";
            }
        }
        clientVersionName = versionName;
        versionCode = AndroidApiHelper.getAppVersionCode(app);
        sdkVersion = "1.3.0.1";

        Logger2.log(
                TAG,
                "naviSdk init client pkg =" + packageName
                        + "client versionName=" + clientVersionName
                        + ", client versionCode=" + versionCode
                        + ", sdk version=" + sdkVersion);

        // When the target is missing, the failure is posted with code 201 and the stored callback
        // is cleared, but the receiver is still registered below.
        if (this.naviSdk.isNaviAppExists()) {
            this.bindService(callback);
        } else {
            Logger2.log(TAG, "NAVI app not exists");
            String errMsg = "init error, target app not exists! package=com.tencent.wecarnavi, currentPackage="
                    + context.getPackageName();
            dispatcher.post(
                    new ProtocolCallbackRunnable(callback, 201, errMsg, (byte) 8));
            this.callback = null;
        }

        // API levels 33 and up use the registerReceiver overload that takes a flags argument.
        if (Build.VERSION.SDK_INT > 32) {
            context.registerReceiver(receiver, filter, 2);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /** Attempt to bind to the remote service. */
    public final void bindService(IProtocolCallback callback) {
        StringBuilder sb = new StringBuilder("tryBindService begin  iProtocolCallback is null?");
        boolean isNull = callback == null;
        sb.append(isNull);
        Logger2.debug(TAG, sb.toString());

        NaviIpcLinker linker = this.linker;

        // The linker is built only on the first call, with a main-looper handler and a fixed
        // package and service class; later calls reuse it.
        if (linker == null) {
            Context context = this.context;
            this.naviSdk.getClass();
            NaviIpcLinker newLinker = new NaviIpcLinker();
            Handler handler = new Handler(Looper.getMainLooper());
            newLinker.handler = handler;
            NaviConnection connection = new NaviConnection(newLinker);
            newLinker.connection = connection;
            newLinker.context = context;
            newLinker.packageName = "com.tencent.wecarnavi";
            newLinker.className = "com.tencent.wecarnavi.sdk.NaviSdkService";
            this.linker = newLinker;
            linker = newLinker;
        }

        // The state listener is replaced on every call, and the caller's callback is wrapped with
        // this manager before the single bind attempt.
        linker.stateListener = new ServiceStateListener(SdkManager.this);
        NaviIpcLinker finalLinker = linker;
        ProtocolCallbackAdapter adaptedCallback = new ProtocolCallbackAdapter(SdkManager.this, callback, (byte) 5);
        finalLinker.tryBindOnce(adaptedCallback);
    }

    /** Attempt to connect (used for acquiring a NaviSdkService interface). */
    public final void tryConnect(AsyncResultCallback callback) {
        // Checks and callbacks all run while holding this object's lock, so a callback that blocks
        // also holds up other tryConnect calls.
        synchronized (this) {
            if (context == null) {
                Logger2.log(TAG, "tryConnect context is null");
                if (callback != null) {
                    callback.onFail(new Exception("context is null, please call init at first"));
                    return;
                }
                return;
            }

            if (!naviSdk.isNaviAppExists()) {
                Logger2.log(TAG, "tryConnect com.tencent.wecarnavi is not installed!");
                if (callback != null) {
                    callback.onFail(new Exception("com.tencent.wecarnavi is not installed!"));
                    return;
                }
                return;
            }

            NaviIpcLinker linker = this.linker;
            if (linker != null) {
                // A held binder means the service is already connected, the same test isConnected
                // uses, so success is reported at once without binding.
                if (linker.binder != null) {
                    INaviSdkService sdkInterface = NaviSdkServiceStub.asInterface(linker.binder);
                    Logger2.print("tryConnect asInterface onSuccess");
                    if (callback != null) {
                        callback.onSuccess(sdkInterface);
                        return;
                    }
                    return;
                }
                // Otherwise try to bind asynchronously.
                linker.tryBindOnce(new ListenerCallbackWrapper(callback, (byte) 7));
            } else {
                // linker stays null until bindService has run; in init that happens only when the
                // target app exists.
                Logger2.log(TAG, "tryConnect Linker is null");
                if (callback != null) {
                    callback.onFail(new Throwable("tryConnect Linker is null"));
                }
            }
        }
    }

    public final boolean isConnected() {
        // Connected means a linker exists and holds a binder.
        if (this.linker == null) {
            return false;
        }
        return this.linker.binder != null;
    }
}
