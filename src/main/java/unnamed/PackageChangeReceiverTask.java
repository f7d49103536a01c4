/*
 * Runnable that holds a context, an intent and a mode byte, and acts on the intent when run. Modes
 * 0 and 1 rebroadcast it unchanged. Any other mode treats it as a package add, remove or replace
 * broadcast: it refreshes the app list cache on the IO pool, posts a LaunchRequest for the
 * resolved app and, for adds and replaces, notifies PackageNotifier.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixveza.utils.model.AppInfo;

import java.util.Objects;

public final class PackageChangeReceiverTask implements Runnable {
  public final byte mode;
  public final Context context;
  public final Intent intent;


  /**
   * The notifier argument is not stored; this constructor always sets mode 2, which selects
   * package-change handling.
   */
  public PackageChangeReceiverTask(PackageNotifier notifier, Context context, Intent intent) {
    this.mode = 2;
    this.context = context;
    this.intent = intent;
  }

  public PackageChangeReceiverTask(Context context, Intent intent, byte mode) {
    super();
    this.mode = mode;
    this.context = context;
    this.intent = intent;
  }

  // Modes 0 and 1 rebroadcast the intent; any other mode handles package changes.
  @Override
  public final void run() {
    byte mode = this.mode;
    Intent intent = this.intent;
    Context context = this.context;
    switch(mode) {
      case 0:
        context.sendBroadcast(intent);
        break;
      case 1:
        context.sendBroadcast(intent);
        break;
      default:
        String action = intent.getAction();
        // A broadcast without an action throws here; actions other than the three handled below do
        // nothing.
        Objects.requireNonNull(action);
        AppInfo info;
        String dataString;
        String packageName;
        switch(action) {
          case "android.intent.action.PACKAGE_ADDED":
            // Adds flagged as replacing are skipped, as are the matching removes, so an update is
            // handled once under PACKAGE_REPLACED.
            if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
              dataString = intent.getDataString();
              if (dataString != null && dataString.startsWith("package:")) {
                ThreadPools.executeIo(new DispatchRunnable2(AppListCache.getInstance(), context, (byte) 4));
                // Strips the scheme, e.g. "package:a.b" becomes "a.b"; replace removes every
                // occurrence, not only the prefix.
                packageName = dataString.replace("package:", "");
                info = AppUtils2.resolveAppInfo(packageName);
                if (info != null) {
                  // The request code tells listeners the kind of change: 1 for added, 2 for
                  // removed, 3 for replaced.
                  AppUtils.postEvent(new LaunchRequest(1, info));
                }

                PackageNotifier.notifyPackage(context, packageName);
              }
            }
            break;
          case "android.intent.action.PACKAGE_REMOVED":
            if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
              dataString = intent.getDataString();
              if (dataString != null && dataString.startsWith("package:")) {
                ThreadPools.executeIo(new DispatchRunnable2(AppListCache.getInstance(), context, (byte) 4));
                info = AppUtils2.resolveAppInfo(dataString.replace("package:", ""));
                if (info != null) {
                  // Removal posts the event but, unlike add and replace, does not call
                  // PackageNotifier.
                  AppUtils.postEvent(new LaunchRequest(2, info));
                }
              }
            }
            break;
          case "android.intent.action.PACKAGE_REPLACED":
            dataString = intent.getDataString();
            if (dataString != null && dataString.startsWith("package:")) {
              ThreadPools.executeIo(new DispatchRunnable2(AppListCache.getInstance(), context, (byte) 4));
              packageName = dataString.replace("package:", "");
              info = AppUtils2.resolveAppInfo(packageName);
              if (info != null) {
                AppUtils.postEvent(new LaunchRequest(3, info));
              }

              PackageNotifier.notifyPackage(context, packageName);
            }
        }
    }

  }
}
