package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * One permission the launcher needs, by its manifest name: the overlay permission
 * (SYSTEM_ALERT_WINDOW, a special access granted in system settings) or a runtime permission.
 * Two gates are equal when they name the same permission, so a list of granted ones can be asked
 * with contains().
 */
public class PermissionGate implements PermissionItem {
    public static final String OVERLAY = "android.permission.SYSTEM_ALERT_WINDOW";

    public final String permission;

    public PermissionGate(String permission) {
        this.permission = permission;
    }

    public String getPermissionName() {
        return permission;
    }

    /** True when the permission is held. These checks never ask the user, whatever skipRequest says. */
    public boolean isGranted(Context context, boolean skipRequest) {
        if (OVERLAY.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean check(Context context, boolean skipRequest) {
        return isGranted(context, skipRequest);
    }

    public boolean checkPermission(Context context, boolean skipRequest) {
        return isGranted(context, skipRequest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionGate && permission.equals(((PermissionGate) o).permission);
    }

    @Override
    public int hashCode() {
        return permission.hashCode();
    }

    @Override
    public String toString() {
        return permission;
    }

    @Override
    public String getName() {
        return permission;
    }
}
