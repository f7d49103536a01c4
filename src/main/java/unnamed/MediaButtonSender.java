/*
 * Sends media-key commands to another app as broadcasts and turns progress ticks into progress
 * updates. getInstance lazily builds one shared instance. Its constructor registers it with a
 * ProgressTicker so ticks reach onTick, then makes sure a shared Dispatcher and its package name
 * exist, building them only when missing. sendMediaKey maps a key code, attaches the recorded
 * package name and broadcasts an intent with a fixed action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixveza.App;

import java.util.Random;

/**
 * Process-wide singleton that sends media-key broadcasts through the shared Dispatcher.
 */
public final class MediaButtonSender implements TickListener {
    public final Dispatcher session;
    public final ProgressTicker eventHub;
    public String token;
    public String macAddress;
    public boolean initialized;
    /**
     * Volatile, so a thread that sees a non-null value in getInstance's unlocked check also sees
     * the fully constructed object.
     */
    public static volatile MediaButtonSender instance;

    public MediaButtonSender() {
        this.eventHub = ProgressTicker.register(this);
        final Context context = App.instance;
        final String packageName = context.getPackageName();
        // The shared Dispatcher is built only when none exists or its package name is empty;
        // otherwise this instance reuses the one set up by an earlier construction.
        if (Dispatcher.instance == null || TextUtils.isEmpty((CharSequence)Dispatcher.packageName)) {
            try {
                // Any exception or an empty or null result leaves LogUtil.macAddress as an empty
                // string, so it is never null after this block.
                LogUtil.macAddress = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
                if (TextUtils.isEmpty((CharSequence)LogUtil.macAddress)) {
                    LogUtil.macAddress = "";
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
                LogUtil.macAddress = "";
            }
            String deviceId;
            try {
                // A failing getDeviceId, such as a SecurityException without the phone-state
                // permission, falls back to an empty string.
                deviceId = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
            }
            catch (Throwable t2) {
                t2.printStackTrace();
                deviceId = "";
            }
            if (TextUtils.isEmpty((CharSequence)deviceId)) {
                if (!TextUtils.isEmpty((CharSequence)LogUtil.macAddress)) {
                    LogUtil.macAddress.replace(":", "");
                }
                else {
                    final Random random = new Random(System.currentTimeMillis());
                    final int n = random.nextInt(5);
                    int n2;
                    if (n == 0) {
                        n2 = 1;
                    }
                    else {
                        n2 = n;
                    }
                    random.nextInt(n2 * 10000);
                    random.nextInt((random.nextInt(5) + 5) * 100000);
                }
            }
            Dispatcher.instance = new Dispatcher((byte)3);
            // Recording the package name makes the guard above false, so later constructions skip
            // these lookups.
            Dispatcher.packageName = packageName;
        }
        this.session = Dispatcher.instance;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside it stops two racing threads from each building one.
     */
    public static MediaButtonSender getInstance() {
        if (MediaButtonSender.instance == null) {
            synchronized (MediaButtonSender.class) {
                if (MediaButtonSender.instance == null) {
                    MediaButtonSender.instance = new MediaButtonSender();
                }
            }
        }
        return MediaButtonSender.instance;
    }

    public final void sendMediaKey(final int i) {
        final Context applicationContext = com.ixveza.App.instance;
        // getClass() dereferences session, so a null session throws NullPointerException before
        // any broadcast is sent.
        this.session.getClass();
        final Intent intent = new Intent("cn.kuwo.kwmusicauto.action.MEDIA_BUTTON");
        // The key code is converted by Gravity2.map before it goes into EXTRA, and the package
        // name recorded at construction is added as a second extra.
        intent.putExtra("EXTRA", Gravity2.map(i));
        intent.putExtra("kuwo_key", Dispatcher.packageName);
        applicationContext.sendBroadcast(intent);
    }

    @Override
    public final void onTick(final long l) {
        // Kuwo reports no duration: every tick shows the counted position against 210000 ms.
        EventBusManager.getInstance().updateProgress(210000L, l);
    }

}
