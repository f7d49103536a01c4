/*
 * Builds a bundle describing this client and the installed navigation package, and sends a private
 * disconnect broadcast that can carry such a bundle. collectClientParams combines SdkManager's
 * static version fields with the navigation package's version from PackageManager. If that lookup
 * fails, it logs the error and returns the bundle without the two package entries.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.text.SimpleDateFormat;

public abstract class PrivateBroadcastUtil {
    /**
     * The timestamp uses the default locale and time zone.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static Bundle collectClientParams(Context context) {
        if (context == null) {
            // A null context gives null, not an empty bundle.
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("client_package_name", SdkManager.packageName);
        bundle.putString("client_version_name", SdkManager.clientVersionName);
        bundle.putString("client_version_code", "" + SdkManager.versionCode);
        bundle.putString("sdk_version", SdkManager.sdkVersion);
        bundle.putString("event_send_time", DATE_FORMAT.format(Long.valueOf(System.currentTimeMillis())));
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.wecarnavi", 0);
            String str = packageInfo.versionName;
            // From API 28 the long version code is read; earlier releases use the int versionCode
            // field.
            long j = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            bundle.putString("wecarnavi_version_name", str);
            bundle.putString("wecarnavi_version_code", j + "");
        } catch (Exception e) {
            Logger2.logException("PrivateSendBroadcastUtil", "collectClientParam ", e);
        }
        return bundle;
    }

    public static void sendServiceDisconnectBroadcast(int i, Bundle bundle) {
        Logger2.log("PrivateSendBroadcastUtil", "sendServiceDisconnectBroadcast keyType=9100, subType=" + i + ", bundle=" + bundle);
        // The key type is fixed at 9100 and the sub type comes from the caller. Extras from the
        // bundle are merged in when it is non-null.
        Intent intent = new Intent("WECARNAVIAUTO_BROADCAST_RECV_PRIVATE_DYNAMIC");
        intent.putExtra("private_key_type", 9100);
        intent.putExtra("private_key_sub_type", i);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setFlags(16777216);
        }
        // Sent through the context held by the global SdkManager, which must already be set up.
        SdkGlobals.sdkManager.context.sendBroadcast(intent);
    }
}
