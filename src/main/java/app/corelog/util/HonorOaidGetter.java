/*
 * Returns an OAID string, or null when the device lacks the service, ad tracking is limited, or no
 * value arrives in time. getOaid first checks that the package and its service exist. It then
 * tries two values in Settings.Global. If those are missing, it binds the service and sends two
 * binder requests, each carrying an OaidCallback. The callbacks write into a shared OaidResult and
 * count down a latch that the caller waits on for up to two seconds. requestOaid runs this
 * blocking sequence on its own worker thread and passes the outcome to a listener.
 */
package app.corelog.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HonorOaidGetter {

    public final Context appContext;

    public HonorOaidGetter(Context context) {
        // Keeps only the application context. A null argument leaves appContext null, and getOaid
        // then returns null at once.
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Calling thread must NOT be the main thread
     * (Settings.Global path is fast but bindService is blocking).
     */
    public String getOaid() {
        // t0 is used only to log the elapsed cost of each path.
        long t0 = System.currentTimeMillis();
        LogUtil.info("OAID_HONOR", "start getHonorOaidSync");
        if (appContext == null) {
            LogUtil.warn("OAID_HONOR", "context is null");
            return null;
        }
        // Catching Throwable means getOaid returns null instead of throwing.
        try {
            // Step 1: pre-check
            if (!isSupported()) {
                LogUtil.info("OAID_HONOR", "device not supported: com.hihonor.id package or HnOaIdService not found");
                return null;
            }
            LogUtil.info("OAID_HONOR", "device supported (com.hihonor.id installed)");

            // Step 2: try Settings.Global fast path
            String fast = readSettingsOaid();
            if (fast != null) {
                LogUtil.info("OAID_HONOR", "path1 Settings.Global hit, oaid=" + fast + ", cost=" + (System.currentTimeMillis() - t0) + "ms");
                return fast;
            }
            LogUtil.info("OAID_HONOR", "path1 Settings.Global miss, fallback to bindService");

            // Step 3: bindService fallback (BLOCKING)
            String viaBind = fetchOaidByBind();
            LogUtil.info("OAID_HONOR", "path2 bindService result oaid=" + viaBind + ", cost=" + (System.currentTimeMillis() - t0) + "ms");
            return viaBind;
        } catch (Throwable t) {
            LogUtil.error("OAID_HONOR", "getHonorOaidSync unexpected exception", t);
            return null;
        }
    }

    /**
     * True only when the package is installed and an intent for its OAID action resolves to at
     * least one service in that package.
     */
    public final boolean isSupported() {
        try {
            PackageManager pm = appContext.getPackageManager();
            pm.getPackageInfo("com.hihonor.id", 0);
            Intent svc = new Intent("com.hihonor.id.HnOaIdService");
            svc.setPackage("com.hihonor.id");
            return !pm.queryIntentServices(svc, 0).isEmpty();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            LogUtil.error("OAID_HONOR", "isSupported exception", e);
            return false;
        }
    }

    /** Path 2: bindService + AIDL. MUST be called on a non-main thread. */
    public final String fetchOaidByBind() {
        final OaidResult result = new OaidResult();
        // Counts one per callback, for the OAID and for the limit state. The error and disconnect
        // paths count down twice, so the waiting thread is released before the timeout.
        final CountDownLatch latch = new CountDownLatch(2);
        final ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil.info("OAID_HONOR", "onServiceConnected " + name);
                try {
                    // code=2 requests the OAID, code=3 the limit state
                    sendRequest(service, 2, new OaidCallback(result, latch, true));
                    sendRequest(service, 3, new OaidCallback(result, latch, false));
                } catch (Throwable t) {
                    LogUtil.error("OAID_HONOR", "AIDL request exception", t);
                    // release the waiting thread
                    latch.countDown();
                    latch.countDown();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.info("OAID_HONOR", "onServiceDisconnected " + name);
                // release the waiting thread
                latch.countDown();
                latch.countDown();
            }
        };

        boolean bound = false;
        try {
            Intent svc = new Intent("com.hihonor.id.HnOaIdService");
            svc.setPackage("com.hihonor.id");
            try {
                // If bindService throws, this returns null; bound is still false, so the finally
                // block skips unbinding.
                bound = appContext.bindService(svc, conn, Context.BIND_AUTO_CREATE);
            } catch (Throwable t) {
                LogUtil.error("OAID_HONOR", "bindService throw", t);
                return null;
            }
            LogUtil.info("OAID_HONOR", "bindService return=" + bound);
            if (!bound) return null;
            // On a two-second timeout ok is false, and whatever the callbacks have already written
            // is still used below.
            boolean ok = latch.await(2000, TimeUnit.MILLISECONDS);
            LogUtil.info("OAID_HONOR", "latch await finished=" + ok + ", oaid=" + result.oaid + ", isLimit=" + result.isLimited);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
            LogUtil.error("OAID_HONOR", "latch await interrupted", e);
        } catch (Throwable t) {
            LogUtil.error("OAID_HONOR", "bindService/await exception", t);
        } finally {
            if (bound) {
                // Unbinds only after a successful bind; exceptions from unbinding are ignored.
                try { appContext.unbindService(conn); } catch (Throwable ignore) { }
            }
        }
        // The limit check wins: if the limit callback reported true, null is returned even when an
        // OAID arrived.
        if (result.isLimited) {
            LogUtil.info("OAID_HONOR", "user limited ad tracking");
            return null;
        }
        // An empty OAID is returned as null.
        return !TextUtils.isEmpty(result.oaid) ? result.oaid : null;
    }

    /**
     * Path 1: read from Settings.Global.
     * Returns null if isOaidLimit==true or data not ready.
     */
    public final String readSettingsOaid() {
        try {
            String limitString = Settings.Global.getString(appContext.getContentResolver(), "oaid_limit_state");
            String oaidString = Settings.Global.getString(appContext.getContentResolver(), "oaid");
            // Both keys must hold non-empty values; if either is missing, the caller falls back to
            // binding the service.
            if (TextUtils.isEmpty(limitString) || TextUtils.isEmpty(oaidString)) {
                LogUtil.info("OAID_HONOR", "Settings.Global empty: oaid=" + oaidString + ", limit=" + limitString);
                return null;
            }
            // parseBoolean is true only for "true" in any letter case; for example "1" parses as
            // false, so the OAID is returned.
            boolean isLimit = Boolean.parseBoolean(limitString);
            LogUtil.info("OAID_HONOR", "Settings.Global read: oaid=" + oaidString + ", isLimit=" + isLimit);
            if (isLimit) return null;
            return oaidString;
        } catch (Exception e) {
            LogUtil.error("OAID_HONOR", "Settings.Global read exception", e);
            return null;
        }
    }

    /**
     * Async callback API. Internally spawns a worker thread to
     * run the blocking getOaid() so the caller can still call this from
     * any thread (including main).
     */
    public void requestOaid(final OaidProvider.OaidListener listener) {
        // Starts a new daemon thread for every call, so the listener is invoked on that worker
        // thread, not on the caller's thread.
        Thread worker = new Thread(new Runnable() {
            @Override public void run() {
                String oaid = null;
                try {
                    oaid = getOaid();
                } catch (Throwable t) {
                    LogUtil.error("OAID_HONOR", "getHonorOaidSync uncaught", t);
                } finally {
                    if (listener != null) {
                        try {
                            // Called from finally, so the listener also hears about failures. The
                            // second argument is true exactly when a non-empty OAID was obtained.
                            listener.onOaidUpdate(oaid, !TextUtils.isEmpty(oaid));
                        } catch (Throwable t) {
                            LogUtil.error("OAID_HONOR", "listener.onOaidUpdate uncaught", t);
                        }
                    }
                }
            }
        }, "HonorOaidGetter");
        worker.setDaemon(true);
        worker.start();
    }

    public final void sendRequest(IBinder service, int code, IBinder callback) throws RemoteException {
        // Both parcels come from the shared pool and are recycled in finally, even when transact
        // or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Writes the interface token and then the callback binder. Flags 0 make transact wait
            // for the reply, and readException rethrows any exception the service wrote into it.
            data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            data.writeStrongBinder(callback);
            service.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // ---------- inner classes ----------

    public static class OaidResult {
        /**
         * Volatile because binder threads write these fields while the thread blocked on the latch
         * reads them.
         */
        public volatile String oaid;
        /**
         * Defaults to false, so a missing or failed limit callback counts as not limited.
         */
        public volatile boolean isLimited;
    }

    public static class OaidCallback extends Binder {
        public final OaidResult result;
        public final CountDownLatch latch;
        public final boolean isOaid;

        public OaidCallback(OaidResult result, CountDownLatch latch, boolean isOaid) {
            this.result = result;
            this.latch = latch;
            this.isOaid = isOaid;
            // Registers the callback descriptor so a local interface lookup on this binder returns
            // this object.
            attachInterface(new android.os.IInterface() {
                @Override public android.os.IBinder asBinder() { return OaidCallback.this; }
            }, "com.hihonor.cloudservice.oaid.IOAIDCallBack");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                switch (code) {
                    case 2:
                        data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                        // Reads the parcel in this order: the int result code, then an int that is
                        // non-zero only when a Bundle follows.
                        int retCode = data.readInt();
                        Bundle bundle = null;
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        // The reply is written before onResult runs, so the caller's reply does
                        // not depend on result processing.
                        if (reply != null) reply.writeNoException();
                        onResult(retCode, bundle);
                        return true;
                    // Acknowledged without touching the result or the latch.
                    case 1:
                        data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                        if (reply != null) reply.writeNoException();
                        return true;
                    // Answers an interface query with the callback descriptor.
                    case 1598968902:
                        if (reply != null) reply.writeString("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } catch (Throwable t) {
                LogUtil.error("OAID_HONOR", "OaidCallback onTransact exception", t);
                // An exception releases only this callback's share of the latch.
                latch.countDown();
                return true;
            }
        }

        public final void onResult(int retCode, Bundle bundle) {
            try {
                // A failure code or missing bundle leaves the result unchanged, but the finally
                // block still counts down, so the waiter is not held for the full timeout.
                if (retCode != 0 || bundle == null) {
                    LogUtil.info("OAID_HONOR", "callback[" + (isOaid ? "OAID" : "Limit") + "] failed retCode=" + retCode);
                    return;
                }
                if (isOaid) {
                    result.oaid = bundle.getString("oa_id_flag");
                    LogUtil.info("OAID_HONOR", "callback[OAID] success: " + result.oaid);
                } else {
                    result.isLimited = bundle.getBoolean("oa_id_limit_state");
                    LogUtil.info("OAID_HONOR", "callback[Limit] success: " + result.isLimited);
                }
            } finally {
                latch.countDown();
            }
        }
    }
}
