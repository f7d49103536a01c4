package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * The permissions of the first-run flow, one cached item a name, so lists of granted items can be
 * searched with contains(). Location lets the app fetch the server config (location key), the
 * overlay lets the floating dots and windows run, notifications let the foreground services start.
 */
public final class PermissionRegistry {

    private static final Map<String, PermissionItem> CACHE = new HashMap<>();

    private PermissionRegistry() {
    }

    public static synchronized PermissionItem get(String name) {
        PermissionItem item = CACHE.get(name);
        if (item == null) {
            item = new Item(name);
            CACHE.put(name, item);
        }
        return item;
    }

    public static PermissionItem getConfigPermission() {
        return get("android.permission.ACCESS_FINE_LOCATION");
    }

    public static PermissionItem getWriteStoragePermission() {
        return get("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static PermissionItem getStartupPermission() {
        return get("android.permission.POST_NOTIFICATIONS");
    }

    public static PermissionItem getOptionalPermission() {
        return get("android.permission.BLUETOOTH_CONNECT");
    }

    public static PermissionItem getServicePermission() {
        return get("android.permission.SYSTEM_ALERT_WINDOW");
    }

    /** The overlay is a special permission granted in settings; the others are runtime ones. */
    static final class Item implements PermissionItem {
        final String name;

        Item(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isGranted(Context context, boolean refresh) {
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(name)) {
                return Settings.canDrawOverlays(context);
            }
            return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
