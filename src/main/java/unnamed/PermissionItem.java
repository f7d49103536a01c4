package unnamed;

import android.content.Context;

/**
 * One runtime or special permission that the app asks for, known by its Android name.
 */
public interface PermissionItem {

    String getName();

    /** refresh asks for a fresh check rather than a remembered answer. */
    boolean isGranted(Context context, boolean refresh);
}
