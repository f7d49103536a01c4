package unnamed;

import java.util.ArrayList;

/**
 * Told the outcome of a permission request: the items granted and the items denied.
 */
public interface PermissionResultListener {
    void onPermissionsGranted(ArrayList granted, ArrayList denied);
}
