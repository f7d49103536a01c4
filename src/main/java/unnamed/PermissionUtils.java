/*
 * Static helpers over permission names and lists. hasPermissions checks each name with
 * ContextCompat and stops at the first one not granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Permission list helpers. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean contains(Collection<?> items, Object item) {
        // Relies on the collection's equals, so PermissionGate items match by permission name.
        return items.contains(item);
    }

    /** A new, growable list of the given items. */
    public static <T> List<T> listOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static boolean sameText(String a, String b) {
        // TextUtils.equals treats two nulls as equal, and null against any text as unequal.
        return TextUtils.equals(a, b);
    }

    /** True when every permission is granted to the app. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true, because no name fails the check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
