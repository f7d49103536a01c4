package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the PACKAGE_ADDED / REPLACED / REMOVED broadcasts (registered at start-up) and handles
 * them off the main thread in PackageChangeReceiverTask.
 */
public final class PackageNotifier extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ThreadPools.executeIo(new PackageChangeReceiverTask(this, context, intent));
    }

    /**
     * An app was installed or updated: its cached icons (keys "package#class") are dropped so the
     * next load reads the new ones.
     */
    public static void notifyPackage(Context context, String packageName) {
        String prefix = packageName + "#";
        AppIconLoader.appIconCache.keySet().removeIf(key -> String.valueOf(key).startsWith(prefix));
    }
}
